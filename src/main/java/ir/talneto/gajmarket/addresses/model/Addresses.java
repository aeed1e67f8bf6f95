/*
 * Carries the address endpoint's response: the user's address list and a flag saying whether the
 * user may edit those addresses. Both fields are plain values read and written through the
 * accessors with no checks. The list can therefore be null, and the flag stays false until it is
 * set.
 */
package ir.talneto.gajmarket.addresses.model;

import java.util.List;

/**
 * Handles Response structure of Address endpoint
 */
public class Addresses {
    /*******************************************************
     ************************ Attrs ************************
     *******************************************************/
    private List<Address> addresses;                        // Addresses of user
    private boolean userCanEditAddresses;                   // User access to edit addresses or not

    /*******************************************************
     ******************* Getters & Setters *****************
     *******************************************************/
    public List<Address> getAddresses() {
        return addresses;
    }
    public boolean isUserCanEditAddresses() {
        return userCanEditAddresses;
    }
    public void setAddresses(List<Address> addresses) {
        this.addresses = addresses;
    }
    public void setUserCanEditAddresses(boolean userCanEditAddresses) {
        this.userCanEditAddresses = userCanEditAddresses;
    }
}
