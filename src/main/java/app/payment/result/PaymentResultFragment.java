/*
 * Shows the outcome of a payment for one order. onViewCreated hides the content, builds the
 * loading dialog, reads order_id and msg_from_browser from the arguments, attaches itself to the
 * presenter and asks it to load the order; the presenter then drives the screen through the
 * ResultView calls. showSuccess and showFailed each fill one of two panels and wire button
 * listeners that read this fragment's fields: TryAgainListener reuses orderId and
 * ConfirmSuccessListener reads jalaliDate. Most methods catch and log their own exceptions, so a
 * failure leaves the screen partly updated instead of crashing.
 */
package app.payment.result;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.base.BaseFragment;
import app.login.presenter.OrderDetailsFragment;
import ir.talneto.gajmarket.views.dialogs.LoadingDialog;
import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.basket.steps.fragment.basket_payment.model.Order;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.FirebaseAnalyticsUtil;
import ir.talneto.gajmarket.utils.FragmentUtils;
import ir.talneto.gajmarket.utils.SharedPreferencesHelper;
import ir.talneto.gajmarket.utils.ViewGenerator;

public class PaymentResultFragment extends BaseFragment implements ResultView {
    /**
     * Set only by showSuccess, and only when the order has a date, so it stays null otherwise.
     */
    public String jalaliDate;
    /**
     * HTML text shown on the failed panel; when null or empty the default failed-message string is
     * shown instead.
     */
    public String msgFromBrowser;
    /**
     * Not assigned in this class and must be set before onViewCreated; if it is null, takeView
     * throws, the exception is logged and no order is loaded.
     */
    public ResultPresenter presenter;
    /**
     * Created in onViewCreated; show or hide calls made before that throw and are only logged.
     */
    public LoadingDialog progressDialog;
    /**
     * Stays -1 until onViewCreated replaces it with the order_id argument, which defaults to 0 if
     * the key is absent.
     */
    public int orderId = -1;

