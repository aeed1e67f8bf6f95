/*
 * Keeps the image and title views of an image-with-text item; ListScreenBinding builds one from
 * its header view.
 */
package app.ui.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

public final class ItemImageTextBinding {
  public final AppCompatImageView image;

  public final TextView title;

  public ItemImageTextBinding(RelativeLayout rootView,
      RelativeLayout container, AppCompatImageView image,
      TextView title) {
    this.image = image;
    this.title = title;
  }
}
