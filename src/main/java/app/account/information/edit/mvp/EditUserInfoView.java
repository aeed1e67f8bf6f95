/*
 * Declares the two outcomes that a user-information edit reports in addition to the inherited
 * callback's: the server's per-field errors, and a completed save.
 */
package app.account.information.edit.mvp;

import java.util.List;

import app.account.edit.contract.EditUserInfoContract;
import ir.talneto.gajmarket.utils.ErrorUtil;

/**
 * The edit callback the remote data source reports to: the server's field errors and the saved
 * signal, besides the error channels.
 */
public interface EditUserInfoView extends EditUserInfoContract.EditUserInfoCallback {
    void showErrors(List<ErrorUtil.Field> fieldErrors);

    void onSaved();
}
