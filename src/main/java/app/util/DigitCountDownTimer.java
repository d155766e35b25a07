/*
 * Counts down and shows the remaining time as up to six single-digit TextViews for hours, minutes
 * and seconds. Each tick formats the remaining milliseconds as a GMT HH:mm:ss time of day, so
 * durations of 24 hours or more wrap around.
 */
package app.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class DigitCountDownTimer extends CountDownTimer {

    private TextView[] digitViews;
    private Context context;
    private int spareIntA;
    private int spareIntB;

    public DigitCountDownTimer(Context context, TextView[] digitViews, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.digitViews = digitViews;
        this.context = context;

        this.spareIntA = spareIntA;
        this.spareIntB = spareIntB;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (digitViews != null) {
            SimpleDateFormat formatter = new SimpleDateFormat ("HH:mm:ss");
            formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
            // Example: 3,725,000 ms formats as 01:02:05, so the views show 0, 1, 0, 2, 0, 5.
            String value = formatter.format(millisUntilFinished);

            if (!TextUtils.isEmpty(value) && value.length() >= 8) {
                EventTracker.trackEvent("time=", "time==" + value);

                // 依次显示 HH:mm:ss 中的各位数字，跳过冒号
                for (int i = 0; i < digitViews.length; i ++) {
                    switch (i) {
                        case 0:
                            digitViews[i].setText(value.substring(0, 1));
                            break;

                        case 1:
                            digitViews[i].setText(value.substring(1, 2));
                            break;

                        case 2:
                            digitViews[i].setText(value.substring(3, 4));
                            break;

                        case 3:
                            digitViews[i].setText(value.substring(4, 5));
                            break;

                        case 4:
                            digitViews[i].setText(value.substring(6, 7));
                            break;

                        case 5:
                            digitViews[i].setText(value.substring(7, 8));
                            break;
                    }
                }
            }
        }
    }

    /**
     * Does nothing, so the views keep the last tick's value, which can be above zero.
     */
    @Override
    public void onFinish() {

    }
}
