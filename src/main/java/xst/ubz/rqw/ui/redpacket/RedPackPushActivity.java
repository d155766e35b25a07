/*
 * Shows who sent a pushed red packet and offers three actions. initAllMembersView reads bagId,
 * alias, ico and the task id from the launching intent, then shows the alias and loads the avatar.
 * toClick forwards the task id to NewTaskDetailActivity, forwards bagId to RedPacketRecordActivity
 * under BONUS_ID_KEY, or closes the screen.
 */
package xst.ubz.rqw.ui.redpacket;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import xst.ubz.rqw.R;
import xst.ubz.rqw.base.BaseActivity;
import xst.ubz.rqw.change.NewTaskDetailActivity;
import app.util.AppHelper;
import app.util.Constants;

public class RedPackPushActivity extends BaseActivity {
    @BindView(R.id.img_user_header)
    ImageView userImg;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    /**
     * Filled from intent extras in initAllMembersView; an extra that was not sent stays null and
     * is passed on as null.
     */
    String bagId, alias, ico,taskId;

    @Override
    public int getContentViewId() {
        return R.layout.activity_red_push;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        bagId = intent.getStringExtra("bagId");
        alias = intent.getStringExtra("alias");
        ico = intent.getStringExtra("ico");
        taskId = intent.getStringExtra(Constants.TASK_ID_KEY);
        tvUserName.setText(alias);
        AppHelper.loadImage(this, ico, userImg);
    }

    @OnClick({R.id.tv_task_detail, R.id.iv_close, R.id.tv_see_red})
    public void toClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_task_detail:
                intent = new Intent(this,NewTaskDetailActivity.class);
                intent.putExtra(Constants.TASK_ID_KEY,taskId);
                startActivity(intent);
                break;
            case R.id.tv_see_red:
                intent = new Intent(this,RedPacketRecordActivity.class);
                intent.putExtra(Constants.BONUS_ID_KEY,bagId);
                startActivity(intent);
                break;
            case R.id.iv_close:
                finish();
                break;
        }
    }

}
