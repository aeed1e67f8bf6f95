/*
 * Callback adapter that forwards every register result to the fragment's resultHandler, read at
 * call time, so that field must be set before results arrive. Only onCookiesReceived also
 * dismisses the fragment's loading dialog, before forwarding.
 */
package app.account.register;

import java.util.List;

import app.account.profile.contract.ProfileContract;

public class RegisterResultHandler implements ProfileContract.RegisterCallback {

   public final RegisterFragment fragment;

   public RegisterResultHandler(RegisterFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onHttpError(int responseCode) {
      fragment.resultHandler.onHttpError(responseCode);
   }

   @Override
   public void onCookiesReceived(List<String> cookies) {
      fragment.loadingDialog.dismiss();
      fragment.resultHandler.onCookiesReceived(cookies);
   }

   @Override
   public void onConnectionError() {
      fragment.resultHandler.onConnectionError();
   }

   @Override
   public void onError(String message) {
      fragment.resultHandler.onError(message);
   }

   @Override
   public void onUnAuthorized() {
      fragment.resultHandler.onUnAuthorized();
   }
}
