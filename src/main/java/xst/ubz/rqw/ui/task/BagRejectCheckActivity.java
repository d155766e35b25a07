/*
 * Shows a single rejected-check page on its own screen. It sets its back icon and title, then
 * reads the submission id, task id and check status from the intent. It places a
 * BagRejectCheckFragment configured with those values into fl_container, and the back icon closes
 * the screen.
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

public class BagRejectCheckActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    String submitId;
    String taskId;
    int checkStatus;
    @Override
    public int getContentViewId() {
        return R.layout.act_bag_reject_check;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        ivBack.setImageResource(R.mipmap.ic_black_left);
        tvTitle.setText("不合格");
        submitId=getIntent().getStringExtra(Constants.SUBMIT_ID_KEY);
        taskId=getIntent().getStringExtra(Constants.TASK_ID_KEY);
        checkStatus=getIntent().getIntExtra(Constants.TASK_DETAIL_KEY,0);
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the earlier fragment, which reloads its ids from its own saved state, and
        // adding another would stack a second copy.
        if (savedInstanceState == null) {
        BagRejectCheckFragment fragment=new BagRejectCheckFragment();
        fragment.setSubmitId(submitId,taskId, checkStatus);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container,fragment).commitAllowingStateLoss();
        }
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}
