/*
 * Shows a static page with a back icon and a fixed title. Tapping the back view closes the screen.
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

public class XsPublicTipActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Bound to the view with id back rather than iv_back, so the tappable area is whatever the
     * layout gives that id.
     */
    @OnClick({R.id.back})
    public void onClick(View v) {
        finish();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_rx_public_tip;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        ivBack.setImageResource(R.mipmap.iv_back);
        tvTitle.setText("发布悬赏");
    }
}
