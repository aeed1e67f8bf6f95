/*
 * Runs the basket payment step. Each request shows progress on the attached view, calls the
 * payment API delegate with a cookie string built from stored preferences plus the foreign-sell
 * flag, and sends the delegate's outcome back to the view after hiding progress. Every request
 * reports one of four outcomes: loaded data, an error message, a connection error or an
 * unauthorized response. The view is attached with takeView and cleared with dropView, and each
 * use of it checks isMvpNotNull first, so a response that arrives while no view is attached is
 * dropped silently. The two text methods build small HTML labels from string resources with
 * MessageFormat.
 */
package app.basket.payment;

import android.content.Context;

import basket.payment.data.PaymentApi;
import basket.payment.data.PaymentApiDelegate;
import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.basket.steps.fragment.basket_payment.model.Bank;
import ir.talneto.gajmarket.basket.steps.fragment.basket_payment.model.Order;
import ir.talneto.gajmarket.basket.steps.fragment.basket_payment.model.PaymentGetDataResponseModel;
import ir.talneto.gajmarket.basket.steps.fragment.basket_payment.model.PlaceOrderRequestModel;
import ir.talneto.gajmarket.main.MainActivity;
import ir.talneto.gajmarket.utils.SharedPreferencesHelper;

import java.text.MessageFormat;
import java.util.List;
import java.util.Objects;

/**
 * Presenter for the basket payment step.
 */
public class PaymentPresenterImpl implements PaymentPresenter {


    /**
     * Null until takeView and again after dropView, so every use of the view is guarded by
     * isMvpNotNull.
     */
    public PaymentView view;
    /**
     * Fixed at construction, and every request in this class goes through it.
     */
    public final PaymentApiDelegate api;


    public PaymentPresenterImpl(final PaymentApiDelegate api) {
        // A null delegate fails here with NullPointerException, so later calls can rely on api
        // being set.
        this.api = Objects.requireNonNull(api);
    }

    /**
     * Replaces any earlier view without a check. A request still in flight reports to whichever
     * view is attached when its response arrives.
     */
    @Override
    public void takeView(PaymentView view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        // Requests already sent are not cancelled; their callbacks find the view null and skip
        // every view call.
        view = null;
    }

    /**
     * @param name  address to be shown in message
     * @param isPlaced whether to use the English left-to-right layout
     * @return HTML label "address : {name}"
     */
    @Override
    public String getPaymentStatusText(Context context, String name, boolean isPlaced) {
        // MessageFormat reads text in single quotes as literal and drops the quotes, so
        // color='#999999' comes out as color=#999999. A literal quote in these patterns must be
        // written twice.
        if (isPlaced) {
            // {0} is the English address label, {1} the colon string and {2} the name.
            // MessageFormat writes a null argument as the text null.
            return MessageFormat.format("<span style\"direction:ltr\"><font color='#999999'>{0}{1} </font><font color='#333333'>{2}</font></span>",
                    context.getString(R.string.en_address), context.getString(R.string.all_colon), name);
        } else {
            // The right-to-left form puts a tab, not a colon, after the label: {0} is the address
            // label and {1} the name.
            return MessageFormat.format("<span style=\"direction:rtl\"><font color='#999999'>{0}\t</font><font color='#333333'>{1}</font></span>",
                    context.getString(R.string.address), name);
        }
    }


