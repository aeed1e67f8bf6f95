/*
 * Shows the outcome of an order payment. onCreate hides the result area, reads the order id and an
 * optional HTML message from the intent built by newIntent, attaches itself to the presenter and
 * asks it for data using the "Cookie" value stored in the app's shared preferences. The presenter
 * then calls back into showProgress and hideProgress, showSuccessfulPayment or showFailedPayment
 * (which reveal the result area), showMessage, or onConnectionError, whose retry dialog repeats
 * the same request. Both result screens lead either to the order details screen or back to
 * MainActivity. The view is attached again in onResume and dropped in onDestroy.
 */
package ir.talneto.gajmarket.basket.activities.after_payment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.market.core.basket.payment.result.PaymentPresenter;
import app.market.core.basket.payment.result.PaymentPresenterImpl;
import app.market.core.basket.payment.result.AfterPaymentView;

import app.market.core.views.dialogs.ProductPreviewProgressDialog;
import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.account.activities.orders.dependent_activity.OrderDetailsActivity;
import ir.talneto.gajmarket.basket.activities.fragment.basket_payment.model.Order;
import ir.talneto.gajmarket.main.MainActivity;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.ViewGenerator;
import ir.talneto.gajmarket.views.activities.BaseCompatActivity;
import ir.talneto.gajmarket.views.application.GajMarketApplication;

/**
 * Show the result of payment based on the payment result
 * show transaction details in success state and show error details in failed state
 * offer user to see order details or return to main screen
 */
