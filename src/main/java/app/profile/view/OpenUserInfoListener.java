/*
 * Opens UserInformationActivity for a result with request code 4; ProfileFragment.onActivityResult
 * matches that same code to redisplay the returned user, so the two must stay equal.
 */
package app.profile.view;

import android.content.Intent;
import android.view.View;

import ir.talneto.gajmarket.account.activities.information.UserInformationActivity;

public final class OpenUserInfoListener implements View.OnClickListener {

    public final ProfileFragment fragment;

    public OpenUserInfoListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.startActivityForResult(new Intent(fragment.getContext(),
                UserInformationActivity.class), 4);
    }
}
