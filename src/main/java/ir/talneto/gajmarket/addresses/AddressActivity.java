/*
 * Lists the addresses a presenter loads with the cookies held by SharedPreferencesHelper, and lets
 * the user open one for editing or delete it. onCreate attaches the screen and starts a load
 * behind the loading dialog. The presenter answers through showAddresses, onAddressDeleted,
 * onConnectionError, onError or onUnAuthorized. Editing starts AddressAddEditActivity with request
 * code 342, and a RESULT_OK return triggers a fresh load. Deleting goes through a confirm dialog,
 * and onAddressDeleted then removes the row at selectedPosition.
 */
package ir.talneto.gajmarket.addresses;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.addresses.activities.AddressAddEditActivity;
import ir.talneto.gajmarket.addresses.model.Addresses;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.SharedPreferencesHelper;
import ir.talneto.gajmarket.utils.ViewGenerator;
import ir.talneto.gajmarket.views.activities.BaseCompatActivity;
import ir.talneto.gajmarket.views.adapters.AddressAdapter;
import ir.talneto.gajmarket.views.dialogs.LoadingDialog;

import app.address.controller.AddAddressButtonListener;
import app.address.controller.AddAddressClickListener;
import app.address.controller.AddAddressMenuListener;
import app.address.controller.AddressListPresenter;
import app.address.controller.AddressListView;
import app.address.controller.BackClickListener;
import app.address.controller.BackPressCancelListener;
import app.address.controller.DismissProgressCancelListener;
import app.address.controller.ReloadAddressesListener;
import app.address.controller.SelectAddressClickListener;

public class AddressActivity extends BaseCompatActivity implements AddressListView, AddressAdapter.OnItemClickListener {

    public RecyclerView addressRecyclerView;
    public AddressAdapter addressAdapter;
    /**
     * Set to true before each load request.
     */
    public boolean isLoading;
    public AddressListPresenter presenter;
    public SharedPreferencesHelper preferencesHelper;
    public LoadingDialog progressDialog;
    public Dialog confirmDialog;
    /**
     * Index of the row being deleted, which onAddressDeleted removes from the adapter. Nothing in
     * this class assigns it, so it must already hold the confirmed row.
     */
    public int selectedPosition;

