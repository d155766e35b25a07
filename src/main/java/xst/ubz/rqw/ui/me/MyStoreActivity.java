/*
 * Shows one user's store page: a profile header, follow, block and contact buttons, and a paged
 * list of that user's tasks requested with status "5". initData sends two presenter requests, one
 * for the profile and one for a page of tasks. The presenter answers through the StoreView
 * callbacks showStoreData and showPublishTask. The refresh and load-more listeners and
 * showPublishTask share page, loadedPage and totalCount, which decide whether a response replaces
 * the list or is appended to it. The shown user comes from the "userId" extra and falls back to
 * the logged-in user.
 */
package xst.ubz.rqw.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

import xst.ubz.rqw.R;
import xst.ubz.rqw.base.BaseMVPActivity;
import xst.ubz.rqw.change.NewTaskDetailActivity;
import xst.ubz.rqw.info.SessionList;
import xst.ubz.rqw.info.me.Store;
import xst.ubz.rqw.info.me.UserScoreInfo;
import xst.ubz.rqw.info.task.MyTaskInfo;
import app.presenter.UserProfilePresenter;
import xst.ubz.rqw.ui.me.adapter.MyStorePublishAdapter;
import xst.ubz.rqw.ui.message.ChatActivity;
import app.util.AppHelper;
import app.util.Constants;
import app.util.ImageLoader2;
import app.util.MoneyFormat;
import app.view.StoreView;
import xst.ubz.rqw.widget.dialog.NoticeDialog;

/**
 * Acts as its own StoreView, so the presenter built in createPresenter calls back into this
 * instance.
 */
public class MyStoreActivity extends BaseMVPActivity<StoreView, UserProfilePresenter> implements StoreView {

    @BindView(R.id.iv_user_icon)
    ImageView ivUserIcon;
    @BindView(R.id.tv_me_username)
    TextView tvMeUsername;
    @BindView(R.id.tv_user_id)
    TextView tvUserId;
    @BindView(R.id.tv_pub_task_count)
    TextView tvPubTaskCount;
    @BindView(R.id.tv_total_bill)
    TextView tvTotalBill;
    @BindView(R.id.tv_complete_bill)
    TextView tvCompleteBill;

