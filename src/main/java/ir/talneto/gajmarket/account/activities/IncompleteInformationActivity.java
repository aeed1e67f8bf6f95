/*
 * Screen for a user whose profile is incomplete, started for a result; it offers an edit button
 * and a return button and reports the outcome as its result code. newIntent puts the user in the
 * "user_info" extra only when it is non-null, and onCreate reads it back, possibly as null, for
 * the edit listener. A child result with request code 291 and RESULT_OK is passed on as RESULT_OK
 * and closes this screen.
 */
package ir.talneto.gajmarket.account.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import ir.talneto.gajmarket.R;
import account.incomplete.CancelIncompleteClickListener;
import account.incomplete.EditInfoClickListener;
import ir.talneto.gajmarket.account.model.User;
import ir.talneto.gajmarket.utils.CommonUtils;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class IncompleteInformationActivity extends AppCompatActivity {

    public static Intent newIntent(Context context, User user) {
        Intent intent = new Intent(context, IncompleteInformationActivity.class);
        if (user != null)
            intent.putExtra("user_info", user);
        return intent;
    }

    /**
     * If ViewPump wrapping throws, the error is logged and super.attachBaseContext is not reached,
     * so no base context is attached.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        try {
            super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 291 && resultCode == RESULT_OK) {
            try {
                setResult(RESULT_OK);
                finish();
            } catch (Exception e) {
                CommonUtils.log(e);
            }
        }
    }

    /**
     * The caller, UserInformationActivity, closes itself when this screen ends with
     * RESULT_CANCELED for request 291.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();
        try {
            setResult(RESULT_CANCELED);
            finish();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incomplete_information);

        try {
            User user = getIntent().getParcelableExtra("user_info");
            findViewById(R.id.use_info_complete_btn).setOnClickListener(new EditInfoClickListener(this, user));
            findViewById(R.id.user_profile_return).setOnClickListener(new CancelIncompleteClickListener(this));
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }
}
