/*
 * Declares one operation: submitting edited user information with an access token, with outcomes
 * reported through a callback that can also report errors.
 */
package app.account.edit.contract;

import ir.talneto.gajmarket.account.activities.information.edit.model.EditUserInformationRequestModel;

import app.common.ErrorCallback;

public interface EditUserInfoContract {

    interface EditUserInfoCallback extends ErrorCallback {

    }

    void submitEdit(String token, EditUserInformationRequestModel requestModel, EditUserInfoCallback callback);
}
