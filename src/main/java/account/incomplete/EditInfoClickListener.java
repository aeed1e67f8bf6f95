/*
 * Click handler that opens the user-information editor for the given user from the
 * incomplete-information screen, so that a result comes back under request code 291.
 */
package account.incomplete;

import android.view.View;

import ir.talneto.gajmarket.account.activities.IncompleteInformationActivity;
import ir.talneto.gajmarket.account.activities.information.edit.EditUserInformationActivity;
import ir.talneto.gajmarket.account.model.User;
import ir.talneto.gajmarket.utils.CommonUtils;

import androidx.fragment.app.FragmentActivity;

public final class EditInfoClickListener implements View.OnClickListener {
	public final IncompleteInformationActivity activity;
	public final User user;

	public EditInfoClickListener(IncompleteInformationActivity activity, User user) {
		this.activity = activity;
		this.user = user;
	}

	@Override
	public final void onClick(View view) {

		try {
			// The incomplete-information activity gets the editor's reply in onActivityResult
			// under this request code 291.
			activity.startActivityForResult(EditUserInformationActivity.createIntent(activity, user), 291);
		} catch (Exception exception) {
			// Any failure while building or launching the intent is logged and swallowed, so the
			// click does nothing.
			CommonUtils.log(exception);
		}

	}
}
