/*
 * Basket step where the user picks a delivery address and a shipping method before payment. On
 * view creation it builds the loading dialog, attaches itself to the presenter and requests
 * addresses; picking an address requests that address's shipping methods, and picking a method
 * recolours the container's continue button. Continue asks the presenter to confirm the address,
 * and on success navigateToPayment passes both selected ids to the payment fragment. The navigator
 * field is cast to BasketContainerFragment throughout, and request code 486 links the add/edit
 * screen's result to a reload of the address list.
 */
package app.basket.address;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.addresses.activities.AddressAddEditActivity;
import ir.talneto.gajmarket.addresses.model.Address;
import ir.talneto.gajmarket.addresses.model.Addresses;
import ir.talneto.gajmarket.basket.steps.fragment.basket_address.model.ShippingMethod;
import ir.talneto.gajmarket.loginRegister.LoginRegisterActivity;
import ir.talneto.gajmarket.main.MainActivity;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.SharedPreferencesHelper;
import ir.talneto.gajmarket.utils.ViewGenerator;
import ir.talneto.gajmarket.views.adapters.AddressAdapter;
import ir.talneto.gajmarket.views.adapters.ShipmentMethodAdapter;

import java.util.List;

import app.basket.ui.BasketContainerFragment;
import app.basket.ui.ScrollToBottomRunnable;
import ir.talneto.gajmarket.views.dialogs.LoadingDialog;

public class BasketAddressFragment extends dagger.android.support.DaggerFragment implements AddressView, AddressAdapter.OnItemActionListener, ShipmentMethodAdapter.OnItemCheckChangeListener, AddressAdapter.OnItemClickListener {
    public RecyclerView addressList;
    public RecyclerView shipmentMethodList;
    /**
     * Stays null until showAddresses receives a non-empty list; onContinueClick and
     * AddressCancelListener read null as meaning that no addresses were shown.
     */
    public AddressAdapter addressAdapter;
    public ShipmentMethodAdapter shipmentMethodAdapter;
    public LoadingDialog loadingDialog;
    public TextView shipmentText;
    public TextView deliverTimeText;
    /**
     * Taken from the totalDeliveryTimeTitle argument, and empty when there are no arguments or the
     * key is absent.
     */
    public String deliverTimeTitle;
    /**
     * Every use casts this to BasketContainerFragment, so it must hold that container; a different
     * type throws ClassCastException, which the surrounding catches only log.
     */
    public Navigator navigator;
    /**
     * Created in onViewCreated, and supplies the cookies passed to every presenter call.
     */
    public SharedPreferencesHelper preferences;
    /**
     * Never assigned in this class; it must already be set when onViewCreated calls takeView on
     * it.
     */
    public AddressPresenter presenter;

