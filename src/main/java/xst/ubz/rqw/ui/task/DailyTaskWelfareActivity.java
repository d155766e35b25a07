/*
 * Daily welfare screen with three parts, all fed by TaskWelfarePresenter through the
 * GameRewardView callbacks. A list of welfare entries lets a tap claim a reward or close the
 * screen. A game card's button either claims the game reward or starts the game flow. A two-row
 * ticker cycles through recent claim messages, driven by mHandler posts and the shared
 * showPosition and showItem state. onDestroy clears the handler so no pending ticker step runs
 * afterwards.
 */
package xst.ubz.rqw.ui.task;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xst.ubz.rqw.R;
import xst.ubz.rqw.base.BaseMVPActivity;
import app.presenter.TaskWelfarePresenter;
import app.view.GameRewardView;
import xst.ubz.rqw.info.GameBtnInfo;
import xst.ubz.rqw.info.MsgRollInfo;
import xst.ubz.rqw.info.task.TaskWelfareInfo;
import app.util.AppHelper;
import app.util.EventTracker;
import app.util.Game91Helper;
import app.util.MoneyFormat;
import xst.ubz.rqw.widget.dialog.SimpleTaskDialog;

public class DailyTaskWelfareActivity extends BaseMVPActivity<GameRewardView, TaskWelfarePresenter> implements GameRewardView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_left)
    ImageView ivBack;

    @BindView(R.id.rcy_people)
    RecyclerView rcyPeople;

    @BindView(R.id.ll_msg_roll)
    View llMsgRoll;

    @BindView(R.id.tv_title_des)
    TextView tvTitleDes;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_header)
    ImageView imgUserHeader;

    @BindView(R.id.tv_reward_money)
    TextView tvRewardMoney;


    DailyTaskWelfareAdapter mAdapter;
    @BindView(R.id.tv_title_des2)
    TextView tvTitleDes2;
    @BindView(R.id.tv_user_name2)
    TextView tvUserName2;
    @BindView(R.id.iv_header2)
    ImageView imgUserHeader2;
    @BindView(R.id.ll_msg_roll2)
    View llMsgRoll2;

    List<MsgRollInfo> items;

    /**
     * Sent as welType, typeId and type in the daily requests made below.
     */
    int TYPE_DAILY=2;
    /**
     * Index of the message in the top ticker row. It starts at -1, so the first getShowItem call
     * moves it to 0.
     */
    int showPosition=-1;

    /**
     * Message currently in the top row; dealAn2 later copies it into the second row.
     */
    MsgRollInfo showItem;

    @BindView(R.id.ll_game)
    View ll_game;

    @BindView(R.id.tv_game_title)
    TextView tv_game_title;

    @BindView(R.id.tv_game_money)
    TextView tv_game_money;

    @BindView(R.id.tv_game_remark)
    TextView tv_game_remark;

    @BindView(R.id.tv_game_cmp)
    TextView tv_game_cmp;

    @BindView(R.id.tv_game_count)
    TextView tv_game_count;

    @BindView(R.id.tv_game_status)
    TextView tv_game_status;

    /**
     * Latest game card data; it stays null until setGameInfo receives data, and while null, taps
     * on the card do nothing.
     */
    GameBtnInfo gameItem;

    @Override
    public int getContentViewId() {
        return R.layout.daily_task_welfare_activity;
    }
    /**
     * Created with the activity on the main thread, so posted ticker steps run on the UI thread.
     */
    Handler mHandler = new Handler();
    @NonNull
    @Override
    public TaskWelfarePresenter createPresenter() {
        return new TaskWelfarePresenter(this);
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

        setmImmersionBar(1086);

        tvTitle.setText("每日福利");
        ivBack.setImageResource(R.mipmap.icon_back);

        rcyPeople.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mAdapter = new DailyTaskWelfareAdapter();
        rcyPeople.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

                TaskWelfareInfo welfareInfo=mAdapter.getItem(i);
                if(welfareInfo!=null) {

                    int reward = welfareInfo.getReward();
                    // A reward of -1 closes the screen and 0 claims this entry by its detail id;
                    // any other value does nothing.
                    switch (reward) {

                        case -1: {
                            finish();
                            break;
                        }
                        case 0: {
                            rewardMoney(welfareInfo.getDetailId());

                            break;
                        }



                    }

                }
            }
        });
        // The welfare list, today's sent total, claim messages and game card are all requested
        // here. Each answers later through a view callback.
        loadData();

        Map map=new HashMap();
        map.put("welType",TYPE_DAILY);
        getPresenter().loadTodaySent(map);

        getMsgData();

        Map finishCondition = new HashMap();
        finishCondition.put("deviceType", 2);
        finishCondition.put("ptCode",91);
        getPresenter().loadGame91(finishCondition);

    }

    /**
     * Slides the top row up 60 pixels while fading it in over one second. AnimatorSet.setDuration
     * applies that duration to both animators.
     */
    private void dealAn() {

        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(llMsgRoll,"translationY",0f,-60f);
        ObjectAnimator ObjectAnimator3=ObjectAnimator
                .ofFloat(llMsgRoll, "alpha", 0,1);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(1000);
        set.setInterpolator(new LinearInterpolator());
        set.playTogether(translationAnimator,ObjectAnimator3);
        set.start();

    }

    /**
     * One ticker step. The second row, still showing the previous message, fades out while moving
     * up 60 pixels. The top row is hidden, advanced to the next message, then shown and animated
     * in by dealAn after 500 ms. After 1000 ms, once the second row is transparent, it is refilled
     * with the new showItem so it matches the top row for the next step. starAn then schedules the
     * following step 3 seconds out.
     */
    private void dealAn2() {

        llMsgRoll2.setVisibility(View.VISIBLE);
        ObjectAnimator ObjectAnimator3=ObjectAnimator
                .ofFloat(llMsgRoll2, "alpha",   1f,0f);
        ObjectAnimator3.setDuration(1000);
        ObjectAnimator3.setInterpolator(new LinearInterpolator());
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(llMsgRoll2,"translationY",0f,-60f);
        translationAnimator.setInterpolator(new LinearInterpolator());
        translationAnimator.setDuration(1000);

        AnimatorSet set = new AnimatorSet();
        set.setDuration(1000);
        set.setInterpolator(new LinearInterpolator());
        set.playTogether(ObjectAnimator3,translationAnimator);
        set.start();

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dealData(showItem,imgUserHeader2,tvTitleDes2,tvUserName2);
            }
        },1000);

        llMsgRoll.setVisibility(View.GONE);

        // This runs before the 1000 ms callback above fires, so that callback reads the advanced
        // showItem, not the message being faded out.
        getShowItem();

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                llMsgRoll.setVisibility(View.VISIBLE);
                dealAn();
            }
        },500);
        starAn();

    }

    /**
     * Fills one ticker row with a message's icon, alias and claimed amount. A null message leaves
     * the row unchanged, and any NullPointerException while filling is swallowed.
     */
    private void dealData(MsgRollInfo msgRollInfo, ImageView imgUserHeader,TextView tvTitleDes,  TextView tvUserName) {

        try {
            if (msgRollInfo != null) {
                AppHelper.loadImage(this, msgRollInfo.getIco(), imgUserHeader);
                tvUserName.setText(msgRollInfo.getAlias());
                tvTitleDes.setText("刚刚领取每日福利" + MoneyFormat.longCentsToYuan(msgRollInfo.getAmout()) + "元");

            }
        }catch (NullPointerException e){

        }

    }

    private void getMsgData() {

        Map map=new HashMap();
        map.put("typeId",TYPE_DAILY);
        // Asks for 30 messages of the daily type to feed the ticker.
        map.put("size",30);
        if(getPresenter()!=null){
            getPresenter().loadMsgRoll(map);
        }

    }

    private void loadData() {

        if(getPresenter()!=null) {
            Map map = new HashMap();
            map.put("type", TYPE_DAILY);
            getPresenter().loadWelfareDetails(map);
        }
    }


    private void rewardMoney(String id) {

        if(getPresenter()!=null) {
            Map map = new HashMap();
            map.put("id", id);

            getPresenter().requestWelfareReward(map);
        }

    }

    @OnClick({R.id.ll_left,R.id.btn_share,R.id.ll_game})
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.ll_left:{
                finish();
                break;
            }
            case R.id.ll_game:{

                if(gameItem!=null){
                    // Only a completed game whose reward is not yet sent triggers a claim request.
                    // Every other state, including already claimed, starts the game flow through
                    // Game91Helper.
                    if(gameItem.getSended()==0&&gameItem.getCmped()==1){

                        Map map = new HashMap<>();
                        map.put("id",gameItem.getAcId());
                        map.put("userId", AppHelper.getUserId());
                        mPresenter.requestGame91Reward(map);

                    }else {
                        new Game91Helper(this).prepareRequest();
                    }
                }



                break;
            }

            case R.id.btn_share:{

                new SimpleTaskDialog(this).show();
                break;
            }
        }
    }

    @Override
    public void rewardSuccess() {

        // Reloads the welfare list after a successful claim.
        loadData();
    }

    @Override
    public void rewardGame91() {

        showMessage("领取成功");

        // Marks the card as claimed and records it on gameItem, so a further tap opens the game
        // flow instead of requesting the reward again.
        showGameStatus(1, 1);
        if(gameItem!=null){
            gameItem.setSended(1);
        }
    }


    @Override
    public void setQueryDetails(List<TaskWelfareInfo> taskWelfareInfoList) {


        if (mAdapter != null) {
            mAdapter.setNewData(taskWelfareInfoList);
        }
    }

    @Override
    public void setRewardMoney(int money) {
        tvRewardMoney.setText(Html.fromHtml(getResources().getString(R.string.daily_reward_money,MoneyFormat.centsToYuan(money))));
    }

    @Override
    public void setGameInfo(GameBtnInfo gameBtnInfo) {

        // A null answer keeps any previous card. The card is made visible only when opened is 1;
        // otherwise its visibility is left as it was.
        if(gameBtnInfo == null) return;
        this.gameItem = gameBtnInfo;
        if(gameItem.getOpened()==1) {
            ll_game.setVisibility(View.VISIBLE);
            tv_game_title.setText("完成" + gameItem.getTotalCount() + "次游戏奖");
            tv_game_money.setText("1元");
            tv_game_remark.setText("今日已完成：");
            tv_game_cmp.setText("" + gameItem.getCmpCount());
            tv_game_count.setText("/" + gameItem.getTotalCount());
            showGameStatus(gameItem.getCmped(), gameItem.getSended());
        }


    }

    /**
     * Maps the completion and sent flags to the button. Completed and unsent shows the claim
     * button, completed and sent shows the claimed look, and any other pair, such as cmp 0, shows
     * the go-complete button.
     */
    private void showGameStatus(int cmp, int send) {

        if(cmp ==1 && send ==0){
            //领取
            tv_game_status.setText("领取奖励");
            tv_game_status.setTextColor(getResources().getColor(R.color.white));
            tv_game_status.setBackgroundResource(R.drawable.sh_ffa328_corner11);
        }else if(cmp ==1 && send == 1){
            tv_game_status.setText("已领奖");
            tv_game_status.setTextColor(getResources().getColor(R.color.white));
            tv_game_status.setBackgroundResource(R.drawable.sh_ffa328_corner11_2);
        }else {
            tv_game_status.setText("去完成");
            tv_game_status.setTextColor(Color.parseColor("#FF6148"));
            tv_game_status.setBackgroundResource(R.drawable.sh_ffa328_corner10);
        }
    }

    @Override
    public void setMsgList(List<MsgRollInfo> list) {

        // Each call advances showPosition by one more, fills both rows with the same message,
        // animates the top row in, and has starAn schedule a step 3 seconds later.
        this.items=list;
        getShowItem();
        dealData(showItem,imgUserHeader2,tvTitleDes2,tvUserName2);
        dealAn( );
        starAn();
    }

    private void starAn(){
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                dealAn2();
                EventTracker.trackEvent("newPosition", "starAn==" +showPosition);

            }
        },3000);
    }

    /**
     * Advances showPosition by one and wraps to 0 past the end: with 30 items, the call after
     * index 29 gives 0. With no items, the index still grows but showItem and the top row stay
     * unchanged.
     */
    private synchronized void getShowItem(){

        EventTracker.trackEvent("newPosition", "showPosition==" +showPosition);
        showPosition++;
        if(items==null||items.size()==0) {
            return;
        }
        if(showPosition>=items.size()){
            showPosition=0;
        }


         showItem = items.get(showPosition);
         dealData(showItem,imgUserHeader,tvTitleDes,tvUserName);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Dropping every pending callback stops the ticker, since each step continues only
            // through a delayed post on this handler.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
