/*
 * Lists the user reviews of the current product, taken from ProductActivity's static comments and
 * product fields, and offers a button that opens the add-review screen. The list is built once in
 * onCreate from that shared data, so it reflects the comments as they were when this screen was
 * created. If any setup step throws, for example when the shared product is null, the error is
 * logged and the activity closes.
 */
package ir.talneto.gajmarket.product.activities.product_comments;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.market.core.product.screens.comments.OpenAddCommentListener;
import app.market.core.product.screens.comments.ProductCommentBackListener;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.product.ProductActivity;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.views.activities.BaseCompatActivity;
import ir.talneto.gajmarket.views.adapters.CommentListAdapter;

public class ProductCommentActivity extends BaseCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.black_color));
            }
            final TextView activityTitle = (TextView) findViewById(R.id.product_connected_page_title);
            final TextView productName = (TextView) findViewById(R.id.product_connected_page_name_txt_view);
            final ImageView backImg = (AppCompatImageView) findViewById(R.id.product_connected_page_img_back);

            // CardView is a FrameLayout subclass, so holding it as a FrameLayout is enough for
            // visibility and click handling.
            FrameLayout addCommentButton = (CardView) findViewById(R.id.add_comment_button);
            addCommentButton.setVisibility(View.VISIBLE);
            // The open and back listeners each receive this activity, which lets them start or
            // finish screens from it.
            addCommentButton.setOnClickListener(new OpenAddCommentListener(this));

            activityTitle.setText(getString(R.string.users_comments));
            productName.setText(ProductActivity.product.getName());
            backImg.setOnClickListener(new ProductCommentBackListener(this));
            final ListView commentListView = (ListView) findViewById(R.id.comment_activity_list);
            // The adapter gets ProductActivity's shared comments list as it stands at this point.
            CommentListAdapter commentsAdapter = new CommentListAdapter(this, ProductActivity.comments);
            commentListView.setAdapter(commentsAdapter);
        } catch (Exception e) {
            CommonUtils.log(e);
            finish();
        }
    }
}
