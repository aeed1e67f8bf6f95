/*
 * Launches the add-comment activity for the product shown by a CommentsFragment, passing along its
 * name and id.
 */
package app.product.details;

import android.content.Intent;
import android.view.View;

import ir.talneto.gajmarket.product.extensions.product_add_comment.AddCommentActivity;
import ir.talneto.gajmarket.utils.CommonUtils;

public final class AddCommentClickListener implements View.OnClickListener {
    public final CommentsFragment fragment;

    @Override
    public final void onClick(View v) {

        try {
            Intent intent = new Intent(fragment.getContext(), AddCommentActivity.class);
            intent.putExtra("name", fragment.productName);
            intent.putExtra("productId", fragment.productId);
            // Starting through the activity with the fragment as the source routes any result back
            // to that fragment; the all-comments launch uses the same request code 0.
            fragment.getActivity().startActivityFromFragment(fragment, intent, 0, null);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    public AddCommentClickListener(CommentsFragment fragment) {
        this.fragment = fragment;
    }
}
