/*
 * Shows a single order in detail: status, date, postal trace code, sums, shipping cost, the
 * delivery address and a horizontal strip of the ordered items. createIntent stores the order id,
 * date and trace code under fixed extra keys, and onCreate reads them back. The order id is used
 * for the toolbar title and as the key of the getOrderDetails request sent through the presenter's
 * API service. The scroll view stays hidden behind the progress dialog until onDetailsLoaded fills
 * the bound text views and reveals it. A connection error offers a retry that hides the scroll
 * view and requests again; showMessage shows a toast and closes the screen.
 */
package ir.talneto.gajmarket.account.activities.orders.dependent_activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.market.ui.account.screens.orders.details.OrderDetailsCallback;
import app.market.ui.account.screens.orders.details.OrderDetailsPresenter;
import app.market.ui.account.screens.orders.details.OrderDetailsPresenterImpl;
import app.market.ui.account.screens.orders.details.OrderDetailsView;

import app.market.ui.widgets.dialogs.ProductPreviewProgressDialog;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.account.activities.orders.model.OrderDetails;
import ir.talneto.gajmarket.product.ProductActivity;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.SharedPreferencesHelper;
import ir.talneto.gajmarket.utils.StringUtils;
import ir.talneto.gajmarket.utils.ViewGenerator;
import ir.talneto.gajmarket.views.activities.BaseCompatActivity;
import ir.talneto.gajmarket.views.adapters.OrderDetailsItemAdapter;

import java.text.MessageFormat;

