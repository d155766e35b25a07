/*
 * Shows the remaining time in one label as a GMT HH:mm:ss value inside a reward message. Mode 2
 * uses the challenge-success wording; any other mode names the count of tasks to finish.
 */
package app.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class TaskCountDownTimer extends CountDownTimer {

    private TextView label;
    private Context context;
    private int count;
    private int mode;

    public TaskCountDownTimer(Context context, TextView label, long millisInFuture, long countDownInterval, int count, int mode) {
        super(millisInFuture, countDownInterval);

        this.label = label;
        this.context = context;
        this.count = count;
        this.mode = mode;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (label != null) {
            SimpleDateFormat formatter = new SimpleDateFormat ("HH:mm:ss");
            formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
            // Formatting as a time of day wraps at 24 hours: 90,000,000 ms, which is 25 h, shows
            // as 01:00:00.
            String value = formatter.format(millisUntilFinished);

            if (mode == 2) {
                label.setText("挑战成功，" + value + "可以领奖");
            } else {
                label.setText("完成" + count + "任务后，" + value + "可以领奖");
            }
        }
    }

    /**
     * Does nothing, so the label keeps its last tick text.
     */
    @Override
    public void onFinish() {

    }
}
