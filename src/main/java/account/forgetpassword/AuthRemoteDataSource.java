/*
 * Presenter for the forgot-password screen bound to a LoginView; the click listeners pass the
 * stored cookies as the token argument.
 */
package account.forgetpassword;

import account.forgetpassword.repository.ForgetPasswordRepository.LoginCallback;
import app.common.Presenter;

public interface AuthRemoteDataSource extends Presenter<LoginView> {
    void login(String token, String data, LoginCallback loginCallback);

    void recoverPassword(String token, String username);
}
