/*
 * Handles the confirm click of the notify-me form. It validates any contact field the user is
 * still editing, then, if every selected channel has a registered value, sends a notify-me request
 * for the fragment's product through the presenter. It reads and writes the fragment's pending,
 * selected and registered flags, which ShowEmailListener and ShowEditEmailListener also set, so
 * those listeners decide whether the stored user email or the edited text is sent.
 */
package app.product.listeners;

import android.view.View;

import ir.talneto.gajmarket.account.model.User;
import ir.talneto.gajmarket.product.model.NotificationType;
import ir.talneto.gajmarket.product.model.NotifyMe;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.SharedPreferencesHelper;
import ir.talneto.gajmarket.views.MultiStateEditText;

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
        String email;
        String mobile;
        // A phone number passes when the field is enabled, non-empty, starts with 0 and has at
        // least 11 characters: a 0 followed by ten digits passes, while the same ten digits
        // without the 0 fail and mark the field. A disabled field is not valid but gets no error
        // mark.
        if (fragment.phonePending) {
            MultiStateEditText phoneEdit = fragment.notifyPhoneEdit;
            boolean phoneValid = false;
            try {
                if (!phoneEdit.isEnabled()) {
                    phoneValid = false;
                } else if (phoneEdit.getText().toString().isEmpty() || !phoneEdit.getText().toString().startsWith("0") || phoneEdit.getText().toString().length() < 11) {
                    phoneEdit.setHasError(true);
                } else {
                    phoneValid = true;
                }
                fragment.mobileRegistered = phoneValid;
            } catch (Exception e) {
                CommonUtils.log(e);
            }
        }
        if (fragment.emailPending) {
            MultiStateEditText emailEdit = fragment.notifyEmailEdit;
            boolean emailValid = false;
            try {
                if (!emailEdit.isEnabled()) {
                    emailValid = false;
                } else if (emailEdit.getText().toString().isEmpty() || !emailEdit.getText().toString().trim().matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+")) {
                    emailEdit.setHasError(true);
                } else {
                    emailValid = true;
                }
                fragment.emailRegistered = emailValid;
            } catch (Exception e) {
                CommonUtils.log(e);
            }
        }
        boolean mobileSelected = fragment.mobileSelected;
        // Nothing is sent while a selected channel has no registered value; the flags written
        // above, or by the show-email listeners, decide this.
        if (!mobileSelected || fragment.mobileRegistered) {
            boolean emailSelected = fragment.emailSelected;
            if (!emailSelected || fragment.emailRegistered) {
                // Without stored contact info both values come from the edit fields, and a channel
                // that is not selected, or a mobile number that is not registered, yields an empty
                // string.
                if (!fragment.hasContactInfo) {
                    if (emailSelected) {
                        email = fragment.notifyEmailEdit.getText().toString();
                    } else {
                        email = "";
                    }
                    if (fragment.mobileSelected && fragment.mobileRegistered) {
                        mobile = fragment.notifyPhoneEdit.getText().toString();
                    } else {
                        mobile = "";
                    }
                } else {
                    // known contact info is used unless the user is editing it
                    if (mobileSelected) {
                        if (fragment.phonePending) {
                            mobile = fragment.notifyPhoneEdit.getText().toString();
                        } else {
                            mobile = user.getMobile();
                        }
                    } else {
                        mobile = "";
                    }
                    if (fragment.emailSelected) {
                        if (fragment.emailPending) {
                            email = fragment.notifyEmailEdit.getText().toString();
                        } else {
                            email = user.getEmail();
                        }
                    } else {
                        email = "";
                    }
                }
                // At least one channel must be non-empty and a product must be loaded; progress is
                // shown before the presenter call.
                if ((!mobile.isEmpty() || !email.isEmpty()) && fragment.product != null) {
                    fragment.showProgress();
                    String cookies = new SharedPreferencesHelper().getCookies();
                    String userId = "";
                    // A missing user sends an empty user id instead of failing.
                    if (user != null) {
                        userId = user.getId();
                    }
                    String id = fragment.product.getId();
                    NotifyMe notifyMe;
                    try {
                        notifyMe = new NotifyMe();
                        notifyMe.setProductId(id);
                        notifyMe.setUserId(userId);
                        notifyMe.setEventTypeId("1");
                        NotificationType notificationType = new NotificationType();
                        notificationType.setMobile(mobile);
                        notificationType.setEmail(email);
                        notifyMe.setNotificationType(notificationType);
                    } catch (Exception e) {
                        CommonUtils.log(e);
                        notifyMe = null;
                    }

                    fragment.presenter.setNotifyMe(cookies, notifyMe);
                }
            }
        }
    }
}
