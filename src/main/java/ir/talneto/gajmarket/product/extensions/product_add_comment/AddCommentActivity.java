/*
 * Shows a form for rating a product and writing a titled comment, and reports the outcome of
 * submitting it. Click handling is delegated to listener objects, which receive the rating bar,
 * the error label and both text fields. Results come back through the AddCommentView callbacks
 * below: success, error text, unauthorized and connection failure. The presenter is attached with
 * takeView in onCreate and again in onResume, and released with dropView in onDestroy.
 */
package ir.talneto.gajmarket.product.extensions.product_add_comment;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.SharedPreferencesHelper;
import ir.talneto.gajmarket.utils.ViewGenerator;
import ir.talneto.gajmarket.views.ColorRatingBar;
import ir.talneto.gajmarket.views.MultiStateEditText;
import ir.talneto.gajmarket.views.activities.BaseCompatActivity;

import app.product.addcomment.AddCommentCancelListener;
import app.product.addcomment.AddCommentCloseListener;
import app.product.addcomment.AddCommentContract;
import app.product.addcomment.AddCommentTryAgainListener;
import app.product.addcomment.AddCommentView;
import app.product.addcomment.RatingErrorHider;
import app.product.addcomment.SubmitReviewListener;

public class AddCommentActivity extends BaseCompatActivity implements AddCommentView {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Receives this activity through takeView and answers through the callback methods; it is
     * never reassigned here.
     */
    public AddCommentContract presenter;
    public CardView submitButton;
    public SharedPreferencesHelper preferencesHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_comment);
        // All setup sits in one try, so an exception at any step is logged and every later step is
        // skipped, leaving the activity open with its remaining views unwired.
        try {
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            presenter.takeView(this);
            preferencesHelper = new SharedPreferencesHelper();
            // setStatusBarColor exists only from API 21, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.status_bar_black_color));
            }
            TextView title = findViewById(R.id.product_connected_page_title);
            TextView name = findViewById(R.id.product_connected_page_name_txt_view);
            ImageView back = (AppCompatImageView) findViewById(R.id.product_connected_page_img_back);

            title.setText(getString(R.string.add_comment));
            // The product name comes from the launching intent's "name" extra, which
            // ProductCommentActivity copies from its own intent.
            name.setText(getIntent().getStringExtra("name"));
            back.setOnClickListener(new AddCommentCloseListener(this));

            TextView error = findViewById(R.id.rate_to_product_error_txt_view);
            ColorRatingBar ratingBar = findViewById(R.id.add_comment_rating_bar);

            // The same error label is given to both this rating listener and the submit listener
            // below, so both act on one shared view.
            ratingBar.setOnRatingBarChangeListener(new RatingErrorHider(error));

            MultiStateEditText commentTitle = findViewById(R.id.title_comment_edit_txt);
            MultiStateEditText commentText = findViewById(R.id.comment_edit_txt);

            submitButton = findViewById(R.id.add_comment_submit_btn);
            // The listener holds references to the inputs rather than their values, so it sees
            // whatever the user has entered at the moment of the click.
            submitButton.setOnClickListener(new SubmitReviewListener(this, ratingBar, error, commentTitle, commentText));

            // The title field is focused first, so typing begins with the comment title.
            commentTitle.requestFocus();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Pairs with the takeView calls in onCreate and onResume; any failure here is only
            // logged and does not stop the activity from being destroyed.
            presenter.dropView();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onCommentSubmitted() {
        try {
            // Success shows a fixed long toast and then finishes, so the form closes and the user
            // returns to the previous screen.
            Toast.makeText(this,
                    "\u0646\u0638\u0631 \u0634\u0645\u0627\u062b\u0628\u062a \u0634\u062f\u0647 \u0648 \u067e\u0633 \u0627\u0632 \u062a\u0623\u06cc\u06cc\u062f \u0645\u062f\u06cc\u0631 \u0646\u0645\u0627\u06cc\u0634 \u062f\u0627\u062f\u0647 \u062e\u0648\u0627\u0647\u062f \u0634\u062f.",
                    Toast.LENGTH_LONG).show();
            finish();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onError(String error) {
        try {
            // The error text from the presenter is shown unchanged.
            Toast.makeText(this, error, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onUnAuthorized() {
        try {
            Toast.makeText(this, getString(R.string.all_authorization_error), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onConnectionError() {
        try {
            // Both the retry listener and the cancel listener receive this activity, so either
            // choice is handled in its context.
            Dialog dialog = ViewGenerator.newConnectionErrorDialogInstance(this,
                    new AddCommentTryAgainListener(this));
            dialog.setOnCancelListener(new AddCommentCancelListener(this));
            dialog.show();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // On first launch takeView runs twice, once in onCreate and once here; this call also
            // re-attaches the view after the activity returns from the background.
            presenter.takeView(this);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }
}
