/*
 * Contact-support screen that sets its title and back icon, and closes on a tap of the back area.
 */
package xst.ubz.rqw.change.xstop;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import xst.ubz.rqw.R;
import xst.ubz.rqw.base.BaseActivity;

/**
 * 联系界面
 */
public class XsContactActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @Override
    public int getContentViewId() {
        return R.layout.activity_xs_contact;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        ivBack.setImageResource(R.mipmap.ic_biz_return);
        tvTitle.setText("联系客服");
    }

    @OnClick(R.id.ll_left)
    public void onClick(final View v) {
        // onClick ignores which view was tapped; only ll_left is bound to it, so it always just
        // finishes.
        finish();
    }
}
