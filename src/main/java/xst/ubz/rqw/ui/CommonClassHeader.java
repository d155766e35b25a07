/*
 * A SmartRefreshLayout pull-to-refresh header that shows one centered TextView whose text tracks
 * the refresh state. onStateChanged sets the prompt for pulling, releasing and refreshing, and
 * onFinish replaces it with the result. The two setters let a screen recolour the background and
 * text at any time after construction.
 */
package xst.ubz.rqw.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * The app's pull-to-refresh header: one line of text telling the state. Screens may colour its
 * background and text.
 */
public class CommonClassHeader extends SimpleComponent implements RefreshHeader {
    private final TextView titleView;

    public CommonClassHeader(Context context) {
        this(context, null);
    }

    public CommonClassHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Translate style moves the header along with the content. The minimum height is 60 dp in
        // pixels, e.g. 180 px at density 3.
        mSpinnerStyle = SpinnerStyle.Translate;
        setMinimumHeight((int) (60 * getResources().getDisplayMetrics().density));
        titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#666666"));
        titleView.setTextSize(14);
        titleView.setText("下拉刷新");
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, params);
    }

    public void setHeaderBackground(int color) {
        setBackgroundColor(color);
    }

    public void setHeaderTextViewColor(int color) {
        titleView.setTextColor(color);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState,
                               @NonNull RefreshState newState) {
        switch (newState) {
            case None:
            case PullDownToRefresh:
                titleView.setText("下拉刷新");
                break;
            case ReleaseToRefresh:
                titleView.setText("释放立即刷新");
                break;
            case RefreshReleased:
            case Refreshing:
                titleView.setText("正在刷新...");
                break;
            // Other states keep the current text, so the finish message stays while the header
            // closes.
            default:
                break;
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        titleView.setText(success ? "刷新完成" : "刷新失败");
        // The layout waits 500 ms before closing, which keeps the success or failure text on
        // screen for that time.
        return 500;
    }
}