    @Override
    public void placeOrder(PlaceOrderRequestModel placeOrderRequestModel) {
        // Progress is shown only when a view is attached, but the request is sent either way.
        if(isMvpNotNull()) {
            view.showProgress();
        }
        // The cookies are rebuilt at this moment, so every request carries the current preference
        // values and foreign-sell flag.
        api.placeOrder(
                buildCookies(),
                placeOrderRequestModel,
                new PaymentApi.PlaceOrderCallback() {
                    // Each callback checks the view again because dropView may have run before the
                    // response arrives.
                    @Override
                    public void onDataLoaded(Order order) {
                        if(isMvpNotNull()) {
                            // Progress is hidden before the result is shown, and every outcome
                            // does the same, so the spinner from the start of the request is
                            // always closed when a view is present.
                            view.hideProgress();
                            view.showOrder(order);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if(isMvpNotNull()) {
                            view.hideProgress();
                            view.onError(error);
                        }
                    }

                    @Override
                    public void onConnectionError() {
                        if(isMvpNotNull()) {
                            view.hideProgress();
                            view.onConnectionError();
                        }
                    }

                    @Override
                    public void onUnAuthorized() {
                        if(isMvpNotNull()) {
                            view.hideProgress();
                            view.onUnAuthorized();
                        }
                    }
                }
        );
    }

    @Override
    public void refreshPaymentData() {
        if(isMvpNotNull()) {
            view.showProgress();
        }
        api.fetchPaymentInfo(
                buildCookies(),
                new PaymentApi.PaymentInfoCallback() {
                    @Override
                    public void onDataLoaded(Integer cartItemsCount) {
                        // The item count is passed to showItemsCount as the same boxed Integer the
                        // delegate delivered.
                        if(isMvpNotNull()) {
                            view.hideProgress();
                            view.showItemsCount(cartItemsCount);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if(isMvpNotNull()) {
                            view.hideProgress();
                            view.onError(error);
                        }
                    }

                    @Override
                    public void onConnectionError() {
                        if(isMvpNotNull()) {
                            view.hideProgress();
                            view.onConnectionError();
                        }
                    }

                    @Override
                    public void onUnAuthorized() {
                        if(isMvpNotNull()) {
                            view.hideProgress();
                            view.onUnAuthorized();
                        }
                    }
                }
        );
    }


    @Override
    public void requestPaymentData() {
        if(isMvpNotNull()) {
            view.showProgress();
        }
        // This method sends the delivery-info request, and its success hands the bank list to
        // showBanks.
        api.fetchDeliveryInfo(
                buildCookies(),
                new PaymentApi.DeliveryInfoCallback() {
                    @Override
                    public void onDataLoaded(List<Bank> banks) {
                        if(isMvpNotNull()) {
                            view.hideProgress();
                            view.showBanks(banks);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if(isMvpNotNull()) {
                            view.hideProgress();
                            view.onError(error);
                        }
                    }

                    @Override
                    public void onConnectionError() {
                        if(isMvpNotNull()) {
                            view.hideProgress();
                            view.onConnectionError();
                        }
                    }

                    @Override
                    public void onUnAuthorized() {
                        if(isMvpNotNull()) {
                            view.hideProgress();
                            view.onUnAuthorized();
                        }
                    }
                }
        );
    }

    @Override
    public void updateDeliveryMethod(String addressId, String shippingMethodId, boolean useRewards) {
        if(isMvpNotNull()) {
            view.showProgress();
        }

        // Integer.valueOf throws NumberFormatException for a null or non-numeric id before any
        // request is made. The results are unboxed to int.
        api.updateDeliveryMethod(
                buildCookies(),
                Integer.valueOf(addressId),
                Integer.valueOf(shippingMethodId),
                useRewards,
                new PaymentApi.UpdateDeliveryCallback() {
                    @Override
                    public void onDataLoaded(PaymentGetDataResponseModel paymentData) {
                        if(isMvpNotNull()) {
                            view.hideProgress();
                            // useRewards is captured from the method's argument, so the view
                            // renders the data with the same flag that was sent in the request.
                            view.showPaymentData(paymentData, useRewards);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if(isMvpNotNull()) {
                            view.hideProgress();
                            view.onError(error);
                        }
                    }

                    @Override
                    public void onConnectionError() {
                        if(isMvpNotNull()) {
                            view.hideProgress();
                            view.onConnectionError();
                        }
                    }

                    @Override
                    public void onUnAuthorized() {
                        if(isMvpNotNull()) {
                            view.hideProgress();
                            view.onUnAuthorized();
                        }
                    }
                }
        );
    }


    /**
     * Appends gajmarket.foreignsell=<flag> straight onto the stored cookie string, with no
     * separator added here. For example, stored "x=1; " and flag true give "x=1;
     * gajmarket.foreignsell=true". Preferences are read again for every request.
     */
    public final String buildCookies(){
        // A new helper is made on every call, so nothing read from preferences is cached between
        // requests.
        SharedPreferencesHelper sharedPreferencesHelper = new SharedPreferencesHelper();
        // MainActivity.foreignSell is read when the string is built, so a change to it applies
        // from the next request onward.
        return sharedPreferencesHelper.getCookies()
                .concat("gajmarket.foreignsell=")
                .concat(String.valueOf(MainActivity.foreignSell));
    }

    public boolean isMvpNotNull() {
        // The only check made before any use of the view in this class.
        return view != null;
    }

    @Override
    public String getPaymentText(Context context, String address, boolean isPlaced) {
        // Same layout as getPaymentStatusText, with the "to" label for the left-to-right form and
        // the deliver-to title for the right-to-left form.
        if (isPlaced) {
            // {0} is the English "to" label, {1} the colon string and {2} the address, the same
            // layout as getPaymentStatusText's left-to-right form.
            return MessageFormat.format("<span style=\"direction:ltr\"><font color='#999999'>{0}{1} </font><font color='#333333'>{2}</font></span>",
                    context.getString(R.string.en_to), context.getString(R.string.all_colon), address);
        } else {
            // {0} is the deliver-to title and {1} the address, separated by a tab as in the
            // right-to-left status text.
            return MessageFormat.format("<span style=\"direction:rtl\"><font color='#999999'>{0}\t</font><font color='#333333'>{1}</font></span>",
                    context.getString(R.string.payment_deliver_to_title), address);
        }
    }
}
