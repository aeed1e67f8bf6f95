/*
 * Shows the user-info screen and hands the incoming user data to its confirm button. Like the
 * other activities, it wraps the base context with ViewPump. onCreate then inflates the layout,
 * tints the status bar where the platform supports it, and reads the UserInfoModel passed under
 * the "user_info" extra. It brings the container view to the front and gives the model to the
 * confirm button's click listener.
 */
package ir.talneto.gajmarket.views.activities;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.data.models.UserInfoModel;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class UserInfoActivity extends AppCompatActivity {

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_userr_info);
        // Window.setStatusBarColor exists only from API 21, so older devices keep the default
        // status bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
        // getParcelableExtra returns null when the starting intent has no "user_info" extra, and
        // that null is passed on to the listener unchanged.
        UserInfoModel userInfo = getIntent().getParcelableExtra("user_info");
        findViewById(R.id.activity_userr_info_container).bringToFront();
        findViewById(R.id.activity_user_info_confirm_button).setOnClickListener(new UserInfoConfirmClickListener(this, userInfo));
    }
}
