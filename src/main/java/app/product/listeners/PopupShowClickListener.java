/*
 * Shows the fragment's popup menu as a drop-down anchored to the menu image on click.
 */
package app.product.listeners;

import android.os.Build;
import android.view.View;

import androidx.core.widget.PopupWindowCompat;

public final class PopupShowClickListener implements View.OnClickListener {
    public final ProductFragment owner;

    public PopupShowClickListener(ProductFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {

        // From Lollipop on, default offsets are used. Older versions use PopupWindowCompat with x
        // offset = image x + 8 (an image at x 40 gives 48), y offset -50 and gravity 5.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            owner.popupMenu.showAsDropDown(owner.menuImage);
        } else {
            PopupWindowCompat.showAsDropDown(owner.popupMenu, owner.menuImage, ((int) owner.menuImage.getX()) + 8, -50, 5);
        }
    }
}
