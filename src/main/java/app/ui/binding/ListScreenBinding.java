package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Fields are final, so a binding keeps the same views for its life.
 */
public final class ListScreenBinding {
  public final FrameLayout rootView;

  /**
   * A nested binding; reach its views as header.image and header.title.
   */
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
}
