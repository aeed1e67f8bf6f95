/*
 * Click handler that asks the owning SubCategoryFragment's interaction callback to go back; it
 * reads that callback at click time, so the callback must be set by then.
 */
package app.categories.subcategory;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final SubCategoryFragment fragment;

    public BackClickListener(SubCategoryFragment subCategoryFragment) {
        this.fragment = subCategoryFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.fragmentInteractionCallback.goBack();
    }
}
