/*
 * Handles the recovery dialog's submit button: checks that a username was entered and, if so, asks
 * the presenter to start password recovery with a JSON body. The loading dialog is shown and
 * pendingRequest set before the call, so RetryClickListener can repeat this same request.
 */
package account.forgetpassword;

import android.view.View;
import android.widget.TextView;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.views.MultiStateEditText;

import org.json.JSONException;
import org.json.JSONObject;

public final class RecoverPasswordClickListener implements View.OnClickListener {
    public final ForgetPasswordFragment loginFragment;
    public final MultiStateEditText usernameInput;
    public final TextView errorView;

    @Override
    public final void onClick(View view) {
        try {
            usernameInput.clearFocus();
            // Emptiness is checked without trimming; the space filter set by
            // ShowRecoveryDialogListener already keeps spaces out of this field.
            if (usernameInput.getText().toString().isEmpty()) {
                errorView.setText(loginFragment.getString(R.string.enter_username_or_email));
                errorView.setVisibility(View.VISIBLE);
                usernameInput.setHasError(true);
            } else {
                JSONObject jObject = new JSONObject();
                try {
                    jObject.put("username", usernameInput.getText().toString());
                    // The plain username is kept on the fragment, separate from the JSON body sent
                    // below.
                    loginFragment.username = usernameInput.getText().toString();
                    loginFragment.loadingDialog.show();
                    // Remembered so that a retry repeats the recovery request
                    loginFragment.pendingRequest = 1;
                    // The second argument is the JSON text, for example {"username":"user1"}, not
                    // the bare username.
                    loginFragment.presenter.recoverPassword(loginFragment.preferences.getCookies(), jObject.toString());
                } catch (JSONException jsonException) {
                    // JSONException is only printed; other failures reach the outer catch and are
                    // logged.
                    jsonException.printStackTrace();
                }
            }
        } catch (Exception exception) {
            CommonUtils.log(exception);
        }
    }

    public RecoverPasswordClickListener(ForgetPasswordFragment forgetPasswordFragment, MultiStateEditText multiStateEditText, TextView textView) {
        this.loginFragment = forgetPasswordFragment;
        this.usernameInput = multiStateEditText;
        this.errorView = textView;
    }
}