public class AfterPaymentActivity extends BaseCompatActivity implements AfterPaymentView {
    /**
     * {@link PaymentPresenterImpl}
     */
    public PaymentPresenter presenter;
    /**
     * {@link ProductPreviewProgressDialog}
     */
    public ProductPreviewProgressDialog progressDialog;
    /**
     * order id
     */
    public int orderId = -1;
    /**
     * order date in jalali mode
     */
    public String jalaliOrderDate;
    /**
     * msg_from_browser
     */
    public String browserMessage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the try block, because every findViewById below and in the
        // later callbacks depends on it.
        setContentView(R.layout.activity_after_payment);
        // The presenter is never assigned in this class, so it must be set before onCreate runs;
        // any exception during setup, including a NullPointerException from a missing presenter,
        // is only logged, and the activity stays open without a result.
        try {
            //initially hide scroll view and wait for presenter to return final result
            findViewById(R.id.after_payment_scroll_view).setVisibility(View.GONE);

            //initialize {@link ProductPreviewProgressDialog}
            progressDialog = new ProductPreviewProgressDialog(this);
            //get order id from intent
            orderId = getIntent().getIntExtra("order_id", 0);
            // orderId was read with a default of 0, not the field's initial -1, so a launch
            // without the order_id extra requests order 0; browserMessage may be null, which
            // showFailedPayment checks for.
            browserMessage = getIntent().getStringExtra("msg_from_browser");

            //send initial request to presenter in order to start communication flow with server
            presenter.takeView(this);
            ((PaymentPresenterImpl) presenter).getData(GajMarketApplication.appContext.getSharedPreferences(
                    CommonUtils.MY_PREFS_NAME,
                    Context.MODE_PRIVATE)
                    .getString("Cookie",
                            null), orderId);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    /**
     * get needed objects to initiate an instance from {@link AfterPaymentActivity}
     *
     * @param context calling activity context
     * @return intent of target activity {@link AfterPaymentActivity}
     **/

    public static Intent newIntent(Context context, int orderId, String msgFromBrowser) {
        // The keys written here, order_id and msg_from_browser, must match the ones onCreate
        // reads; msgFromBrowser may be null or empty, and then the failure screen falls back to
        // the bundled default message.
        Intent intent = new Intent(context, AfterPaymentActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("msg_from_browser", msgFromBrowser);
        return intent;
    }

    @Override
    public void onPaymentPending() {

    }

    @Override
    public void showFailedPayment(final int code, final String message) {
        try {
            // Shows the failure panel and its buttons and hides the success panel; the scroll view
            // hidden in onCreate becomes visible here, so the result only appears once the
            // presenter reports it.
            findViewById(R.id.after_payment_failed_btns).setVisibility(View.VISIBLE);
            findViewById(R.id.after_payment_scroll_view).setVisibility(View.VISIBLE);
            findViewById(R.id.after_payment_success).setVisibility(View.GONE);
            findViewById(R.id.after_payment_failed).setVisibility(View.VISIBLE);

            ((TextView) findViewById(R.id.activity_after_payment_failed_order_tracking_code))
                    .setText(String.valueOf(code));
            // A non-empty message from the browser takes priority, otherwise the default string is
            // used; both go through Html.fromHtml, so markup in them renders instead of showing as
            // tags.
            if (browserMessage != null && !browserMessage.isEmpty()) {
                ((TextView) findViewById(R.id.activity_after_payment_failed_full_message))
                        .setText(Html.fromHtml(browserMessage));
            } else {
                ((TextView) findViewById(R.id.activity_after_payment_failed_full_message))
                        .setText(Html.fromHtml(getString(R.string.after_payment_failed_full_message)));
            }

            // The return button goes through goToMainScreen rather than plain finish.
            findViewById(R.id.activity_after_payment_failed_return_button).setOnClickListener(v -> goToMainScreen());

            // The confirm button opens order details with the code as the order id, the failure
            // message in the orderDate parameter, and no post trace number.
            findViewById(R.id.activity_after_payment_failed_confirm_button).setOnClickListener(v ->
                    openOrderDetails(code, message, null));

            // Asks the root view to measure and lay out again after the visibility changes above.
            findViewById(R.id.after_payment_root).requestLayout();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    /**
     * navigate user to {@link OrderDetailsActivity}
     *
     * @param code      order id
     * @param orderDate order date in jalali mode
     */
    public final void openOrderDetails(int code, String orderDate, String postTraceNumber) {
        try {
            // The int code is turned into a string for the order id, and postTraceNumber may be
            // null, as it is on the failure path; FLAG_ACTIVITY_CLEAR_TOP means that if
            // OrderDetailsActivity is already in the task, the activities above it are closed
            // instead of another copy being stacked.
            Intent intent = OrderDetailsActivity.createIntent(AfterPaymentActivity.this,
                    String.valueOf(code),
                    postTraceNumber, orderDate);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void showSuccessfulPayment(Order order) {
        try {
            // Shows the success panel and its buttons and hides the failure panel; the failure
            // buttons keep whatever visibility they already had.
            findViewById(R.id.after_payment_success_btns).setVisibility(View.VISIBLE);
            findViewById(R.id.after_payment_scroll_view).setVisibility(View.VISIBLE);
            findViewById(R.id.after_payment_success).setVisibility(View.VISIBLE);
            findViewById(R.id.after_payment_failed).setVisibility(View.GONE);

            //populate textViews
            ((TextView) findViewById(R.id.activity_after_payment_success_order_pursuit_code))
                    .setText(String.valueOf(order.getOrderId()));
            // The trace number row is switched on only for a non-null, non-empty value, while the
            // bank row below needs only a non-null name, so an empty bank name still shows an
            // empty row; otherwise both rows keep their layout visibility.
            if (order.getPostTraceNumber() != null && !order.getPostTraceNumber().isEmpty()) {
                findViewById(R.id.activity_after_payment_success_order_tracking_code_container)
                        .setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.activity_after_payment_success_order_tracking_code))
                        .setText(String.valueOf(order.getPostTraceNumber()));
            }
            if (order.getBankName() != null) {
                findViewById(R.id.activity_after_payment_success_transaction_acceptor_port_container)
                        .setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.activity_after_payment_success_transaction_acceptor_port))
                        .setText(order.getBankName());
            }
            // The Jalali date is kept in a field because the confirm listener reads it at click
            // time; if orderDate is null, the field keeps its earlier value (null at first) and
            // the date row is left unset.
            if (order.getOrderDate() != null) {
                jalaliOrderDate = CommonUtils.convertIsoToJalali(this, order.getOrderDate(), false);
                // The row reads as the time, two spaces, a dash, two spaces and the Jalali date,
                // so a time t and date d become "t  -  d".
                String time = CommonUtils.extractTimeFromIso(order.getOrderDate());
                ((TextView) findViewById(R.id.activity_after_payment_success_date_time))
                        .setText(time.concat("  -  ")
                                .concat(jalaliOrderDate));

            }
            ((TextView) findViewById(R.id.activity_after_payment_success_transaction_amount_tv))
                    .setText(order.getTotalPrice());
            //listen to confirm button to navigate user to {@link OrderDetailsActivity}
            findViewById(R.id.activity_after_payment_success_confirm_button)
                    .setOnClickListener(v -> openOrderDetails(order.getOrderId(),
                            jalaliOrderDate,
                            order.getPostTraceNumber()));

            //listen to cancel button to navigate user to {@link MainActivity}
            findViewById(R.id.activity_after_payment_success_return_button)
                    .setOnClickListener(v -> goToMainScreen());
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void showMessage(String message) {
        try {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void hideProgress() {
        try {
            // progressDialog is created in onCreate; if that never happened, the resulting
            // exception is only logged.
            progressDialog.dismiss();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void showProgress() {
        try {
            progressDialog.show();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void finish() {
        // Every call to finish, goToMainScreen's included, also starts MainActivity with CLEAR_TOP
        // after super.finish, so goToMainScreen ends up starting MainActivity twice.
        super.finish();
        try {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onConnectionError() {
        try {
            // The retry callback repeats the onCreate request with the same orderId, reading the
            // cookie from preferences again at retry time instead of reusing the earlier value.
            ViewGenerator.newConnectionErrorDialogInstance(this, () -> {
                try {
                    ((PaymentPresenterImpl) presenter).getData(GajMarketApplication.appContext.getSharedPreferences(
                            CommonUtils.MY_PREFS_NAME,
                            Context.MODE_PRIVATE)
                            .getString("Cookie",
                                    null), orderId);
                } catch (Exception e) {
                    CommonUtils.log(e);
                }
            }).show();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // The null check covers an onCreate that threw before the dialog was built; dropView
            // pairs with the takeView calls in onCreate and onResume.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            presenter.dropView();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // On the first start takeView runs twice, once in onCreate and once here; later
            // resumes attach the same view again.
            presenter.takeView(this);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    /**
     * navigate user to main screen of app
     */
    public final void goToMainScreen() {
        try {
            Intent intent = new Intent(AfterPaymentActivity.this, MainActivity.class);
            // Starts MainActivity with both CLEAR_TOP and CLEAR_TASK requested and passes
            // navigatedFrom as 12; the finish call below then runs the overridden finish, which
            // starts MainActivity once more.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("navigatedFrom", 12);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }
}
