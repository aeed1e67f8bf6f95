/*
 * Confirm action for removing a basket product. It passes the product id at the stored position,
 * along with the position itself, to the presenter for the current cart type, then closes the
 * dialog.
 */
package app.basket.fragment;

import android.app.Dialog;
import android.view.View;

import ir.talneto.gajmarket.main.MainActivity;
import ir.talneto.gajmarket.utils.CommonUtils;

public final class DeleteProductClickListener implements View.OnClickListener {
    public final BasketFragment fragment;
    public final int position;
    public final Dialog dialog;

    public DeleteProductClickListener(BasketFragment fragment, int position,
                                                        Dialog dialog) {
        this.fragment = fragment;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // If the item lookup or the request throws, the exception is logged and dismiss is
        // skipped, so the dialog stays open.
        try {
            fragment.presenter.removeProduct(fragment.getCartType(MainActivity.foreignSell),
                    fragment.productAdapter.getItemAt(position).getId(), position);
            dialog.dismiss();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }
}