    public void showFailed(Order order) {
        try {
            // Show the failed buttons and the scroll view that onViewCreated hid, and swap the
            // success panel out for the failed one.
            getView().findViewById(R.id.after_payment_failed_btns).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.after_payment_scroll_view).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.after_payment_success).setVisibility(View.GONE);
            getView().findViewById(R.id.after_payment_failed).setVisibility(View.VISIBLE);
            ((TextView) getView().findViewById(R.id.activity_after_payment_failed_order_tracking_code)).setText(String.valueOf(order.getOrderId()));
            // Both the fallback string and the browser message go through Html.fromHtml, so tags
            // in either are rendered rather than shown literally.
            if (this.msgFromBrowser == null || this.msgFromBrowser.isEmpty()) {
                ((TextView) getView().findViewById(R.id.activity_after_payment_failed_full_message)).setText(Html.fromHtml(getString(R.string.after_payment_failed_full_message)));
            } else {
                ((TextView) getView().findViewById(R.id.activity_after_payment_failed_full_message)).setText(Html.fromHtml(this.msgFromBrowser));
            }
            // Wired here rather than in onViewCreated, because the confirm listener needs the
            // loaded order.
            getView().findViewById(R.id.activity_after_payment_failed_return_button).setOnClickListener(new FailedReturnListener(this));
            getView().findViewById(R.id.activity_after_payment_failed_confirm_button).setOnClickListener(new ConfirmFailedListener(this, order));
            // Re-layout the root after the visibility swaps above.
            getView().findViewById(R.id.after_payment_root).requestLayout();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    public void hideProgress() {
        try {
            this.progressDialog.dismiss();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    public void showProgress() {
        try {
            this.progressDialog.show();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    /**
     * Logs the purchase event before touching the UI, so a total price that Double.parseDouble
     * rejects (null or non-numeric) throws and leaves the whole success panel hidden.
     */
    public void showSuccess(Order order) {
        Typeface currencyTypeface;
        try {
            Bundle bundle = new Bundle();
            bundle.putString("affiliation", "Acme Store - Online");
            bundle.putDouble("value", Double.parseDouble(order.getTotalPrice()));
            bundle.putString("transaction_id", String.valueOf(order.getOrderNumber()));
            // The currency code follows the foreign flag: foreign orders report USD, all others
            // IRR.
            if (order.isForeign()) {
                bundle.putString("currency", "USD");
            } else {
                bundle.putString("currency", "IRR");
            }
            FirebaseAnalyticsUtil.logEvent(getContext(), "ecommerce_purchase", bundle);
            getView().findViewById(R.id.after_payment_success_btns).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.after_payment_scroll_view).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.after_payment_success).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.after_payment_failed).setVisibility(View.GONE);
            ((TextView) getView().findViewById(R.id.activity_after_payment_success_order_pursuit_code)).setText(String.valueOf(order.getOrderId()));
            // The tracking-code row is shown only for a non-empty trace number; the bank row below
            // needs only a non-null name, so an empty name still shows an empty row.
            if (!(order.getPostTraceNumber() == null || order.getPostTraceNumber().isEmpty())) {
                getView().findViewById(R.id.activity_after_payment_success_order_tracking_code_container).setVisibility(View.VISIBLE);
                ((TextView) getView().findViewById(R.id.activity_after_payment_success_order_tracking_code)).setText(String.valueOf(order.getPostTraceNumber()));
            }
            if (order.getBankName() != null) {
                getView().findViewById(R.id.activity_after_payment_success_transaction_acceptor_port_container).setVisibility(View.VISIBLE);
                ((TextView) getView().findViewById(R.id.activity_after_payment_success_transaction_acceptor_port)).setText(order.getBankName());
            }
            if (order.getOrderDate() != null) {
                // The date line reads as "time  -  jalali date", with two spaces on each side of
                // the dash.
                this.jalaliDate = CommonUtils.convertIsoToJalali(getContext(), order.getOrderDate(), false);
                ((TextView) getView().findViewById(R.id.activity_after_payment_success_date_time)).setText(CommonUtils.extractTimeFromIso(order.getOrderDate()).concat("  -  ").concat(this.jalaliDate));
            }
            boolean isForeign = order.isForeign();
            String totalPrice = order.getTotalPrice();
            TextView amountView = (TextView) getView().findViewById(R.id.activity_after_payment_success_transaction_amount_tv);
            // Foreign amounts use the default typeface at 18sp, others a font loaded from assets
            // at 19sp; a missing asset throws and is caught below.
            if (isForeign) {
                amountView.setText(totalPrice);
                amountView.setTypeface(Typeface.DEFAULT);
                amountView.setTextSize(18.0f);
            } else {
                amountView.setText(totalPrice);
                amountView.setTypeface(Typeface.createFromAsset(amountView.getContext().getAssets(), "fonts/IRANYekanMobileMedium.ttf"));
                amountView.setTextSize(19.0f);
            }
            TextView currencyView = (TextView) getView().findViewById(R.id.activity_after_payment_success_transaction_amount_currency_tv);
            // The currency label pairs the dollar sign with a bold font at 16sp, and the toman
            // title with a regular font at 15sp.
            if (isForeign) {
                currencyView.setText(R.string.all_dollar_sign);
                currencyTypeface = Typeface.createFromAsset(currencyView.getContext().getAssets(), "fonts/IRANYekanMobileBold.ttf");
                currencyView.setTextSize(16.0f);
            } else {
                currencyView.setText(R.string.all_toman_title);
                currencyTypeface = Typeface.createFromAsset(currencyView.getContext().getAssets(), "fonts/IRANYekanMobileRegular.ttf");
                currencyView.setTextSize(15.0f);
            }
            currencyView.setTypeface(currencyTypeface);
            getView().findViewById(R.id.activity_after_payment_success_confirm_button).setOnClickListener(new ConfirmSuccessListener(this, order));
            getView().findViewById(R.id.activity_after_payment_success_return_button).setOnClickListener(new SuccessReturnListener(this));
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    /**
     * The retry action reloads the order; cancelling the dialog hides progress and navigates back.
     */
    public void onConnectionError() {
        try {
            Dialog newConnectionErrorDialogInstance = ViewGenerator.newConnectionErrorDialogInstance(getContext(), new TryAgainListener(this));
            newConnectionErrorDialogInstance.setOnCancelListener(new CancelListener(this));
            newConnectionErrorDialogInstance.show();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Passes false for attachToRoot because the fragment system adds the returned view to the
        // container.
        return layoutInflater.inflate(R.layout.fragment_after_payment, viewGroup, false);
    }

    /**
     * Dismisses the dialog so it doesn't outlive the view, then detaches from the presenter so
     * later responses are dropped by its view-null checks.
     */
    public void onDestroyView() {
        super.onDestroyView();
        try {
            if (this.progressDialog != null) {
                this.progressDialog.dismiss();
            }
            this.presenter.dropView();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    public void onError(String message) {
        try {
            Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    /**
     * Re-attaches on becoming visible; hiding does not detach, so the presenter keeps this view
     * while it is hidden.
     */
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            try {
                this.presenter.takeView(this);
            } catch (Exception e) {
                CommonUtils.log(e);
            }
        }
    }

    /**
     * Does nothing here; the presenter has already hidden the progress dialog before calling it.
     */
    public void onUnAuthorized() {
    }

    /**
     * The order matters: the dialog must exist and the view must be attached before loadOrder,
     * because loadOrder calls showProgress at once.
     */
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        try {
            // Content stays hidden until showSuccess or showFailed makes the scroll view visible.
            getView().findViewById(R.id.after_payment_scroll_view).setVisibility(View.GONE);
            this.progressDialog = new LoadingDialog(getContext());
            // Missing arguments make the next line throw; the exception is logged and no load
            // starts.
            Bundle arguments = getArguments();
            this.orderId = arguments.getInt("order_id", 0);
            this.msgFromBrowser = arguments.getString("msg_from_browser");
            this.presenter.takeView(this);
            this.presenter.loadOrder(new SharedPreferencesHelper().getCookies(), this.orderId);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    /**
     * Opens OrderDetailsFragment in the current tab with the order id converted to a string; the
     * trace number and date may be null, depending on which panel's button called this.
     */
    public final void sendOrderAction(int orderId, String orderDate, String postTraceNumber, boolean isForeign) {
        try {
            FragmentUtils.sendActionToActivity(OrderDetailsFragment.newInstance(String.valueOf(orderId), postTraceNumber, orderDate, isForeign), BaseFragment.currentTab, true, this.fragmentInteractionCallback);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }
}
