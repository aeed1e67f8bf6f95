/*
 * Passes each submitEdit call unchanged to a wrapped contract, so callers can hold this forwarder
 * while the real implementation is chosen when it is constructed.
 */
package app.account.edit.contract;

import ir.talneto.gajmarket.account.activities.information.edit.model.EditUserInformationRequestModel;

import java.util.Objects;

/**
 * Forwards calls to the wrapped {@link EditUserInfoContract}.
 */
public class EditUserInfoForwarder implements
    EditUserInfoContract {

  public final EditUserInfoContract delegate;

  public EditUserInfoForwarder(EditUserInfoContract delegate) {
    // Fails at construction with a NullPointerException when no delegate is given, rather than at
    // the first submitEdit call.
    this.delegate = Objects.requireNonNull(delegate);
  }

  @Override public void submitEdit(String token, EditUserInformationRequestModel requestModel,
      EditUserInfoCallback callback) {
    delegate.submitEdit(token, requestModel, callback);
  }
}
