/*
 * Opens ProductCommentActivity for the fragment's current product, passing its name and id
 * together with the comment list captured at construction; fragment.product must be set when the
 * view is clicked.
 */
package app.product.listeners;

import android.content.Intent;
import android.view.View;

import ir.talneto.gajmarket.product.extensions.product_comments.ProductCommentActivity;

import java.util.ArrayList;

public final class OpenCommentsListener
    implements View.OnClickListener
{

  public final ProductFragment fragment;
  public final ArrayList comments;

  public OpenCommentsListener(ProductFragment productFragment, ArrayList comments) {
    super();
    fragment = productFragment;
    this.comments = comments;
    
  }

  @Override
  public final void onClick(View view) {
    Intent intent = new Intent(fragment.getContext(), ProductCommentActivity.class);
    intent.putExtra("name", fragment.product.getName());
    intent.putExtra("productId", fragment.product.getId());
    // ArrayList resolves to the Serializable putExtra overload, so the list's elements must be
    // serializable.
    intent.putExtra("comments", comments);
    fragment.startActivity(intent);
  }
}
