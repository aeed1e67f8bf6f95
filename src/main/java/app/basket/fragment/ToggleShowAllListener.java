package app.basket.fragment;

import android.view.View;

import ir.talneto.gajmarket.main.MainActivity;

public final class ToggleShowAllListener implements View.OnClickListener {
    public final BasketFragment fragment;

    @Override
    public final void onClick(View v) {
        if (fragment.rialSelected) {
            // MainActivity.foreignSell is static. Changing it switches the cart type for every later
            // call that reads it, such as discount, gift card and quantity.
            MainActivity.foreignSell = true;
            fragment.presenter.loadBasket(fragment.getCartType(true), false);
        } else {
            MainActivity.foreignSell = false;
            fragment.presenter.loadBasket(fragment.getCartType(false), false);
        }
    }

    public ToggleShowAllListener(BasketFragment fragment) {
        this.fragment = fragment;
    }
}