public class OrderDetailsActivity
        extends BaseCompatActivity
        implements OrderDetailsView {

    public static final String TAG = OrderDetailsActivity.class.getSimpleName();
    /**
     * Read from the "order_id" extra; it keys the details request and appears in the toolbar
     * title.
     */
    public String orderId;
    /**
     * Holds the raw date from the extras until onDetailsLoaded replaces it with the converted
     * Jalali text.
     */
    public String orderDate;
    /**
     * Read from the "postal_trace_code" extra and shown only when it is non-empty.
     */
    public String postalTraceCode;
    public OrderDetailsPresenter presenter;
    public TextView statusText;
    public TextView dateText;
    public TextView postCodeText;
    public TextView orderSumText;
    public TextView postPriceText;
    public TextView totalPriceText;
    public TextView productCountText;
    public TextView nameText;
    public TextView addressText;
    public TextView mobileText;
    public TextView postMethodText;
    public TextView postPriceDetailsText;
    public RecyclerView itemsRecyclerView;
    public SharedPreferencesHelper preferences;
    public ProductPreviewProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        try {
            presenter.takeView(this);
            progressDialog = new ProductPreviewProgressDialog(this);
            // Views must be bound before any request is sent, because onDetailsLoaded writes
            // straight into these fields.
            bindViews();
            // The keys match the ones written by createIntent; without extras all three fields
            // stay null.
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                orderId = extras.getString("order_id");
                orderDate = extras.getString("date");
                postalTraceCode = extras.getString("postal_trace_code");
            }
            progressDialog.setOnCancelListener(dialog -> onBackPressed());
            preferences = new SharedPreferencesHelper();
            // setupToolbar builds its title from orderId, so it has to run after the extras are
            // read.
            setupToolbar();
            // The content stays hidden until onDetailsLoaded makes it visible, so no half-filled
            // layout shows behind the dialog.
            findViewById(R.id.order_detail_scroll).setVisibility(View.GONE);
            progressDialog.show();
            String cookies = preferences.getCookies();
            OrderDetailsPresenterImpl presenterImpl = (OrderDetailsPresenterImpl) presenter;
            presenterImpl.orderApi.service.getOrderDetails(cookies, orderId, new OrderDetailsCallback(presenterImpl));
        } catch (Exception exception) {
            CommonUtils.log(exception);
        }
    }

    /**
     * The extras are bound by key, not by argument order, so passing postalCode before date does
     * not affect what onCreate reads.
     */
    public static Intent createIntent(Context context, String orderId, String postalCode, String date) {
        Intent intent = new Intent(context, OrderDetailsActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("date", date);
        intent.putExtra("postal_trace_code", postalCode);
        return intent;
    }

    /**
     * Looks up every text view and the item list once, so onDetailsLoaded can fill them without
     * further lookups.
     */
    public final void bindViews() {
        try {
            statusText = findViewById(R.id.order_details_status);
            dateText = findViewById(R.id.order_details_date);
            postCodeText = findViewById(R.id.order_details_post_code);
            orderSumText = findViewById(R.id.order_details_order_sum_price);
            postPriceText = findViewById(R.id.order_details_post_price);
            totalPriceText = findViewById(R.id.order_details_total_price);
            productCountText = findViewById(R.id.order_product_count);
            nameText = findViewById(R.id.order_details_name);
            addressText = findViewById(R.id.order_details_address);
            mobileText = findViewById(R.id.order_details_mobile);
            postMethodText = findViewById(R.id.order_details_post_method);
            postPriceDetailsText = findViewById(R.id.order_details_post_price_in_details);
            itemsRecyclerView = findViewById(R.id.order_details_list_rv);
        } catch (Exception exception) {
            CommonUtils.log(exception);
        }
    }

    @Override
    public void onError() {
    }

    @Override
    public void onDetailsLoaded(OrderDetails details) {
        try {
            progressDialog.dismiss();
            findViewById(R.id.order_detail_scroll).setVisibility(View.VISIBLE);
            Log.i(TAG, "setOrderDetails: " + details.toString());
            // The number of items in the details fills the {0} slot of the pattern, giving the
            // count shown beside the item strip.
            productCountText.setText(MessageFormat.format("({0}کالا)", details.getItems().size()));
            statusText.setText(CommonUtils.orderStatus(this, details.getStatus()));
            // orderDate is overwritten with the converted text, so after the first load the field
            // no longer holds the value from the extras.
            orderDate = CommonUtils.convertIsoToJalali(this, orderDate, false);
            dateText.setText(orderDate);
            // A null or empty trace code leaves the postal code view with whatever its layout set.
            if (!(this.postalTraceCode == null || this.postalTraceCode.isEmpty())) {
                postCodeText.setText(this.postalTraceCode);
            }
            orderSumText.setText(StringUtils.formatNumber(details.getOrderTotal()));
            TextView tomanPriceTxt = findViewById(R.id.toman_price_txt);
            // The check compares text. Example: a price of "15000" takes the first branch, which
            // shows the formatted price with the toman label and a matching details line. A price
            // of "0", or one equal to the free title, takes the second branch, which hides the
            // price and shows the free title in the accent color.
            if (!details.getShipment().getPrice().equals("0") && !details.getShipment().getPrice().equals(getResources().getString(R.string.all_free_title))) {
                tomanPriceTxt.setText(getString(R.string.all_toman_title));
                Typeface tomanFontFace = Typeface.createFromAsset(getAssets(), "fonts/IRANYekanMobileBold.ttf");
                tomanPriceTxt.setTypeface(tomanFontFace);
                tomanPriceTxt.setTextColor(ContextCompat.getColor(OrderDetailsActivity.this, R.color.txt_black));
                // A plain setTextSize value is taken in sp, the same unit as the explicit unit 2
                // (TypedValue.COMPLEX_UNIT_SP) used below.
                tomanPriceTxt.setTextSize(13);
                postPriceText.setVisibility(View.VISIBLE);
                postPriceText.setText(StringUtils.formatNumber(details.getShipment().getPrice()));
                postPriceText.setTextColor(ContextCompat.getColor(OrderDetailsActivity.this, R.color.txt_black));
                postPriceText.setTextSize(2, 16);
                postPriceDetailsText.setText(StringUtils.formatNumber(details.getShipment().getPrice()).concat(" " + getResources().getString(R.string.all_toman_title)));
            } else {
                postPriceText.setVisibility(View.GONE);
                tomanPriceTxt.setText(getString(R.string.all_free_title));
                tomanPriceTxt.setTextColor(ContextCompat.getColor(OrderDetailsActivity.this, R.color.colorAccent));
                tomanPriceTxt.setTextSize(2, 14);
                Typeface tomanFontFace = Typeface.createFromAsset(getAssets(), "fonts/IRANYekanMobileBold.ttf");
                tomanPriceTxt.setTypeface(tomanFontFace);
                postPriceDetailsText.setText(getString(R.string.all_free_title));
            }
            totalPriceText.setText(StringUtils.formatNumber(details.getTotalPrice()));
            // Tapping an item opens ProductActivity with that item's SKU and id, looked up by
            // position in the same item list, under the productSku and productId extras.
            OrderDetailsItemAdapter adapter = new OrderDetailsItemAdapter(details.getItems(), (view, position) -> {
                Intent intent = new Intent(OrderDetailsActivity.this, ProductActivity.class);
                intent.putExtra("productSku", details.getItems().get(position).getSku());
                intent.putExtra("productId", details.getItems().get(position).getId());
                startActivity(intent);
            });
            // Items scroll sideways in a single row.
            itemsRecyclerView.setLayoutManager(new LinearLayoutManager(OrderDetailsActivity.this, LinearLayoutManager.HORIZONTAL, false));
            itemsRecyclerView.setAdapter(adapter);
            // The recipient's name is the first and last name joined by a single space.
            nameText.setText(details.getShipment().getAddress().getFirstName().concat(" ").concat(details.getShipment().getAddress().getLastName()));
            addressText.setText(details.getShipment().getAddress().getAddress());
            // A null or empty mobile number leaves the mobile view as the layout set it.
            if (!(details.getShipment().getAddress().getCellPhoneNumber() == null || details.getShipment().getAddress().getCellPhoneNumber().isEmpty())) {
                mobileText.setText(details.getShipment().getAddress().getCellPhoneNumber());
            }
            postMethodText.setText(details.getShipment().getMethod());
        } catch (Exception exception) {
            CommonUtils.log(exception);
        }
    }

    @Override
    public void showMessage(String message) {
        // Every message ends this screen: the toast is shown and the activity finishes straight
        // after.
        Toast.makeText(
                OrderDetailsActivity.this,
                message,
                Toast.LENGTH_LONG
        ).show();
        finish();
    }

    public final void setupToolbar() {
        try {
            // setStatusBarColor exists only from API 21, so older devices keep their default
            // status bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.setStatusBarColor(ContextCompat.getColor(OrderDetailsActivity.this, R.color.txt_black));
            }
            RelativeLayout rl = findViewById(R.id.actionbar_container);
            rl.setBackgroundColor(getResources().getColor(R.color.black_tab_layout_background));
            // The title is the order number label, two spaces and orderId, so it needs the extras
            // to have been read first.
            findViewById(R.id.back_img).setOnClickListener(view -> finish());
            ((TextView) findViewById(R.id.title_tv)).setText(
                    getResources().getString(R.string.order_number).concat("  ").concat(orderId)
            );
        } catch (Exception exception) {
            CommonUtils.log(exception);
        }
    }

    @Override
    public void onConnectionError() {
        try {
            progressDialog.dismiss();
            ViewGenerator.newConnectionErrorDialogInstance(
                    OrderDetailsActivity.this,
                    () -> {
                        try {
                            // The retry hides the content again and repeats the same request with
                            // the same orderId and freshly read cookies.
                            findViewById(R.id.order_detail_scroll).setVisibility(View.GONE);
                            progressDialog.show();
                            String cookies = preferences.getCookies();
                            OrderDetailsPresenterImpl presenterImpl = (OrderDetailsPresenterImpl) presenter;
                            presenterImpl.orderApi.service.getOrderDetails(cookies, orderId, new OrderDetailsCallback(presenterImpl));
                        } catch (Exception exception) {
                            CommonUtils.log(exception);
                        }
                    }
            ).show();
        } catch (Exception exception) {
            CommonUtils.log(exception);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Dismisses the dialog so it does not outlive the window, then gives the view back to
            // the presenter.
            progressDialog.dismiss();
            presenter.dropView();
        } catch (Exception exception) {
            CommonUtils.log(exception);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Only hands the view back to the presenter on resume; the details are not requested
            // again.
            presenter.takeView(this);
        } catch (Exception exception) {
            CommonUtils.log(exception);
        }
    }
}
