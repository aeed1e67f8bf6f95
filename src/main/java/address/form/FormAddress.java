/*
 * Snapshots the form into an Address: the constructor copies the text of ten input views into the
 * address fields once, so later edits to the views do not change this object. Country fields are
 * left unset here, and SaveAddressClickListener fills them in before it builds the request body.
 */
package address.form;

import ir.talneto.gajmarket.addresses.activities.AddressAddEditActivity;
import ir.talneto.gajmarket.addresses.model.Address;

public class FormAddress extends Address {

    public final AddressAddEditActivity activity;

    public FormAddress(AddressAddEditActivity activity) {
        super();
        this.activity = activity;
        setFirstName(activity.nameEdit.getText().toString());
        setLastName(activity.familyEdit.getText().toString());
        setPostalCode(activity.postalCodeEdit.getText().toString());
        setAddress(activity.addressEdit.getText().toString());
        setCellPhoneNumber(activity.mobileEdit.getText().toString());
        setEmail(activity.emailEdit.getText().toString());
        setStateName(activity.stateText.getText().toString());
        setPhoneCode(activity.phoneCodeEdit.getText().toString());
        setPhoneNumber(activity.phoneNumberEdit.getText().toString());
        setCityName(activity.cityText.getText().toString());
    }
}
