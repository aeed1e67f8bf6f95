/*
 * Opens the full product-features screen, sending the product name from the fragment's arguments
 * along with the features list the fragment loaded.
 */
package app.product.details;

import android.content.Intent;
import android.view.View;

import ir.talneto.gajmarket.product.extensions.product_features.ProductFeaturesActivity;

public final class FeaturesClickListener implements View.OnClickListener {
    public final FeaturesFragment fragment;

    @Override
    public final void onClick(View v) {

        Intent intent = new Intent(fragment.getContext(), ProductFeaturesActivity.class);
        intent.putExtra("name", fragment.getArguments().getString("name"));
        intent.putExtra("features", fragment.features);
        // Started on behalf of the fragment with request code 0; the fragment attaches this
        // listener only when features is non-null.
        fragment.getActivity().startActivityFromFragment(fragment, intent, 0, null);
    }

    public FeaturesClickListener(FeaturesFragment fragment) {
        this.fragment = fragment;
    }
}
