/*
 * Shows the new-user welfare screen: a task list fed by TaskWelfarePresenter2, plus a header with
 * a banner, a reward total and a two-row message ticker. initAllMembersView builds the adapter and
 * header, then asks the presenter for tasks, ticker messages and the today-sent total. Results
 * come back through the WelfareView callbacks setTaskData, setMsgList and setRewardMoney. Tapping
 * a task either claims its reward or opens the screen for that task. The ticker runs on mHandler:
 * setMsgList starts it, and each dealAn2 pass schedules the next one through starAn until
 * onDestroy clears the handler.
 */
package xst.ubz.rqw.ui.task;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xst.ubz.rqw.CommonWebActivity;
import xst.ubz.rqw.R;
import xst.ubz.rqw.base.BaseMVPActivity;
import xst.ubz.rqw.info.MsgRollInfo;
import xst.ubz.rqw.info.task.TaskWelfareDataInfo;
import xst.ubz.rqw.info.task.TaskWelfareInfo;
import app.model.IntHolder;
import app.presenter.TaskWelfarePresenter2;
import xst.ubz.rqw.ui.PlayVideoWbActivity;
import app.util.AppHelper;
import app.util.Constants;
import app.util.EventTracker;
import app.util.MoneyFormat;
import app.view.WelfareView;