    @BindView(R.id.tv_apply_bill)
    TextView tvApplyBill;
    @BindView(R.id.tv_complainteds)
    TextView tvComplainteds;
    @BindView(R.id.tv_appeals)
    TextView tvAppeals;
    @BindView(R.id.tv_followed)
    TextView tvFollowed;
    @BindView(R.id.rcly_task)
    RecyclerView rclyTask;
    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_bound_count)
    TextView tv_bound_count;
    @BindView(R.id.btn_contact)
    TextView btn_contact;
    @BindView(R.id.btn_black)
    TextView btn_black;
    @BindView(R.id.tv_identity_status)
    TextView tv_identity_status;
    @BindView(R.id.tv_follow_count)
    TextView tv_follow_count;
    @BindView(R.id.iv_member)
    ImageView iv_member;
    @BindView(R.id.tv_integral)//信用等级
            TextView tv_integral;
    @BindView(R.id.task_rat_bar)
    RatingBar task_rat_bar;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.tv_update)
    TextView tv_update;
    @BindView(R.id.tv_bag_name)
    TextView tv_bag_name;

    private MyStorePublishAdapter mAdapter;
    /**
     * This is the page to request next. A refresh resets it to FIRST_PAGE and load-more sets it to
     * the page after loadedPage. showPublishTask reads it to decide between replacing the list and
     * appending to it.
     */
    private int page = Constants.FIRST_PAGE;
    /**
     * Last page whose rows were shown; load-more asks for the page after it.
     */
    private int loadedPage = Constants.FIRST_PAGE;
    /**
     * Total task count from the last non-empty response; load-more stops once the adapter's item
     * count reaches it. It starts at 0, so a pull-up before any data arrives ends with no more
     * data.
     */
    private int totalCount = 0;
    /**
     * Store owner's id as a string, set in initData and used by block, contact, follow and the
     * check that shows the block and contact buttons.
     */
    private String userId;
    /**
     * Follow state from the profile, changed by dealtFollowSuccess; toClick treats 1 as already
     * followed when choosing between follow and unfollow.
     */
    private int followed;


    /**
     * Starts the adapter with no rows; a tapped row opens the task detail with that row's id under
     * TASK_ID_KEY.
     */
    private void initAdapter() {
        mAdapter = new MyStorePublishAdapter(null);
        rclyTask.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rclyTask.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(MyStoreActivity.this, NewTaskDetailActivity.class);
                intent.putExtra(Constants.TASK_ID_KEY,  mAdapter.getItem(position).getId());
                startActivity(intent);
            }
        });
    }

    /**
     * Every refresh and load-more comes through here, so each one also requests the profile again.
     * Nothing is requested while there is no presenter.
     */
    private void initData() {
        if (getPresenter() == null) {
            return;
        }
        // The title becomes "<name>的店铺" when a name extra is given and "店铺" otherwise;
        // showStoreData later replaces it with the alias.
        String userName = getIntent().getStringExtra(Constants.USER_NAME_KEY);
        String titleName;
        if (!TextUtils.isEmpty(userName)) {
            titleName = userName + "的店铺";
        } else {
            titleName = "店铺";
        }
        tvTitle.setText(titleName);
        userId = getIntent().getStringExtra("userId");
        // An absent or empty extra means the logged-in user's own store, e.g. user 42 gives userId
        // "42".
        if (TextUtils.isEmpty(userId)) {
            userId = AppHelper.getUserId() + "";
        }
        getPresenter().requestUserProfile(userId);
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", Constants.PAGE_SIZE);
        map.put("userId", userId);
        map.put("status", "5");
        getPresenter().requestTasks(map, 1);
    }

    private void setListener() {
        //下拉查最新
        swipeRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Going back to the first page makes showPublishTask replace the rows instead of
                // appending.
                page = Constants.FIRST_PAGE;
                swipeRefreshLayout.setEnableLoadMore(true);
                initData();
            }
        });
        //上拉查旧数据
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Example: with 20 rows shown and totalCount 35, the next page is requested; at 35
                // of 35 the footer shows no more data.
                if (mAdapter.getItemCount() < totalCount) {
                    swipeRefreshLayout.setEnableLoadMore(true);
                    // The page after the last shown one is set before initData, so a failed page is
                    // asked for again.
                    page = loadedPage + 1;
                    initData();
                } else {
                    swipeRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_store;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // The adapter and listeners are set up before the first load because showPublishTask and
        // the load-more listener use mAdapter.
        initAdapter();
        setListener();
        initData();
    }

    @NonNull
    @Override
    public UserProfilePresenter createPresenter() {
        return new UserProfilePresenter(this);
    }


    /**
     * Handles the back, block, contact and follow taps that the binding routes here.
     */
    @OnClick({R.id.btn_left, R.id.tv_followed, R.id.btn_contact, R.id.btn_black})
    public void toClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.btn_left:
                finish();
                break;
            //屏蔽
            case R.id.btn_black:
                // Blocking waits for confirmation in a dialog, then sends the store owner's id as
                // blackId.
                new NoticeDialog(this, new NoticeDialog.ConfirmAction() {
                    @Override
                    public void confirmListener() {
                        Map<String, Object> map = new HashMap<>();
                        map.put("blackId", userId);
                        getPresenter().requestAddBlack(map);
                    }
                }).setTitleId(R.string.app_hint)
                        .setMessageText("确定屏蔽该用户？")
                        .setSureTextId(R.string.app_sure)
                        .setCancelTextId(R.string.app_cancel)
                        .show();
                break;
            case R.id.btn_contact:
                // The chat opens only after AppHelper.requireLogin passes, with a contact session
                // addressed to this store's user.
                if (AppHelper.requireLogin(this)) {
                    intent = new Intent(this, ChatActivity.class);
                    SessionList sessionData = new SessionList();
                    sessionData.setSessionType(ChatActivity.CHAT_SESSION_TYPE_CONTACT);
                    sessionData.setToUserId(userId);
                    intent.putExtra("data", sessionData);
                    startActivity(intent);
                }
                break;
            case R.id.tv_followed:
                Map<String, Object> map = new HashMap<>();
                map.put("userId", AppHelper.getUserId());
                map.put("toUserId", userId);
                // Already followed sends flag 0 with REQUEST_CODE_1041; otherwise flag 1 goes with
                // REQUEST_CODE_1040. dealtFollowSuccess reads that code to update the label.
                if (followed == 1) {
                    map.put("flag", 0);
                    getPresenter().requestOpInterest(map, Constants.REQUEST_CODE_1041);
                } else {
                    map.put("flag", 1);
                    getPresenter().requestOpInterest(map, Constants.REQUEST_CODE_1040);
                }
                break;
            default:
                break;
        }
    }

    /**
     * A null store changes nothing. A null user detail leaves the name, follow state and member
     * icon untouched, and ico stays "" when passed to the image loader.
     */
    @Override
    public void showStoreData(Store store) {
        String ico = "";
        if (store != null) {
            if (store.getUserDetailVO() != null) {
                tvMeUsername.setText(store.getUserDetailVO().getAlias());
                if ("1".equals(store.getUserDetailVO().getRealNamed())) {
                    tv_identity_status.setVisibility(View.VISIBLE);
                }
                tvTitle.setText(store.getUserDetailVO().getAlias() + "的店铺");
                tvUserId.setText("ID:" + store.getUserDetailVO().getUserId());
                followed = store.getUserDetailVO().getFollowed();
                if (followed == 0) {
                    tvFollowed.setText("+关注");
                } else {
                    tvFollowed.setText("已关注");
                }
                ico = store.getUserDetailVO().getIco();
                tv_bound_count.setText(MoneyFormat.longCentsToYuan(store.getUserDetailVO().getBondAmout()));
                AppHelper.setIconForType(store.getUserDetailVO().getMemberType(), iv_member);
            }
            UserScoreInfo scoreInfo = store.getScoreInfo();
            if (scoreInfo != null) {
                tv_integral.setText("信誉等级:" + scoreInfo.getLevelName() + " · 信誉积分:" + scoreInfo.getScore() + "分");
            }
            tv_follow_count.setText(store.getFriends() + "\n粉丝数");
            ImageLoader2.loadImageWithPlaceholder(this, ico, ivUserIcon);
            tvPubTaskCount.setText(store.getTaskCount());
            tvTotalBill.setText(store.getTotalBill());
            tvCompleteBill.setText(store.getCompleteBill());
            tvApplyBill.setText(store.getAplyBill());
            tvComplainteds.setText(store.getComplainteds());
            tvAppeals.setText(store.getAppeals());
            // Block and contact appear only on another user's store; on one's own store they keep
            // their layout visibility.
            if (!userId.equals(String.valueOf(AppHelper.getUserId()))) {
                btn_black.setVisibility(View.VISIBLE);
                btn_contact.setVisibility(View.VISIBLE);
            }
            // A score that is null or not a number leaves the rating bar and score text as they
            // were; "4.5", for example, sets 4.5 stars and "4.5分".
            try {
                float score = Float.parseFloat(store.getScore());
                task_rat_bar.setRating(score);
                tv_score.setText(store.getScore() + "分");
            } catch (NumberFormatException | NullPointerException e) {
                e.printStackTrace();
            }

            // A non-empty bname is shown in full in tv_bag_name and by its first character in
            // tv_update, e.g. "金牌" shows "金".
            String bname = store.getBname();
            if (!TextUtils.isEmpty(bname)) {
                tv_bag_name.setVisibility(View.VISIBLE);
                tv_bag_name.setText(bname);
                if (bname.length() > 0) {
                    tv_update.setVisibility(View.VISIBLE);
                    String sub = bname.substring(0, 1);
                    tv_update.setText(sub);
                }

            }
        }
    }

    /**
     * An empty or missing first page clears the rows and shows an empty view. Otherwise a non-null
     * response records totalCount and loadedPage, then replaces the rows for the first page or
     * appends them for later pages. An empty later page keeps the current rows but still advances
     * loadedPage. A null later page changes nothing.
     */
    @Override
    public void showPublishTask(MyTaskInfo data) {
        if (page == Constants.FIRST_PAGE && (data == null || data.getRecords() == null || data.getRecords().size() == 0)) {
            mAdapter.setNewData(null);
            View emptyView = getLayoutInflater().inflate(R.layout.item_image_text, null);
            ImageView ivEmpty = emptyView.findViewById(R.id.ivImg);
            ivEmpty.setImageResource(R.mipmap.icon_empty);
            TextView tvText = emptyView.findViewById(R.id.tvText);
            tvText.setText("暂无数据");
            mAdapter.setEmptyView(emptyView);
        } else {
            if (data != null) {
                totalCount = data.getTotal();
                loadedPage = page;
                if (page == Constants.FIRST_PAGE) {
                    mAdapter.setNewData(data.getRecords());
                } else if (data.getRecords() != null) {
                    mAdapter.addData(data.getRecords());
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from the first page so the list is replaced instead of appended.
        if (requestCode == 1080) {
            page = Constants.FIRST_PAGE;
            initData();
        }
    }

    /**
     * The request code tells a follow (1040) from an unfollow (1041), and followed and the label
     * are set to match; other codes are ignored.
     */
    @Override
    public void dealtFollowSuccess(int requestCode) {
        if (requestCode == Constants.REQUEST_CODE_1040) {
            followed = 1;
            tvFollowed.setText("已关注");
        } else if (requestCode == Constants.REQUEST_CODE_1041) {
            followed = 0;
            tvFollowed.setText("+关注");
        }
    }

    @Override
    public void blackSuccess() {
        showMessage("成功屏蔽该用户");
    }

    /**
     * Ends both the refresh and the load-more animation, whichever request finished, before the
     * base class dismisses. The null check covers a call after unbind has cleared the layout.
     */
    @Override
    public void dismiss() {
        if (null != swipeRefreshLayout) {
            swipeRefreshLayout.finishRefresh();
            swipeRefreshLayout.finishLoadMore();
        }
        super.dismiss();
    }
}
