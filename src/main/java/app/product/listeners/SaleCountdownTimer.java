/*
 * Shows the time left on a countdown in a TextView as zero-padded hours, minutes and seconds on
 * every tick. onFinish does nothing, so the text from the last tick stays on screen.
 */
package app.product.listeners;

import android.os.CountDownTimer;
import android.widget.TextView;

import ir.talneto.gajmarket.utils.CommonUtils;

import java.util.Locale;

public class SaleCountdownTimer extends CountDownTimer {
    public final TextView timerView;

    public SaleCountdownTimer(ProductFragment owner, long millisInFuture, long countDownInterval, TextView timerView) {
        super(millisInFuture, countDownInterval);
        this.timerView = timerView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        try {
            // For example, 3,725,400 ms gives 3725 s, which splits into 1 hour, 2 minutes and 5
            // seconds and is shown as "01 : 02 : 05".
            int totalSeconds = (int) (millisUntilFinished / 1000);
            int hours = totalSeconds / (60 * 60);
            totalSeconds -= (hours * 60 * 60);
            int minutes = totalSeconds / 60;
            totalSeconds = totalSeconds - (minutes * 60);
            int seconds = totalSeconds;
            // Each part is formatted with Locale.US so the digits stay ASCII; hours are not
            // wrapped at 24, so 30 hours shows as 30.
            timerView.setText(String.format("%s : %s : %s", String.format(Locale.US, "%02d", hours), String.format(Locale.US, "%02d", minutes), String.format(Locale.US, "%02d", seconds)));
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onFinish() {

    }
}
