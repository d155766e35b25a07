/*
 * Shows a static system-message page with a back icon and title. Tapping the back view finishes
 * the activity.
 */
package xst.ubz.rqw.change.xstop;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import xst.ubz.rqw.R;
import xst.ubz.rqw.base.BaseActivity;

public class XsSystemMsgActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Takes no view argument, so its binding calls it without passing the clicked view.
     */
    @OnClick({R.id.back,})
    public void onClick() {
        finish();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_rx_system_msg;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        ivBack.setImageResource(R.mipmap.iv_back);
        tvTitle.setText("系统消息");
    }
}
