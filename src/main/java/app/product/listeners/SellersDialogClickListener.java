/*
 * Click handler that builds and shows a bottom-sheet dialog listing sellers for the fragment's
 * product, storing the dialog on the fragment. The list holds the product's associated products,
 * filtered by the first value title of the selected attribute, or by null when no attribute is
 * selected. Row clicks go to SellersItemClickListener and the show event to
 * SellersDialogShowListener.
 */
package app.product.listeners;

import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.views.adapters.BottomSheetSellersAdapter;

public final class SellersDialogClickListener implements View.OnClickListener {

    public final ProductFragment fragment;

    public SellersDialogClickListener(ProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {

        try {

            this.fragment.bottomDialog = new BottomSheetDialog(this.fragment.getContext(), R.style.Dialog_No_Border);
            this.fragment.bottomDialog.setCancelable(true);
            this.fragment.bottomDialog.setCanceledOnTouchOutside(true);
            // requestWindowFeature has to come before setContentView, and findViewById below only
            // finds the list once the content view is set.
            this.fragment.bottomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.fragment.bottomDialog.setContentView(R.layout.dialog_sellers_bottom_sheet);
            RecyclerView recyclerView = this.fragment.bottomDialog.findViewById(R.id.product_sellers_rv);
            recyclerView.setLayoutManager(new LinearLayoutManager(this.fragment.getContext()));
            // getValues().get(0) throws if the selected attribute has no values; the catch below
            // then logs it and the dialog is not shown.
            recyclerView.setAdapter(new BottomSheetSellersAdapter(this.fragment.product.filterAssociatedProducts(this.fragment.selectedAttribute == null ? null : this.fragment.selectedAttribute.getValues().get(0).getTitle()), new SellersItemClickListener(this.fragment)));
            this.fragment.bottomDialog.setOnShowListener(new SellersDialogShowListener(this.fragment));
            this.fragment.bottomDialog.show();

        } catch (Exception e) {
            CommonUtils.log(e);
        }

    }

}
