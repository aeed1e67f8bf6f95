/*
 * Presenter contract for the edit-profile screen. submitInformation sends a request with the given
 * cookies, and retry reacts to a retry request.
 */
package app.account.information.edit.mvp;

import ir.talneto.gajmarket.account.activities.information.edit.model.EditUserInformationRequestModel;
import app.common.Presenter;

public interface EditUserInformationPresenter extends Presenter<EditUserInformationView> {

    void submitInformation(String cookies, EditUserInformationRequestModel requestModel);

    void retry();

}
