/*
 * Shows a fixed recharge-success screen that sets the title and back icon; tapping the back icon
 * closes it.
 */
package xst.ubz.rqw.ui.me;

import xst.ubz.rqw.R;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import xst.ubz.rqw.base.BaseActivity;

public class RechargeSuccessActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_left)
    ImageView ivLeftBtn;

    @Override
    public int getContentViewId() {
        return R.layout.activity_recharge_success;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        tvTitle.setText("充值成功");
        ivLeftBtn.setImageResource(R.mipmap.xs_top_back_black);
    }

    /**
     * Here the back icon itself is the click target, and the only case handled is finishing the
     * screen.
     */
    @OnClick({R.id.iv_left})
    public void toOnckick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }
}
