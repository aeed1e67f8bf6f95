/*
 * Opens the full product-about screen. It copies the name and about arguments of the tapped
 * AboutFragment into a new ProductAboutFragment and sends it to the activity under that fragment's
 * title, with its callback.
 */
package app.product.details;

import android.os.Bundle;
import android.view.View;

import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.FragmentUtils;

import product.about.ui.ProductAboutFragment;

public final class AboutReadMoreListener implements View.OnClickListener {
    public final AboutFragment fragment;

    @Override
    public final void onClick(View v) {

        try {
            String name = fragment.getArguments().getString("name");
            String about = fragment.getArguments().getString("about");
            ProductAboutFragment aboutFragment = new ProductAboutFragment();
            Bundle bundle = new Bundle();
            bundle.putString("name", name);
            bundle.putString("about", about);
            aboutFragment.setArguments(bundle);

            // The fragment's title field goes where other screens pass the current tab; null name
            // or about values are copied as they are.
            FragmentUtils.sendActionToActivity(aboutFragment, fragment.title, true, fragment.callback);

        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    public AboutReadMoreListener(AboutFragment fragment) {
        this.fragment = fragment;
    }
}
