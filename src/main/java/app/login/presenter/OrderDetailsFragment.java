/*
 * The screen loads its order on demand. onViewCreated reads the arguments, attaches the fragment
 * to the presenter, binds the views and calls loadDetails. That call hides the content, shows the
 * loader and asks the presenter for the order. The presenter answers through showOrderDetails or
 * one of the ErrorCallback methods, and each of them dismisses the loader first. A connection
 * error offers a retry that runs loadDetails again. onDestroyView dismisses the loader and
 * detaches the fragment from the presenter.
 */
package app.login.presenter;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.account.fragments.orders.model.OrderDetails;
import ir.talneto.gajmarket.data.models.Product;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.SharedPreferencesHelper;
import ir.talneto.gajmarket.utils.StringUtils;
import ir.talneto.gajmarket.utils.ViewGenerator;
import ir.talneto.gajmarket.views.adapters.OrderDetailsItemAdapter;
import ir.talneto.gajmarket.views.dialogs.LoadingDialog;

import java.text.MessageFormat;

import app.base.BaseFragment;

/**
 * Shows one order of the orders list: status, date, trace code, prices, its items and where it is
 * sent. Content stays hidden until the details arrive.
 */
public class OrderDetailsFragment extends BaseFragment implements OrderDetailsView {

    /**
     * Never assigned in this class, so it must be set before onViewCreated runs; takeView there
     * and dropView in onDestroyView bracket the time this fragment is attached to it.
     */
    public OrderDetailsPresenter presenter;
    /**
     * These four come from the arguments written by newInstance. They stay null or false when the
     * fragment was created without arguments.
     */
    public String orderId;
    public String orderDate;
    public String postalTraceCode;
    public boolean isForeign;
    /**
     * This and the views below are filled in by bindViews and read only by showOrderDetails.
     */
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
    /**
     * Created in onViewCreated before loadDetails, which reads the stored cookies from it on the
     * first load and on every retry.
     */
    public SharedPreferencesHelper preferences;
    /**
     * One loader per view. loadDetails shows it, and every presenter callback and onDestroyView
     * dismiss it.
     */
    public LoadingDialog progressDialog;

    /**
     * The keys written here must match the ones onViewCreated reads back; if a key changes on only
     * one side, the matching field keeps its default.
     */
    public static OrderDetailsFragment newInstance(String orderId, String postalTraceCode, String date, boolean isForeign) {
        Bundle args = new Bundle();
        args.putString("order_id", orderId);
        args.putString("postal_trace_code", postalTraceCode);
        args.putString("date", date);
        args.putBoolean("is_foreign", isForeign);
        OrderDetailsFragment fragment = new OrderDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A failure below is only logged and the remaining steps are skipped; for example, a
        // missing presenter leaves the views unbound and nothing loaded.
        try {
            progressDialog = new LoadingDialog(getContext());
            // Cancelling the loader, for example with the back key, leaves the screen rather than
            // staying on an empty page.
            progressDialog.setOnCancelListener(dialog -> fragmentInteractionCallback.onBackButtonCLicked());
            // The fragment is attached and its views are bound before loadDetails sends the
            // request, so showOrderDetails finds its fields already set.
            presenter.takeView(this);
            bindViews(view);
            if (getArguments() != null) {
                orderId = getArguments().getString("order_id");
                orderDate = getArguments().getString("date");
                postalTraceCode = getArguments().getString("postal_trace_code");
                isForeign = getArguments().getBoolean("is_foreign");
            }
            preferences = new SharedPreferencesHelper();
            // The back arrow leaves the screen. The title then shows the order number after its
            // label; with no arguments it reads "null", because String.valueOf turns a null id
            // into that text.
            view.findViewById(R.id.result_list_back_img).setOnClickListener(v -> fragmentInteractionCallback.onBackButtonCLicked());
            ((TextView) view.findViewById(R.id.result_list_title_tv)).setText(
                    getString(R.string.order_number).concat("  ").concat(String.valueOf(orderId)));
            loadDetails();
        } catch (Exception exception) {
            CommonUtils.log(exception);
        }
    }

    /**
     * Hides the content and shows the loader while the details load.
     */
    public final void loadDetails() {
        // Also the retry action of the connection-error dialog, so each retry hides the content
        // and shows the loader again; it relies on getView, so it only works while the view
        // exists.
        getView().findViewById(R.id.order_detail_scroll).setVisibility(View.GONE);
        progressDialog.show();
        // The cookies are read at the time of the call, so a retry sends whatever is stored at
        // that moment.
        presenter.loadOrderDetails(orderId, preferences.getCookies());
    }

    public final void bindViews(View view) {
        statusText = view.findViewById(R.id.order_details_status);
        dateText = view.findViewById(R.id.order_details_date);
        postCodeText = view.findViewById(R.id.order_details_post_code);
        orderSumText = view.findViewById(R.id.order_details_order_sum_price);
        postPriceText = view.findViewById(R.id.order_details_post_price);
        totalPriceText = view.findViewById(R.id.order_details_total_price);
        productCountText = view.findViewById(R.id.order_product_count);
        nameText = view.findViewById(R.id.order_details_name);
        addressText = view.findViewById(R.id.order_details_address);
        mobileText = view.findViewById(R.id.order_details_mobile);
        postMethodText = view.findViewById(R.id.order_details_post_method);
        postPriceDetailsText = view.findViewById(R.id.order_details_post_price_in_details);
        itemsRecyclerView = view.findViewById(R.id.order_details_list_rv);
    }

