/*
 * Binds the list_screen layout's views: a header row, an empty-state text and a RecyclerView under
 * a FrameLayout root. inflate looks up each child by id and nests an ItemImageTextBinding for the
 * header; getRoot returns that root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import ir.talneto.gajmarket.R;

public final class ListScreenBinding {
  public final FrameLayout rootView;

  public final ItemImageTextBinding header;

  public final TextView emptyText;

  public final RecyclerView recycler;

  public ListScreenBinding(FrameLayout rootView,
      ItemImageTextBinding header, AppBarLayout refresh,
      CoordinatorLayout root, TextView emptyText,
      RecyclerView recycler) {
    this.rootView = rootView;
    this.header = header;
    this.emptyText = emptyText;
    this.recycler = recycler;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates list_screen.xml without a parent and binds its views.
   */
  public static ListScreenBinding inflate(LayoutInflater inflater) {
    // With a null parent the view is not attached and the root's layout params are not applied, so
    // the caller must add it to a container.
    View root = inflater.inflate(R.layout.list_screen, null, false);
    // The header's children are searched within the header only, not the whole screen.
    View header = root.findViewById(R.id.list_screen_header);
    // These casts throw ClassCastException if the layout's view types change.
    return new ListScreenBinding((FrameLayout) root,
        new ItemImageTextBinding((RelativeLayout) header,
            header.findViewById(R.id.item_image_text_container),
            header.findViewById(R.id.item_image_text_image),
            header.findViewById(R.id.item_image_text_title)),
        root.findViewById(R.id.list_screen_appbar),
        root.findViewById(R.id.list_screen_coordinator),
        root.findViewById(R.id.list_screen_empty_text),
        root.findViewById(R.id.list_screen_recycler));
  }
}
