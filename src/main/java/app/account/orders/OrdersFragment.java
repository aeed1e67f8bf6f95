/*
 * Shows a list of orders. When its view is built, it attaches itself to the presenter, shows a
 * loading dialog and asks for orders using the cookies stored in shared preferences. The presenter
 * answers through showOrders, onError or onConnectionError, and each of these dismisses the dialog
 * first. A connection error offers a retry that repeats the load, and cancelling either dialog
 * leaves the screen. Destroying the view detaches it from the presenter, so results that arrive
 * later are dropped.
 */
package app.account.orders;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.account.fragments.orders.model.Order;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.FragmentUtils;
import ir.talneto.gajmarket.utils.SharedPreferencesHelper;
import ir.talneto.gajmarket.utils.ViewGenerator;
import ir.talneto.gajmarket.views.adapters.OrderAdapter;

import java.util.List;

import app.base.BaseFragment;
import app.login.presenter.OrderDetailsFragment;
import ir.talneto.gajmarket.views.dialogs.LoadingDialog;

public class OrdersFragment extends BaseFragment implements OrdersView, OrderAdapter.OnDetailsListener {

    /**
     * Must be set before onViewCreated runs; if it is null, the setup there throws, the error is
     * caught and logged, and no load starts.
     */
    public OrdersPresenter mPresenter;

    public RecyclerView mOrdersList;
    public LinearLayout mNoOrdersContainer;
    /**
     * Created in onViewCreated; the retry and cancel listeners also show or dismiss it.
     */
    public LoadingDialog progressDialog;

    /**
     * Supplies the cookies that are passed as the token to every order load, retries included.
     */
    public SharedPreferencesHelper sharedPreferencesHelper;


    @Override
    public void onError(String error) {
        try {
            progressDialog.dismiss();
            Toast.makeText(getContext(), error, Toast.LENGTH_LONG).show();
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }

    }


    @Override
    public void showOrders(List<Order> orderList) {
        try {
            progressDialog.dismiss();
            // A null or empty list takes the else branch, which shows the empty-state container
            // and hides the list; a list of three orders fills the list instead.
            if (orderList != null && orderList.size() > 0) {
                OrderAdapter mAdapter = new OrderAdapter(orderList, this::onClick);
                mOrdersList.setLayoutManager(new LinearLayoutManager(getContext()));
                mOrdersList.setAdapter(mAdapter);
            } else {
                mNoOrdersContainer.setVisibility(View.VISIBLE);
                mOrdersList.setVisibility(View.GONE);

            }
        } catch (Exception ex) {
            // Any failure while binding falls back to the same empty state as having no orders.
            mNoOrdersContainer.setVisibility(View.VISIBLE);
            mOrdersList.setVisibility(View.GONE);
            CommonUtils.log(ex);
        }
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_order, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        try {


            progressDialog = new LoadingDialog(getContext());
            progressDialog.setOnCancelListener(new OrdersCancelListener(this));


            TextView title = view.findViewById(R.id.result_list_title_tv);
            title.setText(getResources().getString(R.string.my_orders));

            view.findViewById(R.id.result_list_back_img).setOnClickListener(new OrdersBackClickListener(this));

            // The view is attached before the load starts, so the presenter's null check does not
            // discard the result.
            mPresenter.takeView(this);

            mNoOrdersContainer = view.findViewById(R.id.order_no_order_container_lnr);
            mOrdersList = view.findViewById(R.id.orders_list_rv);

            sharedPreferencesHelper = new SharedPreferencesHelper();

            // The views and the helper are assigned before the load, so any result callback finds
            // them set; the dialog stays up until a callback dismisses it.
            progressDialog.show();
            mPresenter.loadOrders(sharedPreferencesHelper.getCookies());
        } catch (Exception e) {
            CommonUtils.log(e);
        }

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The view is only reattached when shown again; hiding does not detach it, so results
        // still reach the fragment while it is hidden.
        if (!hidden) {
            try {
                mPresenter.takeView(this);
            } catch (Exception ex) {
                CommonUtils.log(ex);
            }
        }

    }


    @Override
    public void onConnectionError() {
        try {
            progressDialog.dismiss();
            // The retry listener shows the loading dialog again and repeats the load with the
            // stored cookies.
            Dialog dialog = ViewGenerator.newConnectionErrorDialogInstance(getContext(), new OrdersRetryListener(this));
            dialog.setOnCancelListener(new OrdersDialogCancelListener(this));
            dialog.show();
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }


    @Override
    public void onUnAuthorized() {
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            progressDialog.dismiss();
            // After dropView, the presenter's null checks drop any result that arrives later.
            mPresenter.dropView();
        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }

    @Override
    public void onClick(int id, Order order, String title) {
        try {
            // currentTab and fragmentInteractionCallback are inherited; the details screen
            // receives the order id, the trace post code, the tapped title and the foreign flag.
            FragmentUtils.sendActionToActivity(OrderDetailsFragment.newInstance(order.getId(), order.getOrderTracePostCode(), title, order.isForeign()), currentTab, true, fragmentInteractionCallback);

        } catch (Exception ex) {
            CommonUtils.log(ex);
        }
    }


}
