/*
 * A SmartRefreshLayout load-more footer that shows one centered TextView whose text follows the
 * layout's state callbacks. While noMoreData is true, both onStateChanged and onFinish skip their
 * updates, so the text stays on the no-more-data message. Only setNoMoreData(false) brings back
 * the pull prompt.
 */
package xst.ubz.rqw.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * The app's load-more footer: one line of text telling the state, or that there is no more data.
 */
public class CommonClassFooter extends SimpleComponent implements RefreshFooter {
    private final TextView titleView;
    private boolean noMoreData;

    public CommonClassFooter(Context context) {
        this(context, null);
    }

    public CommonClassFooter(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Translate style moves the footer along with the content. The minimum height is 50 dp in
        // pixels, e.g. 100 px at density 2.
        mSpinnerStyle = SpinnerStyle.Translate;
        setMinimumHeight((int) (50 * getResources().getDisplayMetrics().density));
        titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#999999"));
        titleView.setTextSize(13);
        titleView.setText("上拉加载更多");
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, params);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState,
                               @NonNull RefreshState newState) {
        if (noMoreData) {
            return;
        }
        switch (newState) {
            case None:
            case PullUpToLoad:
                titleView.setText("上拉加载更多");
                break;
            case ReleaseToLoad:
                titleView.setText("释放立即加载");
                break;
            case LoadReleased:
            case Loading:
                titleView.setText("正在加载...");
                break;
            // Other states keep the current text, such as the finish message.
            default:
                break;
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        if (!noMoreData) {
            titleView.setText(success ? "加载完成" : "加载失败");
        }
        // Returning 0 lets the layout close the footer with no delay after the finish text.
        return 0;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // The text changes only when the flag actually flips, so repeated calls don't overwrite a
        // finish message. Returning true tells the layout that this footer handles the
        // no-more-data state itself.
        if (this.noMoreData != noMoreData) {
            this.noMoreData = noMoreData;
            titleView.setText(noMoreData ? "没有更多数据了" : "上拉加载更多");
        }
        return true;
    }
}
