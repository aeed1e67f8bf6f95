/*
 * Defines profile loading and account registration, each with its own callback. ProfileCallback
 * separates a loaded user, an unregistered account and missing data, while RegisterCallback
 * carries HTTP error codes and received cookies.
 */
package app.account.profile.contract;

import ir.talneto.gajmarket.account.model.User;

import java.util.List;

import app.common.ErrorCallback;

public interface ProfileContract {

    interface ProfileCallback extends ErrorCallback {

        void onUserLoaded(User user);

        void onNotRegistered();

        void onDataNotAvailable();
    }

    interface RegisterCallback extends ErrorCallback{
        void onHttpError(int code);

        void onCookiesReceived(List<String> cookies);
    }

    void loadProfile(String token, ProfileCallback callback);

    void register(String token, RegisterCallback callback,String json);
}
