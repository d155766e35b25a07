package app.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import app.callback.RefreshCallback;

public class VerifyCodeTimer extends CountDownTimer {
    private TextView textView;
    private Context context;
    private RefreshCallback listener;

    public VerifyCodeTimer(Context context,TextView textView,long time,long interval,RefreshCallback listener) {
        super(time, interval);
        this.textView = textView;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if(millisUntilFinished <= 1){
            if(listener!=null){
                listener.refresh();
            }
        }
        // 设置倒计时按钮的状态
        if (textView != null)
            textView.setText("提交验证" + "(" + TimeUtil.formatCountdown(millisUntilFinished) + ")");
    }

    @Override
    public void onFinish() {
    }

}
