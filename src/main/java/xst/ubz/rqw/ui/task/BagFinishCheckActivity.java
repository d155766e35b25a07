/*
 * Hosts the completed-check screen: it sets up the title bar, reads the submit id from the
 * launching Intent and passes it to a new BagFinishCheckFragment, which does all the loading. The
 * id is set on the fragment before the transaction is committed because the fragment's setup sends
 * its first request with it.
 */
package xst.ubz.rqw.ui.task;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import xst.ubz.rqw.R;
import xst.ubz.rqw.base.BaseActivity;
import app.util.Constants;

/**
 * 已完成
 */

public class BagFinishCheckActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    String submitId;

    @Override
    public int getContentViewId() {
        return R.layout.activity_bag_finish_check;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        ivBack.setImageResource(R.drawable.icon_back_black);

        tvTitle.setText("已完成");

        // getStringExtra gives null when the extra is absent, and the fragment then sends a null
        // submitId.
        submitId = getIntent().getStringExtra(Constants.SUBMIT_ID_KEY);

        BagFinishCheckFragment finishCheckFragment = new BagFinishCheckFragment();
        finishCheckFragment.setSubmitId(submitId);
        // commitAllowingStateLoss lets the add go through even after the activity state has been
        // saved, at the cost of the fragment not being part of that saved state.
        getSupportFragmentManager().beginTransaction().add(R.id.cl_parent, finishCheckFragment).commitAllowingStateLoss();
    }

    @OnClick(R.id.fl_back)
    public void onClick() {
        finish();
    }
}
