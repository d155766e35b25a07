/*
 * Shows a running countdown in a text view as hours, minutes and seconds after a label. The
 * CountDownTimer base calls onTick every countDownInterval until millisInFuture has elapsed.
 * onFinish does nothing, so the last shown text stays.
 */
package app.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class WaveCountdownTimer extends CountDownTimer {

    private Context context;
    private TextView waveView;

    public WaveCountdownTimer(Context context, TextView view, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.waveView = view;
        this.context = context;
    }

    @Override
    public void onTick(long millisUntilFinished) {

        if (waveView != null) {
            // GMT keeps the time zone offset out, so remaining milliseconds read as a clock:
            // 3723000 ms shows "01 时 02 分 03 秒". HH wraps every 24 hours, so whole days are not
            // shown.
            SimpleDateFormat df2 = new SimpleDateFormat("HH 时 mm 分 ss 秒");
            df2.setTimeZone(TimeZone.getTimeZone("GMT"));
            String time3 = df2.format(millisUntilFinished);
            if (TextUtils.isEmpty(time3) || time3.length() < 8) {
                waveView.setText("");
            } else {
                waveView.setText("下一波倒计时：" + time3);
            }
        }

    }

    @Override
    public void onFinish() {

    }
}
