/*
 * Fetches the order list once, when the screen is created. It drops foreign orders and shows the
 * rest in a vertical list, or shows a no-orders container when nothing comes back. The request
 * goes through the presenter's API service with an OrdersCallback built on the presenter, and
 * results return through onOrdersLoaded, showMessage and onConnectionError. Tapping a row opens
 * OrderDetailsActivity with the order's id, its postal trace code and a date string supplied by
 * the adapter. onResume only hands the view to the presenter again; it does not reload.
 */
package ir.talneto.gajmarket.account.activities.orders;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.market.ui.account.screens.orders.OrderPresenter;
import app.market.ui.account.screens.orders.OrderView;
import app.market.ui.account.screens.orders.OrdersCallback;
import app.market.ui.account.screens.orders.OrderPresenterImpl;

import app.market.ui.widgets.dialogs.ProductPreviewProgressDialog;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.account.activities.orders.dependent_activity.OrderDetailsActivity;
import ir.talneto.gajmarket.account.activities.orders.model.Order;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.SharedPreferencesHelper;
import ir.talneto.gajmarket.utils.ViewGenerator;
import ir.talneto.gajmarket.views.activities.BaseCompatActivity;
import ir.talneto.gajmarket.views.adapters.OrderAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity
        extends BaseCompatActivity
        implements OrderView, OrderAdapter.OnDetailsListener {

    public RecyclerView ordersRecyclerView;
    public ProductPreviewProgressDialog progressDialog;
    public OrderPresenter presenter;
    public LinearLayout noOrderContainer;
    public SharedPreferencesHelper preferences;
    /*********************************
     * @lifecycle
     *********************************/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        try {
            progressDialog = new ProductPreviewProgressDialog(MyOrderActivity.this);
            // Cancelling the loading dialog leaves the screen instead of waiting on the request.
            progressDialog.setOnCancelListener(dialog -> MyOrderActivity.this.onBackPressed());
            ((TextView) findViewById(R.id.title_tv)).setText(getResources().getString(R.string.my_orders));
            findViewById(R.id.back_img).setOnClickListener(view -> MyOrderActivity.this.finish());
            // The view is handed to the presenter before the request at the end of this block is
            // sent.
            presenter.takeView(this);
            noOrderContainer = findViewById(R.id.order_no_order_container_lnr);
            ordersRecyclerView = findViewById(R.id.orders_list_rv);
            preferences = new SharedPreferencesHelper();
            // This is the only initial load. The dialog stays up until onOrdersLoaded or
            // onConnectionError dismisses it.
            progressDialog.show();
            String cookies = preferences.getCookies();
            // The cast reaches the implementation's API service; any other presenter type throws
            // and is only logged.
            OrderPresenterImpl presenterImpl = (OrderPresenterImpl) presenter;
            presenterImpl.orderApi.service.getOrders(cookies, new OrdersCallback(presenterImpl));

        } catch (Exception exception) {
            CommonUtils.log(exception);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Dismisses the dialog so it does not outlive the activity's window, then gives the
            // view back to the presenter.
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
            // Only hands the view back to the presenter; the order list is not fetched again on
            // resume.
            presenter.takeView(MyOrderActivity.this);
        } catch (Exception exception) {
            CommonUtils.log(exception);
        }
    }

    /*********************************
     * @promises
     *********************************/
    @Override
    public void onOrdersLoaded(List<Order> orders) {
        try {
            progressDialog.dismiss();
            // Example: three orders with one foreign give an adapter with two rows. The
            // placeholder is shown only when the server list itself is null or empty.
            if (orders != null && orders.size() > 0) {
                List<Order> data = new ArrayList<>();
                for (Order order : orders) {
                    if (!order.isForeign())
                        data.add(order);
                }
                OrderAdapter adapter = new OrderAdapter(data, MyOrderActivity.this);
                ordersRecyclerView.setLayoutManager(new LinearLayoutManager(MyOrderActivity.this, LinearLayout.VERTICAL, false));
                ordersRecyclerView.setAdapter(adapter);
            } else {
                noOrderContainer.setVisibility(View.VISIBLE);
                ordersRecyclerView.setVisibility(View.GONE);
            }
        } catch (Exception exception) {
            // Any failure while building the list also falls back to the no-orders placeholder,
            // besides logging.
            noOrderContainer.setVisibility(View.VISIBLE);
            ordersRecyclerView.setVisibility(View.GONE);
            CommonUtils.log(exception);
        }
    }

    @Override
    public void onError() {

    }

    @Override
    public void showMessage(String message) {
        try {
            Toast.makeText(
                    MyOrderActivity.this,
                    message,
                    Toast.LENGTH_LONG
            ).show();
        } catch (Exception exception) {
            CommonUtils.log(exception);
        }
    }

    @Override
    public void onClick(int position, Order order, String date) {
        try {
            // The date string from the adapter is passed through unchanged; OrderDetailsActivity
            // later hands it to convertIsoToJalali.
            startActivity(
                    OrderDetailsActivity.createIntent(
                            MyOrderActivity.this,
                            order.getId(),
                            order.getOrderTracePostCode(),
                            date
                    )
            );
        } catch (Exception exception) {
            CommonUtils.log(exception);
        }
    }

    /*********************************
     * @HandlerMessages
     *********************************/
    @Override
    public void onConnectionError() {
        try {
            progressDialog.dismiss();
            ViewGenerator.newConnectionErrorDialogInstance(MyOrderActivity.this, () -> {
                try {
                    // The retry repeats the same getOrders request with freshly read cookies.
                    progressDialog.show();
                    String cookies = preferences.getCookies();
                    OrderPresenterImpl presenterImpl = (OrderPresenterImpl) presenter;
                    presenterImpl.orderApi.service.getOrders(cookies, new OrdersCallback(presenterImpl));
                } catch (Exception exception) {
                    CommonUtils.log(exception);
                }
            }).show();
        } catch (Exception exception) {
            CommonUtils.log(exception);
        }
    }
}
