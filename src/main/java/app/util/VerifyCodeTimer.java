/*
 * Runs the countdown for a verification-code button: while ticking, it locks the TextView and
 * shows the remaining seconds in the hint color, and when finished it re-enables the view with a
 * retry label in blue.
 */
package app.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import xst.ubz.rqw.R;

public class VerifyCodeTimer extends CountDownTimer {

    private Context context;
    private TextView codeView;

    public VerifyCodeTimer(Context context, TextView codeView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.codeView = codeView;
        this.context = context;
    }

    @Override
    public void onTick(long millisUntilFinished) {

        if (codeView != null) {
            codeView.setClickable(false);
            // Integer division truncates, so 59,500 ms left is shown as 59s.
            codeView.setText("验证码已发," + millisUntilFinished / 1000 + "s后重新获取");
            codeView.setTextColor(context.getResources().getColor(R.color.edittext_hint));
            codeView.setSelected(true);

        }

    }

    @Override
    public void onFinish() {

        // With a null view, ticks and finish do nothing while the timer still runs.
        if (codeView != null) {
            codeView.setText("重新获取验证码");
            codeView.setTextColor(context.getResources().getColor(R.color.common_blue));
            codeView.setClickable(true);
            codeView.setSelected(false);
        }

    }
}
