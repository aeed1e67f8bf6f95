/*
 * Presenter for an address entry form that sends add and edit requests and shows their outcome and
 * per-field errors on an attached view. takeView attaches the view and dropView detaches it by
 * setting it to null. addAddress and editAddress each build a callback that checks the view at the
 * moment an outcome arrives, so results delivered after dropView are dropped. Each call is handed,
 * wrapped in a forwarding callback, to repository.delegate. dispatchFieldErrors routes server
 * field errors to the matching view handler. validateAddress checks an Address locally and needs
 * an attached view to return true.
 */
package address.form;

import android.util.Patterns;

import app.address.list.AddressListCallback;
import app.address.save.AddressSaverWrapper;
import app.address.save.AddAddressForwardingCallback;
import app.address.save.EditAddressForwardingCallback;
import app.common.Presenter;
import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.addresses.model.Address;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.ErrorUtil;
import ir.talneto.gajmarket.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class AddressFormPresenter implements Presenter {

  /**
   * Add and edit requests go to this wrapper's delegate field, and the same wrapper is passed into
   * each forwarding callback.
   */
  public final AddressSaverWrapper repository;
  /**
   * Null while detached; every callback and validateAddress tests it before use.
   */
  public AddressEditorView view;

  public AddressFormPresenter(AddressSaverWrapper repository) {
    this.repository = repository;
  }

  /**
   * The cast throws ClassCastException if the object is not an AddressEditorView.
   */
  @Override public void takeView(Object v) {
    view = ((AddressEditorView) v);
  }

  @Override public void dropView() {
    view = null;
  }

  /**
   * Registers a new address from body. On success the view is told it was registered; failures go
   * to the matching view handler.
   */
  public void addAddress(String token, String body) {
    // A new callback is made per request; it reads the view field when an outcome arrives, not
    // when the request starts.
    AddressListCallback callback = new AddressListCallback() {
      @Override
      public void onFieldErrors(List<ErrorUtil.Field> errors) {
        // Field errors go through the shared static router so that add and edit map field names
        // the same way.
        dispatchFieldErrors(AddressFormPresenter.this, errors);
      }

      @Override
      public void onSuccess() {
        if (view != null) view.onAddressRegistered();
      }

      @Override
      public void onConnectionError() {
        if (view != null) view.onConnectionError();
      }

      @Override
      public void onError(String errorMessageFa) {
        if (view != null) view.onError(errorMessageFa);
      }

      @Override
      public void onUnAuthorized() {
        if (view != null) view.onUnAuthorized();
      }
    };
    // without a token the user is treated as unauthorized
    if (token == null) {
      // Runs on the caller's thread without any request, so the view hears about it before
      // addAddress returns.
      callback.onUnAuthorized();
    } else {
      // The presenter's callback is reached only through the AddAddressForwardingCallback wrapper
      // built with the same repository.
      repository.delegate.addAddress(token, body,
          new AddAddressForwardingCallback(repository, callback));
    }
  }

  /**
   * Sends body unchanged as the new content of addressId. On success the view is told it was
   * edited.
   */
  public void editAddress(String token, String addressId, String body) {
    // Same shape as the addAddress callback, except that success calls onAddressEdited.
    AddressListCallback callback = new AddressListCallback() {
      @Override public void onFieldErrors(List<ErrorUtil.Field> errors) {
        dispatchFieldErrors(AddressFormPresenter.this, errors);
      }

      @Override public void onSuccess() {
        if (view != null) view.onAddressEdited();
      }

      @Override
      public void onConnectionError() {
        if (view != null) view.onConnectionError();
      }

      @Override
      public void onError(String errorMessageFa) {
        if (view != null) view.onError(errorMessageFa);
      }

      @Override
      public void onUnAuthorized() {
        if (view != null) view.onUnAuthorized();
      }
    };
    // without a token the user is treated as unauthorized
    if (token == null) {
      // Reported synchronously, before editAddress returns, with no request made.
      callback.onUnAuthorized();
    } else {
      // addressId is passed on as given, without being checked here.
      repository.delegate.editAddress(token, addressId, body,
          new EditAddressForwardingCallback(repository, callback));
    }
  }

  /**
   * Static and takes the presenter explicitly; with no view attached nothing happens, not even
   * hideProgress.
   */
  public static void dispatchFieldErrors(AddressFormPresenter addressFormPresenter,
      List<ErrorUtil.Field> errors) {
    if (addressFormPresenter.view != null) {
      // Progress is hidden once, before any field messages are shown.
      addressFormPresenter.view.hideProgress();
      for (ErrorUtil.Field error : errors) {
        // Drops everything up to and including the first dot, then lowercases: "Address.FirstName"
        // becomes "firstname". A name without a dot has indexOf -1, so the substring starts at 0
        // and the whole name is kept; "a.b.c" becomes "b.c".
        String fieldName = error.getName().substring(error.getName().indexOf(".") + 1).toLowerCase();
        if (fieldName.equals("firstname")) {
          addressFormPresenter.view.showFirstNameErrors(error.getErrors());
        } else if (fieldName.equals("lastname")) {
          addressFormPresenter.view.showLastNameErrors(error.getErrors());
        } else if (fieldName.equals("stateid") || fieldName.equals("countryid")) {
          addressFormPresenter.view.showStateErrors(error.getErrors());
        } else if (fieldName.equals("postalcode")) {
          addressFormPresenter.view.showPostalCodeErrors(error.getErrors());
        } else if (fieldName.equals("address")) {
          addressFormPresenter.view.showAddressErrors(error.getErrors());
        } else if (fieldName.equals("cellphonenumber")) {
          addressFormPresenter.view.showCellPhoneErrors(error.getErrors());
        } else if (fieldName.equals("email")) {
          addressFormPresenter.view.showEmailErrors(error.getErrors());
        } else if (fieldName.equals("phonecode") || fieldName.equals("phonenumber")) {
          addressFormPresenter.view.showPhoneNumberErrors(error.getErrors());
        } else if (fieldName.equals("cityid")) {
          addressFormPresenter.view.showCityErrors(error.getErrors());
        } else {
          // Unrecognised names fall back to the general input error display, so their messages are
          // still shown.
          addressFormPresenter.view.showInputErrors(error.getErrors());
        }
      }
    }
  }

  /**
   * Returns false when no view is attached. Every check runs even after an earlier one fails, so
   * all field messages appear at once; isEnglish picks the message language and which checks
   * apply.
   */
  public boolean validateAddress(boolean isEnglish, Address address) {
    try {
      boolean result = false;
      if (view != null) {
        boolean isFirstNameOk = true, isLastNameOk = true,
            isStateOk = true, isCityOk = true, isAddressOk = true, isPostalCodeOk = true, isCellPhoneOk = true, isPhoneNumberOk = true, isEmailOk = true;

        // Clears the messages from the previous validation before new ones are shown.
        view.hideErrorViews();

        // first name
        if (address.getFirstName().trim().isEmpty()) {
          isFirstNameOk = false;
          final String msg =
              !isEnglish ? view.getContext().getResources().getString(R.string.enter_name_of_receiver)
                  : view.getContext().getResources().getString(R.string.en_please_enter_first_name);
          view.showFirstNameErrors(new ArrayList<String>() {{ add(msg); }});
        }

        // Runs only when the name is non-empty, so each field gets at most one message. A name is
        // rejected only if it is not in the expected script and also has a special character, so a
        // Latin name with no special characters passes in Persian mode.
        if (isFirstNameOk) {
          if (!isEnglish) {
            if (!StringUtils.isPersianString(address.getFirstName())) {
              if (StringUtils.doesHaveSpecialCharacter(address.getFirstName())) {
                isFirstNameOk = false;
                view.showFirstNameErrors(new ArrayList<String>() {{
                  add(view.getContext()
                      .getResources()
                      .getString(R.string.enter_name_of_receiver_persian));
                }});
              }
            }
          } else {
            if (!StringUtils.isEnglishString(address.getFirstName())) {
              if (StringUtils.doesHaveSpecialCharacter(address.getFirstName())) {
                isFirstNameOk = false;
                view.showFirstNameErrors(new ArrayList<String>() {{
                  add(view.getContext()
                      .getResources()
                      .getString(R.string.en_please_enter_first_name_in_english));
                }});
              }
            }
          }
        }

        // last name
        if (address.getLastName().trim().isEmpty()) {
          isLastNameOk = false;
          final String msg =
              !isEnglish ? view.getContext().getResources().getString(R.string.enter_family_of_receiver)
                  : view.getContext().getResources().getString(R.string.en_please_enter_last_name);
          view.showLastNameErrors(new ArrayList<String>() {{ add(msg); }});
        }

        if (isLastNameOk) {
          if (!isEnglish) {
            if (!StringUtils.isPersianString(address.getLastName())) {
              if (StringUtils.doesHaveSpecialCharacter(address.getLastName())) {
                isLastNameOk = false;
                view.showLastNameErrors(new ArrayList<String>() {{
                  add(view.getContext()
                      .getResources()
                      .getString(R.string.enter_family_of_receiver_persian));
                }});
              }
            }
          } else {
            if (!StringUtils.isEnglishString(address.getLastName())) {
              if (StringUtils.doesHaveSpecialCharacter(address.getLastName())) {
                isLastNameOk = false;
                view.showLastNameErrors(new ArrayList<String>() {{
                  add(view.getContext()
                      .getResources()
                      .getString(R.string.en_please_enter_last_name_in_english));
                }});
              }
            }
          }
        }

        // Not trimmed, so a postal code made only of spaces counts as present.
        if (address.getPostalCode().isEmpty()) {
          isPostalCodeOk = false;
          final String msg =
              !isEnglish ? view.getContext().getResources().getString(R.string.enter_your_postal_code)
                  : view.getContext().getResources().getString(R.string.en_please_enter_zip_or_postal_code);
          view.showPostalCodeErrors(new ArrayList<String>() {{ add(msg); }});
        }

        if (isPostalCodeOk) {
          if (!isEnglish) {
            // Persian mode only: fewer than 10 characters is rejected. English mode only checks
            // that it is not empty.
            if (address.getPostalCode().length() < 10) {
              isPostalCodeOk = false;
              view.showPostalCodeErrors(new ArrayList<String>() {{
                add(view.getContext().getResources().getString(R.string.invalid_postal_code));
              }});
            }
          }
        }

        if (address.getAddress().trim().isEmpty()) {
          isAddressOk = false;
          final String msg =
              !isEnglish ? view.getContext().getResources().getString(R.string.enter_your_address)
                  : view.getContext()
                      .getResources()
                      .getString(R.string.en_please_enter_address_details);
          view.showAddressErrors(new ArrayList<String>() {{ add(msg); }});
        }

        // mobile number
        if (address.getCellPhoneNumber().trim().isEmpty()) {
          isCellPhoneOk = false;
          final String msg = !isEnglish ? view.getContext()
              .getResources()
              .getString(R.string.enter_your_mobile_number)
              : view.getContext()
                  .getResources()
                  .getString(R.string.en_please_enter_mobile_number);
          view.showCellPhoneErrors(new ArrayList<String>() {{ add(msg); }});
        }

        if (isCellPhoneOk) {
          if (!isEnglish) {
            // The trimmed number must start with "09" and be at least 11 characters long:
            // "0912345678" (10 characters) fails and "09123456789" passes.
            if (!address.getCellPhoneNumber().trim().startsWith("09")
                || address.getCellPhoneNumber().trim().length() < 11) {
              isCellPhoneOk = false;
              view.showCellPhoneErrors(new ArrayList<String>() {{
                add(view.getContext().getResources().getString(R.string.invalid_mobile_number));
              }});
            }
          } else {
            // English mode relies on Android's general Patterns.PHONE matcher.
            if (!Patterns.PHONE.matcher(address.getCellPhoneNumber().trim()).matches()) {
              isCellPhoneOk = false;
              view.showCellPhoneErrors(new ArrayList<String>() {{
                add(view.getContext()
                    .getResources()
                    .getString(R.string.en_mobile_number_is_not_valid));
              }});
            }
          }
        }

        // Email is optional: an empty value skips the check. The emptiness test is untrimmed, so "
        // " trims to "" for the pattern and is reported as invalid.
        if (!address.getEmail().isEmpty() && !Patterns.EMAIL_ADDRESS.matcher(
            address.getEmail().trim()).matches()) {
          final String msg = !isEnglish ? view.getContext().getResources().getString(R.string.invalid_email)
              : view.getContext().getResources().getString(R.string.en_email_address_is_not_valid);
          view.showEmailErrors(new ArrayList<String>() {{ add(msg); }});
          isEmailOk = false;
        }

        // A state or country name is required in both language modes.
        if (address.getStateName().trim().isEmpty()) {
          isStateOk = false;
          final String msg = !isEnglish ? view.getContext().getResources().getString(R.string.choose_the_state)
              : view.getContext().getResources().getString(R.string.en_please_select_country);
          view.showStateErrors(new ArrayList<String>() {{ add(msg); }});
        }

        // Landline and city are checked only in Persian mode; in English mode isPhoneNumberOk and
        // isCityOk stay true.
        if (!isEnglish) {
          // Both parts are required. The area code must then be 1–3 characters and the number 4–8
          // characters: "021" with "1234567" passes, and "02112" as the code fails.
          if (address.getPhoneCode().isEmpty() || address.getPhoneNumber().isEmpty()) {
            isPhoneNumberOk = false;
            view.showPhoneNumberErrors(new ArrayList<String>() {{
              add(view.getContext().getResources().getString(R.string.enter_your_phone_number));
            }});
          } else if (address.getPhoneCode().length() > 3
              || address.getPhoneCode().length() < 1
              || address.getPhoneNumber().length() > 8
              || address.getPhoneNumber().length() < 4) {
            isPhoneNumberOk = false;
            view.showPhoneNumberErrors(new ArrayList<String>() {{
              add(view.getContext().getResources().getString(R.string.invalid_phone_number));
            }});
          }

          if (address.getCityName().isEmpty()) {
            isCityOk = false;
            view.showCityErrors(new ArrayList<String>() {{
              add(view.getContext().getString(R.string.choose_the_city));
            }});
          }
        }

        // True only if every field flag stayed true.
        result = isFirstNameOk
            && isLastNameOk
            && isStateOk
            && isCityOk
            && isAddressOk
            && isPostalCodeOk
            && isCellPhoneOk
            && isPhoneNumberOk
            && isEmailOk;
      }

      return result;
    } catch (Exception e) {
      // Any exception thrown during the checks, for example from a null getter value hitting trim,
      // is logged and reported as a failed validation.
      CommonUtils.log(e);
      return false;
    }
  }
}