    @Override
    public void onAddressDeleted() {
        try {
            progressDialog.dismiss();
            // The row is removed locally rather than by reloading the list.
            addressAdapter.removeItem(selectedPosition);
            Snackbar snackbar = Snackbar
                    .make(addressRecyclerView, getResources().getString(R.string.address_removed_from_list), Snackbar.LENGTH_LONG);
            snackbar.show();
            // The emptiness check runs after the removal, so deleting the last address (count 1 to
            // 0) swaps the list for the placeholder and binds its add button to
            // AddAddressButtonListener.
            if (addressAdapter == null || addressAdapter.getItemCount() <= 0) {
                findViewById(R.id.activity_address_empty_place_holder).setVisibility(View.VISIBLE);
                findViewById(R.id.activity_address_empty_place_holder_add_address_btn).setOnClickListener(new AddAddressButtonListener(this));
                findViewById(R.id.activity_address_list_continer).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 342 is the request code onAddressClick uses to open the editor. Only an OK return
        // reloads all addresses, so backing out of the editor leaves the list unchanged.
        if (requestCode == 342 && resultCode == RESULT_OK) {
            try {
                progressDialog.show();
                isLoading = true;
                presenter.loadAddresses(preferencesHelper.getCookies(), CommonUtils.AddressType.ALL);
            } catch (Exception e) {
                CommonUtils.log(e);
            }
        }
    }

    @Override
    public void onAddressClick(int position, boolean isDeleteClicked) {
        try {
            // A plain tap opens the editor with the item and its isForeign flag, while a delete
            // tap asks for confirmation first.
            if (!isDeleteClicked)
                startActivityForResult(AddressAddEditActivity.createIntent(this, false, addressAdapter.getItemAt(position).isForeign()
                        , false, addressAdapter.getItemAt(position)), 342);
            else {
                confirmDialog = ViewGenerator.newConfirmDialogInstance(this);
                TextView dialogText = confirmDialog.findViewById(R.id.dialog_title);
                dialogText.setText(getString(R.string.do_you_wont_delete_address));
                // The positive button receives the row position, so the deletion target is fixed
                // when the dialog is built.
                confirmDialog.findViewById(R.id.dialog_positive_cv).setOnClickListener(new SelectAddressClickListener(this, position));
                confirmDialog.show();
            }
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
        // Exits with the mirror pair of the entry animation set in onCreate.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onConnectionError() {
        try {
            progressDialog.dismiss();
            // Retry goes to ReloadAddressesListener and cancelling goes to
            // DismissProgressCancelListener.
            Dialog connectionErrorDialog = ViewGenerator.newConnectionErrorDialogInstance(this, new ReloadAddressesListener(this));
            connectionErrorDialog.setOnCancelListener(new DismissProgressCancelListener(this));
            connectionErrorDialog.show();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        try {
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            progressDialog = new LoadingDialog(this);
            TextView activityTitle = findViewById(R.id.result_list_title_tv);
            activityTitle.setText(R.string.my_address);
            findViewById(R.id.result_list_back_img).setOnClickListener(new BackClickListener(this));
            // Cancelling the loading dialog is handled by BackPressCancelListener, which holds
            // this activity.
            progressDialog.setOnCancelListener(new BackPressCancelListener(this));
            preferencesHelper = new SharedPreferencesHelper();
            // The view is attached before the first load request is sent.
            presenter.takeView(this);
            addressRecyclerView = findViewById(R.id.activity_address_rv);
            findViewById(R.id.activity_address_add_button).setOnClickListener(new AddAddressMenuListener(this));
            progressDialog.show();
            isLoading = true;
            presenter.loadAddresses(preferencesHelper.getCookies(), CommonUtils.AddressType.ALL);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // progressDialog is null only if onCreate threw before creating it. dropView undoes
            // takeView.
            if (progressDialog != null)
                progressDialog.dismiss();
            presenter.dropView();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onError(String errorMsg) {
        Toast.makeText(AddressActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // This also runs right after onCreate, so takeView is called twice on first start.
            presenter.takeView(this);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onUnAuthorized() {
        try {
            Toast.makeText(AddressActivity.this, "UnAuthorized", Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void showAddresses(Addresses addresses) {
        try {
            progressDialog.dismiss();
            // A null wrapper, a null list and an empty list all count as no addresses and show the
            // placeholder, whose add button here uses AddAddressClickListener.
            if (addresses == null || addresses.getAddresses() == null || addresses.getAddresses().size() <= 0) {
                findViewById(R.id.activity_address_empty_place_holder).setVisibility(View.VISIBLE);
                findViewById(R.id.activity_address_empty_place_holder_add_address_btn).setOnClickListener(new AddAddressClickListener(this));
                findViewById(R.id.activity_address_list_continer).setVisibility(View.GONE);
            } else {
                findViewById(R.id.activity_address_empty_place_holder).setVisibility(View.GONE);
                findViewById(R.id.activity_address_list_continer).setVisibility(View.VISIBLE);
                // The add-address area shows only when the response says the user can edit
                // addresses.
                if (addresses.isUserCanEditAddresses())
                    findViewById(R.id.add_address_container).setVisibility(View.VISIBLE);
                else
                    findViewById(R.id.add_address_container).setVisibility(View.GONE);
                // Each successful load builds a new adapter that replaces the old one, which is
                // how the reload after an edit shows fresh data.
                addressAdapter = new AddressAdapter(AddressActivity.this, addresses, this);
                addressRecyclerView.setLayoutManager(new LinearLayoutManager(AddressActivity.this, RecyclerView.VERTICAL, false));
                addressRecyclerView.setAdapter(addressAdapter);
                addressRecyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
                    @Override
                    public boolean onFling(int velocityX, int velocityY) {
                        try {
                            // Passes the fling to a nested-scrolling parent with consumed set to
                            // false, then returns false so the RecyclerView still runs its own
                            // fling.
                            addressRecyclerView.dispatchNestedFling(velocityX, velocityY, false);
                        } catch (Exception e) {
                            CommonUtils.log(e);
                        }
                        return false;
                    }
                });
            }
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }
}
