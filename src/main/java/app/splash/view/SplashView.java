/*
 * Screen operations the splash presenter drives, on top of the shared error callbacks from
 * ErrorCallback.
 */
package app.splash.view;

import app.common.ErrorCallback;
import ir.talneto.gajmarket.data.models.UserInfoModel;

public interface SplashView extends ErrorCallback {

    void setToken(String token);

    void navigateToHome();

    void showUserInfo(UserInfoModel userInfo);
}
