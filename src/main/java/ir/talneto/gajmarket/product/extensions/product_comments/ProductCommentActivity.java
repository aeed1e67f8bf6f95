/*
 * Lists a product's comments, which arrive as a parcelable list in the launching intent, and opens
 * AddCommentActivity for the same product. The "name" and "productId" extras are copied unchanged
 * into the intent that starts AddCommentActivity.
 */
package ir.talneto.gajmarket.product.extensions.product_comments;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.product.extensions.product_add_comment.AddCommentActivity;
import ir.talneto.gajmarket.product.model.ProductComment;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.views.activities.BaseCompatActivity;
import ir.talneto.gajmarket.views.adapters.CommentListAdapter;

import app.product.comments.ProductCommentsCloseListener;

import java.util.ArrayList;

public class ProductCommentActivity extends BaseCompatActivity {

    /**
     * Stays null when the intent has no "comments" extra, and the adapter is then built with null.
     */
    public ArrayList<ProductComment> comments;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        try {
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.status_bar_black_color));
            }
            // The extra is read twice: once for the null check and once for the assignment.
            if (getIntent().getParcelableArrayListExtra("comments") != null) {
                comments = getIntent().getParcelableArrayListExtra("comments");
            }
            TextView title = findViewById(R.id.product_connected_page_title);
            TextView name = findViewById(R.id.product_connected_page_name_txt_view);
            ImageView back = (AppCompatImageView) findViewById(R.id.product_connected_page_img_back);

            CardView addCommentButton = findViewById(R.id.add_comment_button);

            addCommentButton.setVisibility(View.VISIBLE);
            // The click handler reads this activity's own intent at click time, so the new screen
            // gets the same name and productId this one was started with.
            addCommentButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(ProductCommentActivity.this, AddCommentActivity.class);
                    intent.putExtra("name", getIntent().getStringExtra("name"));
                    intent.putExtra("productId", getIntent().getStringExtra("productId"));
                    startActivity(intent);
                }
            });

            title.setText(getString(R.string.users_comments));
            name.setText(getIntent().getStringExtra("name"));
            // The back listener receives this activity so that it can act on it.
            back.setOnClickListener(new ProductCommentsCloseListener(this));

            ((ListView) findViewById(R.id.comment_activity_list)).setAdapter(new CommentListAdapter(this, comments));
        } catch (Exception e) {
            // Unlike the add-comment screen, any setup failure here is logged and the activity
            // closes instead of staying half built.
            CommonUtils.log(e);
            finish();
        }
    }
}
