package app.product.listeners;

import android.view.View;

import ir.talneto.gajmarket.account.model.User;
import ir.talneto.gajmarket.product.model.NotificationType;
import ir.talneto.gajmarket.product.model.NotifyMe;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.SharedPreferencesHelper;
import ir.talneto.gajmarket.views.MultiStateEditText;

/**
 * Validates any contact fields being edited, then sends a notify-me request for the current
 * product.
 */
public final class NotifyMeClickListener implements View.OnClickListener {

    public final ProductFragment fragment;
    public final User user;

    public NotifyMeClickListener(ProductFragment productFragment, User user) {
        super();
        fragment = productFragment;
        this.user = user;
    }

    @Override
    public final void onClick(View view) {
        String str;
        String str2;
        ProductFragment productFragment = fragment;
        User user2 = this.user;
        // A phone number passes when it starts with "0" and has at least 11 characters. For
        // example, "0" followed by ten digits passes, and ten characters fail.
        if (productFragment.phonePending) {
            MultiStateEditText multiStateEditText = productFragment.notifyPhoneEdit;
            boolean z = false;
            try {
                if (!multiStateEditText.isEnabled()) {
                    // A disabled field counts as not registered, and no error is shown.
                    z = false;
                } else if (multiStateEditText.getText().toString().isEmpty() || !multiStateEditText.getText().toString().startsWith("0") || multiStateEditText.getText().toString().length() < 11) {
                    multiStateEditText.setHasError(true);
                } else {
                    z = true;
                }
                // On invalid input only the error flag is set, and mobileRegistered becomes false.
                // If an exception occurs, the previous value stays.
                productFragment.mobileRegistered = z;
            } catch (Exception e) {
                CommonUtils.log(e);
            }
        }
        if (productFragment.emailPending) {
            MultiStateEditText multiStateEditText2 = productFragment.notifyEmailEdit;
            boolean z2 = false;
            try {
                if (!multiStateEditText2.isEnabled()) {
                    z2 = false;
                } else if (multiStateEditText2.getText().toString().isEmpty() || !multiStateEditText2.getText().toString().trim().matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+")) {
                    multiStateEditText2.setHasError(true);
                } else {
                    z2 = true;
                }
                productFragment.emailRegistered = z2;
            } catch (Exception e2) {
                CommonUtils.log(e2);
            }
        }
        boolean mobileSelected = productFragment.mobileSelected;
        // Goes on only when every selected channel validated; otherwise nothing is sent.
        if (!mobileSelected || productFragment.mobileRegistered) {
            boolean emailSelected = productFragment.emailSelected;
            if (!emailSelected || productFragment.emailRegistered) {
                // Without saved contact info, both values come from the edit fields.
                if (!productFragment.hasContactInfo) {
                    if (emailSelected) {
                        str = productFragment.notifyEmailEdit.getText().toString();
                    } else {
                        str = "";
                    }
                    if (productFragment.mobileSelected && productFragment.mobileRegistered) {
                        str2 = productFragment.notifyPhoneEdit.getText().toString();
                    } else {
                        str2 = "";
                    }
                } else {
                    // known contact info is used unless the user is editing it
                    if (mobileSelected) {
                        // The edit field wins while the phone is being edited. Otherwise the saved
                        // mobile is used.
                        if (productFragment.phonePending) {
                            str2 = productFragment.notifyPhoneEdit.getText().toString();
                        } else {
                            str2 = user2.getMobile();
                        }
                    } else {
                        str2 = "";
                    }
                    if (productFragment.emailSelected) {
                        if (productFragment.emailPending) {
                            str = productFragment.notifyEmailEdit.getText().toString();
                        } else {
                            str = user2.getEmail();
                        }
                    } else {
                        str = "";
                    }
                }
                // Sends only when at least one channel has a value and the product is loaded.
                if ((!str2.isEmpty() || !str.isEmpty()) && productFragment.product != null) {
                    productFragment.showProgress();
                    ProductPresenter productPresenter = productFragment.presenter;
                    String cookies = new SharedPreferencesHelper().getCookies();
                    String str3 = "";
                    // An unknown user is sent with an empty user id.
                    if (user2 != null) {
                        str3 = user2.getId();
                    }
                    String id = productFragment.product.getId();
                    NotifyMe notifyMe;
                    try {
                        notifyMe = new NotifyMe();
                        notifyMe.setProductId(id);
                        notifyMe.setUserId(str3);
                        notifyMe.setEventTypeId("1");
                        NotificationType notificationType = new NotificationType();
                        notificationType.setMobile(str2);
                        notificationType.setEmail(str);
                        notifyMe.setNotificationType(notificationType);
                    } catch (Exception e3) {
                        CommonUtils.log(e3);
                        notifyMe = null;
                    }

                    // If building the request failed, null is passed on.
                    productPresenter.setNotifyMe(cookies, notifyMe);
                }
            }
        }
    }
}
