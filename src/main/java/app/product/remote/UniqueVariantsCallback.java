/*
 * Wraps a VariantsCallback and removes duplicate attributes before delivering them, while relaying
 * the three error outcomes unchanged.
 */
package app.product.remote;

import ir.talneto.gajmarket.product.model.ProductVariantsAttributes;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class UniqueVariantsCallback implements ProductApi.VariantsCallback {

    public final ProductApi.VariantsCallback callback;

    public UniqueVariantsCallback(ProductApiRetryWrapper wrapper, ProductApi.VariantsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onVariantsLoaded(List<ProductVariantsAttributes> attributes) {
        // Duplicates are judged by ProductVariantsAttributes' equals and hashCode; for example,
        // [A, B, A] becomes two items in HashSet order rather than input order, and a null list
        // throws NullPointerException.
        Set<ProductVariantsAttributes> uniqueSet = new HashSet<>(attributes);
        List<ProductVariantsAttributes> uniqueList = new ArrayList<>(uniqueSet);
        callback.onVariantsLoaded(uniqueList);

    }

    @Override
    public void onConnectionError() {
        callback.onConnectionError();

    }

    @Override
    public void onError(String message) {
        callback.onError(message);

    }

    @Override
    public void onUnAuthorized() {
        callback.onUnAuthorized();

    }

}
