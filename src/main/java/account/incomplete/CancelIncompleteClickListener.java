/*
 * Click handler that closes the incomplete-information screen and reports a cancelled result to
 * its caller.
 */
package account.incomplete;

import android.app.Activity;
import android.view.View;

import ir.talneto.gajmarket.account.activities.IncompleteInformationActivity;

public final class CancelIncompleteClickListener implements View.OnClickListener {
	public final IncompleteInformationActivity activity;

	public CancelIncompleteClickListener(IncompleteInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {

		// The result has to be set before finish(), or the caller would not receive
		// RESULT_CANCELED.
		activity.setResult(Activity.RESULT_CANCELED);
		activity.finish();
	}
}
