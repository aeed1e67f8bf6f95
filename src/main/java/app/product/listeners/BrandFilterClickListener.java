/*
 * Turns a click on the product's brand into a brand listing. It takes the product's first
 * manufacturer and builds a one-element "manufacturers" filter from its numeric id. It then opens
 * that manufacturer on the current tab with a bundle carrying the name as the query and the filter
 * as a JSON string.
 */
package app.product.listeners;

import android.os.Bundle;
import android.view.View;

import app.base.BaseFragment;
import ir.talneto.gajmarket.data.models.Product;
import ir.talneto.gajmarket.home.model.Manufacture;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.ViewGenerator;

import java.util.ArrayList;

import org.json.JSONArray;

public final class BrandFilterClickListener implements View.OnClickListener {
    public final ProductFragment owner;
    public final Product product;

    public BrandFilterClickListener(ProductFragment owner, Product product) {
        this.owner = owner;
        this.product = product;
    }

    @Override
    public final void onClick(View v) {
        try {
            // Only the first manufacturer is used; when the list is null the click does nothing.
            if (product.getManufactures() != null) {
                final Manufacture manufacture =
                        product.getManufactures()
                                .get(0);
                String title = manufacture.getName();
                // The id arrives as a string; a non-numeric id makes parseInt throw, and the catch
                // below only logs it.
                int id =
                        Integer.parseInt(
                                manufacture.getId());

                JSONArray ids = new JSONArray();
                ArrayList<Integer> tmpArr = new ArrayList<>();
                tmpArr.add(id);

                // The filter array ends up with exactly one element, the nested filter built from
                // the single id.
                ids.put(
                        CommonUtils.createNestedFilter("manufacturers", tmpArr));

                Bundle bundle = new Bundle();
                bundle.putString("query", title);
                bundle.putInt("navigatedFrom", ViewGenerator.FROM_BRAND);
                bundle.putString("filter", ids.toString());
                bundle.putBoolean("isBrand", true);
                // brandId carries the id as the original string, not the parsed int.
                bundle.putString("brandId", String.valueOf(manufacture.getId()));
                manufacture.open(bundle, BaseFragment.currentTab, true, owner.fragmentInteractionCallback);
            }
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }
}
