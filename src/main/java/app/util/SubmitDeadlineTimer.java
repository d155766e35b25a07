/*
 * A CountDownTimer that rewrites a text view's label with the remaining time on each tick and
 * calls the refresh callback once the time is up. The countdown begins only when the caller calls
 * start(), and it can be stopped with cancel().
 */
package app.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import app.callback.RefreshCallback;

public class SubmitDeadlineTimer extends CountDownTimer {
    private TextView textView;
    private Context context;
    private RefreshCallback listener;

    public SubmitDeadlineTimer(Context context,TextView textView,long time,long interval,RefreshCallback listener) {
        super(time, interval);
        this.textView = textView;
        this.context = context;
        this.listener = listener;
    }

    /**
     * The label is the fixed prefix followed by TimeUtil.formatCountdown of the remaining
     * milliseconds in parentheses; a null text view skips the update.
     */
    @Override
    public void onTick(long millisUntilFinished) {
        // 设置倒计时按钮的状态
        if (textView != null)
            textView.setText("提交验证" + "(" + TimeUtil.formatCountdown(millisUntilFinished) + ")");
    }

    @Override
    public void onFinish() {
        // the limit has run out: the screen reloads to show the task's new state
        if(listener!=null){
            listener.refresh();
        }
    }

}