    @Override
    public void showOrderDetails(OrderDetails details) {
        try {
            // The loader is dismissed and the content shown first. If a later step throws, the
            // exception is logged and the fields not yet filled keep their layout text.
            progressDialog.dismiss();
            getView().findViewById(R.id.order_detail_scroll).setVisibility(View.VISIBLE);
            // MessageFormat puts the item count into {0} with locale digit grouping; for example,
            // 3 items make the text start with "(3 ", and 1200 items would show as 1,200.
            productCountText.setText(MessageFormat.format("({0} کالا)", details.getItems().size()));
            statusText.setText(CommonUtils.orderStatus(getContext(), details.getStatus()));
            // The date shown comes from the arguments, not from the loaded details.
            dateText.setText(CommonUtils.convertIsoToJalali(getContext(), orderDate, false));
            // When there is no trace code, the layout's default text is kept.
            if (!(postalTraceCode == null || postalTraceCode.isEmpty())) {
                postCodeText.setText(postalTraceCode);
            }
            // isForeign chooses the number format here and, below, the dollar sign instead of the
            // toman title.
            orderSumText.setText(StringUtils.formatNumber(details.getOrderTotal(), isForeign));
            TextView currencyText = getView().findViewById(R.id.toman_price_txt);
            String currency = getString(isForeign ? R.string.dollar_sign : R.string.all_toman_title);
            // A null price throws on the comparison below, and the catch then skips the rest of
            // the display.
            String shipmentPrice = details.getShipment().getPrice();
            // The shipping price is text. Both "0" and the localized "free" label count as free
            // shipping.
            if (!shipmentPrice.equals("0") && !shipmentPrice.equals(getString(R.string.all_free_title))) {
                // Any other text must parse as a number: "15000" becomes 15000.0 before
                // formatting. A non-numeric string throws NumberFormatException, which the catch
                // logs, leaving the remaining fields unfilled.
                String price = StringUtils.formatNumber(Double.parseDouble(shipmentPrice), isForeign);
                currencyText.setText(currency);
                currencyText.setTextColor(ContextCompat.getColor(getContext(), R.color.txt_black));
                postPriceText.setVisibility(View.VISIBLE);
                postPriceText.setText(price);
                postPriceDetailsText.setText(price.concat(" ").concat(currency));
            } else {
                // Free shipping hides the price figure and puts the free label, bold and in the
                // accent color, in the currency slot and in the details row.
                postPriceText.setVisibility(View.GONE);
                currencyText.setText(getString(R.string.all_free_title));
                currencyText.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
                currencyText.setTypeface(currencyText.getTypeface(), Typeface.BOLD);
                postPriceDetailsText.setText(getString(R.string.all_free_title));
            }
            totalPriceText.setText(StringUtils.formatNumber(details.getTotalPrice(), isForeign));
            // A tapped item opens its product page in the current tab.
            OrderDetailsItemAdapter adapter = new OrderDetailsItemAdapter(details.getItems(), (v, position) -> {
                Bundle args = new Bundle();
                args.putString("productId", details.getItems().get(position).getId());
                new Product().open(args, currentTab, true, fragmentInteractionCallback);
            }, isForeign);
            // Items scroll horizontally in the order the details list them.
            itemsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            itemsRecyclerView.setAdapter(adapter);
            // A null first or last name throws here through concat, leaving the address, mobile
            // number and shipping method unset.
            nameText.setText(details.getShipment().getAddress().getFirstName().concat(" ")
                    .concat(details.getShipment().getAddress().getLastName()));
            addressText.setText(details.getShipment().getAddress().getAddress());
            // When there is no mobile number, the layout's default text is kept.
            String mobile = details.getShipment().getAddress().getCellPhoneNumber();
            if (!(mobile == null || mobile.isEmpty())) {
                mobileText.setText(mobile);
            }
            postMethodText.setText(details.getShipment().getMethod());
        } catch (Exception exception) {
            CommonUtils.log(exception);
        }
    }

    @Override
    public void onError(String message) {
        try {
            // The presenter's message is shown as it is in a long toast; the content stays hidden
            // and no retry is offered.
            progressDialog.dismiss();
            Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
        } catch (Exception exception) {
            CommonUtils.log(exception);
        }
    }

    @Override
    public void onUnAuthorized() {
        try {
            // Only the loader is dismissed: no message is shown and the content stays hidden.
            progressDialog.dismiss();
        } catch (Exception exception) {
            CommonUtils.log(exception);
        }
    }

    @Override
    public void onConnectionError() {
        try {
            progressDialog.dismiss();
            // Retry runs loadDetails again with the same order id. Cancelling this dialog leaves
            // the screen, as cancelling the loader does.
            Dialog dialog = ViewGenerator.newConnectionErrorDialogInstance(getContext(), this::loadDetails);
            dialog.setOnCancelListener(d -> fragmentInteractionCallback.onBackButtonCLicked());
            dialog.show();
        } catch (Exception exception) {
            CommonUtils.log(exception);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Dismissing here keeps the loader from outliving its view. dropView undoes the
            // takeView done in onViewCreated.
            progressDialog.dismiss();
            presenter.dropView();
        } catch (Exception exception) {
            CommonUtils.log(exception);
        }
    }
}
