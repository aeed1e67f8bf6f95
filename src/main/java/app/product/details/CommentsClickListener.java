/*
 * Opens the all-comments screen for the product in a CommentsFragment, sending its name, its id
 * and the full comment list.
 */
package app.product.details;

import android.content.Intent;
import android.view.View;

import ir.talneto.gajmarket.product.extensions.product_comments.ProductCommentActivity;
import ir.talneto.gajmarket.utils.CommonUtils;

public final class CommentsClickListener implements View.OnClickListener {
    public final CommentsFragment fragment;

    @Override
    public final void onClick(View v) {

        try {
            Intent intent = new Intent(fragment.getContext(), ProductCommentActivity.class);
            intent.putExtra("name", fragment.productName);
            intent.putExtra("productId", fragment.productId);
            // The whole parcelable list goes into the intent, while the fragment itself previews
            // only the first two comments.
            intent.putExtra("comments", fragment.comments);
            // Launched on behalf of the fragment with request code 0.
            fragment.getActivity().startActivityFromFragment(fragment, intent, 0, null);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    public CommentsClickListener(CommentsFragment fragment) {
        this.fragment = fragment;
    }
}
