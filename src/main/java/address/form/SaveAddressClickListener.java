/*
 * Turns the add/edit form into a JSON request: a FormAddress snapshot is validated by the
 * presenter for the current mode, and only then are its non-empty fields trimmed into a
 * JSONObject, the progress dialog shown and the body sent to addAddress or editAddress with the
 * stored cookies. A failed check dismisses the progress dialog instead.
 */
package address.form;

import android.app.Dialog;
import android.view.View;

import ir.talneto.gajmarket.addresses.activities.AddressAddEditActivity;
import ir.talneto.gajmarket.addresses.model.Address;
import ir.talneto.gajmarket.utils.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class SaveAddressClickListener implements View.OnClickListener {
    public final AddressAddEditActivity activity;

    public SaveAddressClickListener(AddressAddEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            Address address = new FormAddress(activity);
            if (activity.presenter.validateAddress(activity.isForeign, address)) {
                JSONObject object = new JSONObject();
                try {
                    // Foreign addresses skip this block, so any state, city or phone values they
                    // hold are left out of the body.
                    if (!activity.isForeign) {
                        // Domestic addresses always use the fixed home country
                        activity.countryId = "143";
                        activity.countryName = "Iran (Islamic Republic of)";
                        if (address.getStateName() != null && !address.getStateName().isEmpty()) {
                            // The id is read from the activity while the name comes from the
                            // snapshot, and both are sent together only when the name is
                            // non-empty.
                            object.put("stateId", activity.stateId);
                            object.put("stateName", address.getStateName().trim());
                        }
                        if (address.getCityName() != null && !address.getCityName().isEmpty()) {
                            object.put("cityId", activity.cityId);
                            object.put("cityName", address.getCityName().trim());
                        }
                        if (address.getPhoneCode() != null && !address.getPhoneCode().isEmpty()) {
                            object.put("phoneCode", address.getPhoneCode().trim());
                        }
                        if (address.getPhoneNumber() != null && !address.getPhoneNumber().isEmpty()) {
                            object.put("phoneNumber", address.getPhoneNumber().trim());
                        }
                    }
                    // For foreign addresses countryId and countryName are whatever the activity
                    // already holds, since only the domestic branch overwrites them.
                    address.setCountryId(activity.countryId);
                    address.setCountryName(activity.countryName);
                    // Each value is checked for emptiness before trimming; for example, a first
                    // name typed as " Sam " is sent as "Sam".
                    if (address.getFirstName() != null && !address.getFirstName().isEmpty()) {
                        object.put("firstname", address.getFirstName().trim());
                    }
                    if (address.getLastName() != null && !address.getLastName().isEmpty()) {
                        object.put("lastname", address.getLastName().trim());
                    }
                    // The country id is sent only alongside a non-empty country name; with an
                    // empty name neither key appears.
                    if (address.getCountryName() != null && !address.getCountryName().isEmpty()) {
                        object.put("countryId", address.getCountryId());
                        object.put("countryName", address.getCountryName());
                    }
                    if (address.getPostalCode() != null && !address.getPostalCode().isEmpty()) {
                        object.put("postalCode", address.getPostalCode().trim());
                    }
                    if (address.getAddress() != null && !address.getAddress().isEmpty()) {
                        object.put("address", address.getAddress().trim());
                    }
                    if (address.getCellPhoneNumber() != null && !address.getCellPhoneNumber().isEmpty()) {
                        object.put("cellphoneNumber", address.getCellPhoneNumber().trim());
                    }
                    if (address.getEmail() != null && !address.getEmail().isEmpty()) {
                        object.put("email", address.getEmail().trim());
                    }
                    // isForeign is written on every path, so each body holds at least this key.
                    object.put("isForeign", activity.isForeign);
                    String body = object.toString();
                    // The dialog is shown only after every put has succeeded; a JSONException
                    // skips both the dialog and the request.
                    Dialog dialog = activity.progressDialog;
                    if (dialog != null) {
                        dialog.show();
                    }
                    // addAddress sends only cookies and body, while editAddress also sends the
                    // stored addressId.
                    if (activity.isNewAddress) {
                        activity.presenter.addAddress(activity.preferencesHelper.getCookies(), body);
                    } else {
                        activity.presenter.editAddress(activity.preferencesHelper.getCookies(), activity.addressId, body);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (activity.progressDialog != null) {
                // A retry shows the dialog before this check, so a failed check closes it.
                activity.progressDialog.dismiss();
            }
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }
}
