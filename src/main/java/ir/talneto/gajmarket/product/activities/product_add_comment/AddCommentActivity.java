/*
 * Lets the user rate the current product and write a titled review, then hands it to the presenter
 * as a JSON string, together with the stored cookies and the product id from ProductActivity's
 * static product. The presenter is attached with takeView in onCreate and again in onResume, and
 * detached in onDestroy. It answers through showSubmitSuccess, showAuthorizationError or
 * onConnectionError. A zero rating blocks submission and shows an inline error text.
 */
package ir.talneto.gajmarket.product.activities.product_add_comment;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.market.core.product.screens.addcomment.AddCommentPresenter;
import app.market.core.product.screens.addcomment.AddCommentView;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.product.ProductActivity;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.SharedPreferencesHelper;
import ir.talneto.gajmarket.views.ColorRatingBar;
import ir.talneto.gajmarket.views.activities.BaseCompatActivity;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class AddCommentActivity extends BaseCompatActivity implements AddCommentView {

    /**
     * Must already be set before onCreate, which calls takeView on it at once.
     */
    public AddCommentPresenter presenter;
    public SharedPreferencesHelper preferences;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_comment);
        try {
            presenter.takeView(this);
            preferences = new SharedPreferencesHelper();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.black_color));
            }
            final TextView activityTitle = (TextView) findViewById(R.id.product_connected_page_title);
            final TextView productName = (TextView) findViewById(R.id.product_connected_page_name_txt_view);
            final ImageView backImg = (AppCompatImageView) findViewById(R.id.product_connected_page_img_back);
            activityTitle.setText(getString(R.string.add_comment));
            productName.setText(ProductActivity.product.getName());


            // The back arrow just closes the screen; nothing typed is kept.
            backImg.setOnClickListener(v -> finish());
            final TextView errorRateContent= (TextView) findViewById(R.id.rate_to_product_error_txt_view);

            final ColorRatingBar ratingBar= (ColorRatingBar) findViewById(R.id.add_comment_rating_bar);

            // Hides the rating error as soon as a nonzero rating is chosen; going back to zero
            // does not show it again, only a submit attempt does.
            ratingBar.setOnRatingBarChangeListener((ratingBar1, rating, fromUser) -> {
                if (rating != 0f){
                    errorRateContent.setVisibility(View.GONE);
                }
            });

            EditText commentTitle= (EditText) findViewById(R.id.title_comment_edit_txt);
            EditText comment= (EditText) findViewById(R.id.comment_edit_txt);

            CardView addCommentSubmitReview= (CardView) findViewById(R.id.add_comment_submit_btn);
            addCommentSubmitReview.setOnClickListener( view ->{
                try {
                    // A zero rating counts as no rating: the error text is shown and nothing is
                    // sent.
                    if(ratingBar.getRating()==0){
                        errorRateContent.setVisibility(View.VISIBLE);
                    }else{

                        try {
                            JSONObject json = new JSONObject();
                            json.put("title", commentTitle.getText().toString());
                            json.put("reviewText", comment.getText().toString());
                            // Math.round on a float gives an int, so the rating is sent as a whole
                            // number: 3.5 becomes 4 and 2.4 becomes 2.
                            json.put("rate", Math.round(ratingBar.getRating()));
                            // The device's current time in Date.toString form, which uses the
                            // default time zone.
                            json.put("createdDate", Calendar.getInstance().getTime().toString());
                            // The title and text are sent as typed, empty strings included; only
                            // the rating is checked.
                            presenter.submitComment(preferences.getCookies(),ProductActivity.product.getId(),json.toString());

                        } catch (JSONException e) {
                            // the comment is silently not sent
                        }
                    }
                }catch (Exception e){
                    CommonUtils.log(e);
                }
            });

        } catch (Exception e) {
            CommonUtils.log(e);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Pairs with the takeView calls in onCreate and onResume.
            presenter.dropView();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            presenter.takeView(this);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void showSubmitSuccess() {

        try {
            Toast.makeText(AddCommentActivity.this, "\u0646\u0638\u0631 \u0634\u0645\u0627\u062b\u0628\u062a \u0634\u062f\u0647 \u0648 \u067e\u0633 \u0627\u0632 \u062a\u0623\u06cc\u06cc\u062f \u0645\u062f\u06cc\u0631 \u0646\u0645\u0627\u06cc\u0634 \u062f\u0627\u062f\u0647 \u062e\u0648\u0627\u0647\u062f \u0634\u062f.", Toast.LENGTH_LONG).show();
            // The screen closes only on success; after an authorization error it stays open with
            // the form as filled in.
            finish();

        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void showAuthorizationError() {
        try {
            Toast.makeText(AddCommentActivity.this, getString(R.string.all_authorization_error), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    /**
     * Connection errors are ignored here, leaving the form as it was.
     */
    @Override
    public void onConnectionError() {
    }
}