public class NewPeopleTaskActivity extends BaseMVPActivity<WelfareView, TaskWelfarePresenter2> implements WelfareView {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rcy_task)
    RecyclerView rcy_task;
    @BindView(R.id.tv_contact_text)
    TextView tv_contact_text;
    @BindView(R.id.rl_common_top)
    View rl_common_top;

    NewPeopleTaskAdapter mAdapter;
    /**
     * Ticker rows in the header: llMsgRoll is the incoming row that holds the current message, and
     * llMsgRoll2 is the outgoing row that fades out above it.
     */
    View llMsgRoll, llMsgRoll2;
    TextView tvUserName, tvUserName2;
    ImageView topBanner;
    ImageView imgUserHeader, imgUserHeader2;
    TextView tvTitleDes, tvTitleDes2, tvRewardMoney;

    /**
     * Sent as welType and typeId so that each request asks for new-user data.
     */
    private final int TYPE_NEW_PEOPLE = 1;

    List<MsgRollInfo> items;
    String videoUrl, npUrl;
    MsgRollInfo showItem;
    /**
     * Index into items of the message on screen; starting at -1 makes the first getShowItem call
     * land on 0.
     */
    int showPosition = -1;
    /**
     * False until the first onResume, so the load already done in initAllMembersView is not
     * repeated; later resumes, such as returning from a task screen, refresh the list.
     */
    boolean isResumeLoad = false;

    @NonNull
    @Override
    public TaskWelfarePresenter2 createPresenter() {
        return new TaskWelfarePresenter2(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_newpeople;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        tvTitle.setText("新人福利");
        ivLeft.setImageResource(R.mipmap.xic_back_black);
        rl_common_top.setBackgroundColor(getResources().getColor(xst.ubz.rqw.R.color.color_white));
        initAdapter();
        loadData();
        getMsgData();
        // Asks for the total already paid out under the new-user type; the answer is shown by
        // setRewardMoney.
        Map<String, Object> params = new HashMap<>();
        params.put("welType", TYPE_NEW_PEOPLE);
        getPresenter().requestTodaySent(params);
    }

    private void getMsgData() {
        Map<String, Object> params = new HashMap<>();
        params.put("typeId", TYPE_NEW_PEOPLE);
        // Asks for up to 30 ticker messages, which are delivered to setMsgList.
        params.put("size", 30);
        if (getPresenter() != null)
            getPresenter().requestMsgRoll(params);
    }

    @OnClick({R.id.ll_left, R.id.tv_question})
    public void onclick(View view) {
        int id = view.getId();
        if (id == R.id.ll_left) {
            finish();

        } else if (id == R.id.tv_question) {
            startActivity(new Intent(this, DailyTaskWelfareActivity.class));

        }
    }

    private void initAdapter() {
        rcy_task.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new NewPeopleTaskAdapter();
        rcy_task.setAdapter(mAdapter);
        // The header is inflated without a parent and added to the adapter, so its views are
        // looked up here rather than bound by ButterKnife.
        View view = LayoutInflater.from(this).inflate(R.layout.headerview_welfare, null);
        llMsgRoll = view.findViewById(R.id.ll_msg_roll);
        llMsgRoll2 = view.findViewById(R.id.ll_msg_roll2);
        imgUserHeader = view.findViewById(R.id.img_user_header);
        imgUserHeader2 = view.findViewById(R.id.img_user_header_2);
        tvTitleDes = view.findViewById(R.id.tv_title_des);
        tvTitleDes2 = view.findViewById(R.id.tv_title_des_2);
        tvUserName = view.findViewById(R.id.tv_msg_user_name);
        tvUserName2 = view.findViewById(R.id.tv_msg_user_name_2);
        tvRewardMoney = view.findViewById(R.id.tv_task_reward_money);
        topBanner = view.findViewById(R.id.top_banner);
        mAdapter.addHeaderView(view);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TaskWelfareInfo info = mAdapter.getItem(position);
                // A reward of 0 marks a finished task whose reward is unclaimed, so a tap claims
                // it; any other value opens the task.
                if (info.getReward() == 0) {
                    rewardMoney(info.getDetailId());
                } else {
                    Intent mIntent = null;
                    // The switch keys on the same position used for getItem, so the screen that
                    // opens depends on task order: 0 opens the guide page at npUrl, 1 the video at
                    // videoUrl, 4 posts IntHolder(4) on the default EventBus and closes this
                    // screen, and any other position opens NewHandTaskActivity.
                    switch (position) {
                        case 0:
                            mIntent = new Intent(NewPeopleTaskActivity.this, CommonWebActivity.class);
                            mIntent.putExtra("newGuide", true);
                            mIntent.putExtra("web_intent_url", npUrl);
                            break;
                        case 1:
                            mIntent = new Intent(NewPeopleTaskActivity.this, PlayVideoWbActivity.class);
                            mIntent.putExtra("isCmpVideo", true);
                            mIntent.putExtra(Constants.VIDEO_URL_KEY, videoUrl);
                            break;
                        case 4:
                            org.greenrobot.eventbus.EventBus.getDefault().post(new IntHolder(4));
                            finish();
                            // Returns here so startActivity is never reached with a null intent.
                            return;
                        default:
                            mIntent = new Intent(NewPeopleTaskActivity.this, NewHandTaskActivity.class);
                            break;
                    }
                    startActivity(mIntent);
                }
            }
        });
    }

    private void loadData() {
        if (getPresenter() != null) {
            getPresenter().requestNewTasks();
        }
    }

    @Override
    public void rewardSuccess() {
        // Reloads the tasks so the claimed task shows its new state.
        loadData();
    }

    @Override
    public void setMsgList(List<MsgRollInfo> infos) {
        items = infos;
        getShowItem();

        // The outgoing row gets the same first message, so it has content when the first dealAn2
        // pass fades it out.
        dealData(showItem, imgUserHeader2, tvTitleDes2, tvUserName2);
        // Slides the first row in and schedules the first rotation 3000 ms later.
        dealAn();
        starAn();
    }

    // Advances to the next message, wrapping around at the end of the list
    private synchronized void getShowItem() {
        EventTracker.trackEvent("newPosition", "showPosition==" + showPosition);
        showPosition++;
        // The index advances even when the list is empty, and showItem then keeps its old value;
        // with 3 items the index runs 0, 1, 2, 0.
        if (items == null || items.size() == 0) return;
        if (showPosition >= items.size()) {
            showPosition = 0;
        }
        showItem = items.get(showPosition);
        // Also writes the new message into the incoming row, so callers need no separate refresh.
        dealData(showItem, imgUserHeader, tvTitleDes, tvUserName);
    }

    private void dealAn() {
        // Moves the incoming row 60 pixels up while fading it in, both over 1000 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(llMsgRoll, "translationY", 0.0f, -60.0f);

        ObjectAnimator alphaAni = ObjectAnimator.ofFloat(llMsgRoll, "alpha", 0.0f, 1.0f);

        AnimatorSet animatorSet = new AnimatorSet();

        animatorSet.setDuration(1000);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.playTogether(animator, alphaAni);

        animatorSet.start();
    }

    /**
     * Writes one message into the given row: avatar, alias, and amount converted from cents to
     * yuan. A null item leaves the row unchanged, and a NullPointerException raised here is caught
     * so the ticker keeps running.
     */
    private void dealData(MsgRollInfo showItem, ImageView imgUserHeader, TextView tvTitleDes, TextView tvUserName) {
        try {
            if (showItem != null) {
                AppHelper.loadImage(NewPeopleTaskActivity.this, showItem.getIco(), imgUserHeader);
                tvUserName.setText(showItem.getAlias());
                tvTitleDes.setText("刚刚领取新人福利" + MoneyFormat.longCentsToYuan(showItem.getAmout()) + "元");
            }
        } catch (NullPointerException e) {
        }
    }

    // Fades the current message out and rolls the next one in
    private void dealAn2() {
        llMsgRoll2.setVisibility(View.VISIBLE);

        ObjectAnimator animator = ObjectAnimator.ofFloat(llMsgRoll2, "alpha", 1.0f, 0.0f);
        animator.setDuration(1000);
        animator.setInterpolator(new LinearInterpolator());

        ObjectAnimator animator2 = ObjectAnimator.ofFloat(llMsgRoll2, "translationY", 0.0f, -60.0f);
        animator2.setInterpolator(new LinearInterpolator());
        animator2.setDuration(1000);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(1000);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.playTogether(animator, animator2);
        animatorSet.start();
        // Runs after the 1000 ms fade and reads showItem at that moment. getShowItem below has
        // already advanced it, so the hidden outgoing row gets the message now in the incoming
        // row, ready for the next pass.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dealData(showItem, imgUserHeader2, tvTitleDes2, tvUserName2);
            }
        }, 1000);

        // The incoming row is hidden, refilled with the next message, and shown again 500 ms later
        // by dealAn, so the swap happens while it is invisible.
        llMsgRoll.setVisibility(View.GONE);
        getShowItem();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                llMsgRoll.setVisibility(View.VISIBLE);
                dealAn();
            }
        }, 500);

        // Rescheduling here makes the ticker repeat every 3000 ms.
        starAn();
    }

    /**
     * Uses the looper of the thread that constructs the activity; every ticker timer is posted
     * through it.
     */
    Handler mHandler = new Handler();

    private void starAn() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dealAn2();
                EventTracker.trackEvent("newPosition", "starAn==" + showPosition);
            }
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Dropping all pending callbacks stops the ticker loop once the screen is destroyed.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    public void setTaskData(TaskWelfareDataInfo taskWelfareInfos) {
        if (taskWelfareInfos != null) {
            mAdapter.setNewData(taskWelfareInfos.getUserDetails());
            tv_contact_text.setText("有任何疑问请添加官方QQ群找管理员咨询：" + taskWelfareInfos.getQq());

            // Kept for the item click handler, which passes them to the guide and video screens.
            videoUrl = taskWelfareInfos.getVideoUrl();
            npUrl = taskWelfareInfos.getNpUrl();
            Glide.with(this).load(taskWelfareInfos.getBannerUr()).into(topBanner);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isResumeLoad) {
            loadData();
        }
        isResumeLoad = true;
    }

    @Override
    public void setRewardMoney(int reward) {
        // Converts the amount from cents to yuan, puts it into the string resource, and renders
        // the result as HTML so any markup in that resource is applied.
        tvRewardMoney.setText(Html.fromHtml(getResources().getString(R.string.hast_reward_money, MoneyFormat.centsToYuan(reward))));
    }

    private void rewardMoney(String detailId) {
        // Nothing is requested when the presenter is gone.
        if (getPresenter() != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("id", detailId);
            getPresenter().requestRewardMoney(params);
        }
    }
}