    /**
     * Shows a short red snackbar with enlarged text on the fragment's view; any failure, such as
     * the view not existing yet, is logged instead of thrown.
     */
    public final void showSnackbar(final String data) {
        try {
            @NonNull final Snackbar snackbar = Snackbar.make(getView(), data, Snackbar.LENGTH_SHORT);
            final Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
            final TextView tvMsg = snackbarLayout.findViewById(R.id.snackbar_text);
            tvMsg.setTextSize(18);
            snackbarLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.red_color));
            snackbar.show();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    /**
     * Uses the same intent as AddAddressClickListener; request code 486 makes onActivityResult
     * reload the list after a successful add.
     */
    public void onAddressItemAddClick() {
        try {
            startActivityForResult(AddressAddEditActivity.createIntent(getContext(), true, MainActivity.foreignSell, false, null), 486);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void showShippingMethods(List<ShippingMethod> shippingMethodArrayList) {
        try {
            // The help message is hidden even when the list arrives null or empty. In that case
            // any earlier selection is cleared and the methods container is hidden, but the page
            // still scrolls.
            getView().findViewById(R.id.basket_basket_address_help_message).setVisibility(View.GONE);
            if (shippingMethodArrayList != null && shippingMethodArrayList.size() > 0) {
                // A single method fills a one-column grid, and two or more are laid out two per
                // row.
                if (shippingMethodArrayList.size() == 1) {
                    shipmentMethodList.setLayoutManager(new GridLayoutManager(getContext(), 1));
                } else {
                    shipmentMethodList.setLayoutManager(new GridLayoutManager(getContext(), 2));
                }
                shipmentMethodAdapter.setItems(shippingMethodArrayList);
                // Reapplies any preselected method through the same path as a user tap, so the
                // description text and continue button update as well; if several are flagged, the
                // last one wins, because each call deselects all first.
                for (int i = 0; i < shippingMethodArrayList.size(); i++) {
                    if (shippingMethodArrayList.get(i).isSelected()) {
                        onShipmentMethodItemCheckChanged(i, true);
                    }
                }
                getView().findViewById(R.id.basket_address_address_shipment_methods_container).setVisibility(View.VISIBLE);
            } else {
                shipmentMethodAdapter.deselectAll();
                shipmentMethodAdapter.notifyDataSetChanged();
                getView().findViewById(R.id.basket_address_address_shipment_methods_container).setVisibility(View.GONE);
            }
            // Posting the scroll runs it after the new layout is measured, so the page lands on
            // the newly shown section; a missing container view is only logged.
            BasketContainerFragment container = (BasketContainerFragment) navigator;
            try {
                ScrollView scrollView = (ScrollView) container.getView().findViewById(R.id.basket_activity_scrollbar);
                scrollView.post(new ScrollToBottomRunnable(scrollView));
            } catch (Exception e) {
                CommonUtils.log(e);
            }
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    /**
     * Keeps at most one selected address and fetches shipping methods for it. The change is
     * dropped while the RecyclerView is computing layout, because notifyDataSetChanged is not
     * allowed then. With isCash false, every address ends up deselected, but shipping methods are
     * still requested for this one.
     */
    @Override
    public void onAddressItemOptionCheckChanged(int position, boolean isCash, Address address) {
        try {
            if (!addressList.isComputingLayout()) {
                addressAdapter.deselectAll();
                addressAdapter.getItemAt(position).setSelected(isCash);
                addressAdapter.notifyDataSetChanged();
                presenter.loadShippingMethods(preferences.getCookies(), addressAdapter.getItemAt(position).getId());

            }
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    /**
     * Gives three outcomes: with no addresses shown, a snackbar appears; with addresses but none
     * selected, the container shows its address error; with a selection, the presenter starts
     * address confirmation.
     */
    public void onContinueClick() {
        try {
            if (addressAdapter != null && addressAdapter.getItemCount() > 0) {
                if (addressAdapter.getSelectedItem() != null) {
                    presenter.proceedToPayment(preferences.getCookies());
                } else {
                    ((BasketContainerFragment) navigator).showAddressError();
                }
            } else {
                showSnackbar(getString(R.string.need_register_address_for_continue));
            }
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }


    @Override
    public void hideProgress() {
        try {
            loadingDialog.dismiss();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void showProgress() {
        try {
            loadingDialog.show();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    /**
     * Lets the container refresh its continue button first, then shows the message in a long
     * toast.
     */
    @Override
    public void showPaymentError(String errorMessage) {
        try {
            ((BasketContainerFragment) navigator).updateContinueButton();
            Toast.makeText(getContext(), errorMessage, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    /**
     * Called by the presenter after the address is confirmed. It checks both selections again and
     * shows a snackbar for whichever is missing, checking the address first.
     */
    @Override
    public void navigateToPayment() {
        try {
            final Address selectedAddress = addressAdapter.getSelectedItem();
            final ShippingMethod selectedShippingMethod = shipmentMethodAdapter.getSelectedItem();
            if (selectedAddress == null) {
                showSnackbar(getString(R.string.basket_payment_choose_address_message));
            } else if (selectedShippingMethod == null) {
                showSnackbar(getString(R.string.basket_payment_choose_shipment_method_message));
            } else {
                // The numeric shipping id becomes a string, and both ids go as strings in the
                // bundle handed to the container's createFragment for BasketPaymentFragment.
                String addressId = selectedAddress.getId();
                String shipmentId = String.valueOf(shipmentMethodAdapter.getSelectedItem().getId());
                BasketContainerFragment container = (BasketContainerFragment) navigator;
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("key_selected_address_id", addressId);
                    bundle.putString("key_selected_shipping_method_id", shipmentId);
                    container.showFragment(container.createFragment("BasketPaymentFragment", bundle), "BasketPaymentFragment");
                } catch (Exception e) {
                    CommonUtils.log(e);
                }
            }
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void showEmptyAddresses() {

    }

    /**
     * Only a successful result for request 486, from adding or editing an address, reloads the
     * list, using the foreign or inside address type according to MainActivity.foreignSell;
     * cancelled results change nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 486 && resultCode == Activity.RESULT_OK) {
            try {
                presenter.loadAddresses(preferences.getCookies(), MainActivity.foreignSell ? CommonUtils.AddressType.FOREIGN : CommonUtils.AddressType.INSIDE);
            } catch (Exception e) {
                CommonUtils.log(e);
            }
        }
    }

    /**
     * Only taps with isShowItem false open the editor, passing the tapped adapter item under the
     * address extra; the result comes back through request code 486.
     */
    @Override
    public void onAddressClick(int position, boolean isShowItem) {
        if (!isShowItem) {
            try {
                final Intent intent = new Intent(getContext(), AddressAddEditActivity.class);
                intent.putExtra("navigatedFrom", false);
                intent.putExtra("address", addressAdapter.getItemAt(position));
                startActivityForResult(intent, 486);
            } catch (Exception e) {
                CommonUtils.log(e);
            }
        }
    }

    /**
     * Swaps the loading dialog for a connection-error dialog: retry runs RetryAddressListener, and
     * cancel runs AddressCancelListener, which may close the activity when nothing has loaded.
     */
    @Override
    public void onConnectionError() {
        loadingDialog.dismiss();
        final Dialog errorDialog = ViewGenerator.newConnectionErrorDialogInstance(getContext(), new RetryAddressListener(this));
        errorDialog.setOnCancelListener(new AddressCancelListener(this));
        errorDialog.show();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_basket_address, container, false);
    }

    /**
     * Detaching here makes the presenter's null-view checks ignore any replies that arrive after
     * destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            this.presenter.dropView();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onError(String errorMessage) {
        try {
            Toast.makeText(getContext(), errorMessage, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    /**
     * Uses the same single selection as the address list and is likewise skipped during layout. It
     * also shows the method's HTML description and switches the container's continue button to
     * white text on the accent colour.
     */
    @Override
    public void onShipmentMethodItemCheckChanged(int position, boolean isCash) {
        try {
            if (!shipmentMethodList.isComputingLayout()) {
                shipmentMethodAdapter.deselectAll();
                shipmentMethodAdapter.getItemAt(position).setSelected(isCash);
                shipmentMethodAdapter.notifyDataSetChanged();
                shipmentText.setText(Html.fromHtml(shipmentMethodAdapter.getItemAt(position).getDescription()));
                BasketContainerFragment container = (BasketContainerFragment) navigator;
                try {
                    container.continueButtonTitle.setTextColor(ContextCompat.getColor(container.getContext(), android.R.color.white));
                    container.continueButtonCard.setCardBackgroundColor(ContextCompat.getColor(container.getContext(), R.color.colorAccent));
                } catch (Exception e) {
                    CommonUtils.log(e);
                }

            }
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    /**
     * Opens login or registration and shows an authorization toast; this fragment is not closed.
     */
    @Override
    public void onUnAuthorized() {
        try {
            startActivity(LoginRegisterActivity.createIntent(getContext()));
            Toast.makeText(getContext(), getString(R.string.all_authorization_error), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    /**
     * The order matters: preferences and the loading dialog must exist before loadAddresses,
     * because the presenter shows progress at once and the cookies come from preferences.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            preferences = new SharedPreferencesHelper();
            deliverTimeTitle = "";
            if (getArguments() != null) {
                deliverTimeTitle = getArguments().getString("totalDeliveryTimeTitle", "");
            }

            loadingDialog = new LoadingDialog(getContext());
            // Cancelling the loading dialog, for example with back, detaches the presenter and
            // leaves the step.
            loadingDialog.setOnCancelListener(new BackPressCancelListener(this));

            presenter.takeView(this);
            shipmentText = view.findViewById(R.id.basket_address_shipment_txt);
            deliverTimeText = view.findViewById(R.id.basket_order_deliver_time_txt_view);
            deliverTimeText.setText(deliverTimeTitle);
            try {
                presenter.takeView(this);
                // initViews must run before loading, because showAddresses and showShippingMethods
                // use the list views and the shipping adapter it creates.
                initViews(getView());
                presenter.loadAddresses(preferences.getCookies(), MainActivity.foreignSell ? CommonUtils.AddressType.FOREIGN : CommonUtils.AddressType.INSIDE);
            } catch (Exception e) {
                CommonUtils.log(e);
            }
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    /**
     * Shows the list when at least one address came back, and otherwise shows the empty
     * placeholder wired to open the add screen.
     */
    @Override
    public void showAddresses(Addresses addresses) {
        try {
            ((BasketContainerFragment) navigator).updateContinueButton();
            getView().findViewById(R.id.basket_address_empty_place_holder).setVisibility(View.GONE);
            getView().findViewById(R.id.basket_address_address_container).setVisibility(View.VISIBLE);
            if (addresses.getAddresses().size() > 0) {
                if (addresses.isUserCanEditAddresses()) {
                    // Appends a null entry to the returned list itself, so the adapter receives
                    // one more element than the server sent; for example, 3 addresses become 4
                    // entries.
                    addresses.getAddresses().add(null);
                }
                addressList.setHasFixedSize(false);
                // Builds a fresh adapter on every load, so from here on addressAdapter is non-null
                // and continue is allowed to check the selection.
                addressAdapter = new AddressAdapter(null, addresses, this, this::onAddressClick);
                addressList.setAdapter(addressAdapter);
            } else {
                getView().findViewById(R.id.basket_address_address_container).setVisibility(View.GONE);
                getView().findViewById(R.id.basket_address_empty_place_holder).setVisibility(View.VISIBLE);
                getView().findViewById(R.id.activity_address_empty_place_holder_add_address_btn).setOnClickListener(new AddAddressClickListener(this));
            }
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    /**
     * Resets the step to its starting state: methods hidden, help message visible, and a new empty
     * ShipmentMethodAdapter. RetryAddressListener calls it again, which clears any earlier
     * shipping selection. Addresses scroll horizontally.
     */
    public final void initViews(View view) {
        try {
            getView().findViewById(R.id.basket_address_address_shipment_methods_container).setVisibility(View.GONE);
            getView().findViewById(R.id.basket_basket_address_help_message).setVisibility(View.VISIBLE);
            this.addressList = view.findViewById(R.id.basket_address_address_list_rv);
            this.shipmentMethodList = view.findViewById(R.id.basket_address_post_method_rv);
            addressList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            shipmentMethodAdapter = new ShipmentMethodAdapter(BasketAddressFragment.this::onShipmentMethodItemCheckChanged);
            shipmentMethodList.setAdapter(shipmentMethodAdapter);
        } catch (Exception exception) {
            CommonUtils.log(exception);
        }
    }

    /**
     * Empty type; the code here relies on the instance being a BasketContainerFragment.
     */
    public interface Navigator {
    }

}
