/*
 * Contract for loading version data by token, with callbacks for the cookie, the user info and the
 * inherited errors.
 */
package app.version.repository;

import app.common.ErrorCallback;
import ir.talneto.gajmarket.data.models.UserInfoModel;

public interface VersionRepository {
    void loadVersion(String token, VersionCallback callback);

    interface VersionCallback extends ErrorCallback {
        void onCookieVerified(String cookie);

        void onResponse(UserInfoModel userInfo);
    }
}
