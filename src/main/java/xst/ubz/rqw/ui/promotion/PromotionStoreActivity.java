/*
 * Shows a user's profile header and a paged list of that user's promotion articles, and lets the
 * viewer follow or unfollow that user. initAllMembersView creates the adapter, then the header and
 * empty-state footer, then the refresh listeners, then starts the first load. That order matters
 * because initHeadView adds views to mAdapter, which must already exist. initData picks the
 * userId, asks the presenter for the profile (shown through showStoreData) and calls
 * articleQueryMyPage, whose response is shown by showPublishTask(ArticleListInfo). The fields
 * page, totalCount and followed are shared by the refresh and load-more listeners, the network
 * callbacks and the follow button.
 */
package xst.ubz.rqw.ui.promotion;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.BaseMVPActivity;
import xst.ubz.rqw.info.me.Store;
import xst.ubz.rqw.info.promotion.ArticleListInfo;
import xst.ubz.rqw.info.task.MyTaskInfo;
import app.presenter.UserProfilePresenter;
import app.util.AppHelper;
import app.util.Constants;
import app.view.StoreView;

public class PromotionStoreActivity extends BaseMVPActivity<StoreView, UserProfilePresenter> implements StoreView {

    @BindView(R.id.image_icon_dark)
    ImageView ivUserIcon;
    @BindView(R.id.iv_member)
    ImageView iv_member;

    @BindView(R.id.rcly_task)
    RecyclerView rclyTask;

    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;

    /**
     * Holds the loaded article records, with the profile header above them and the empty-state
     * view as a footer.
     */
    private PromotionStoreAdapter mAdapter;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    TextView tvMeUsername, tvFollowed, tvUserId, tv_follow_count;
    ImageView img_follow, img_real_name;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * Footer that is shown only when the first page comes back with no records, and hidden again
     * once any page brings data.
     */
    View emptyView;
    /**
     * 1 when the viewer follows this user. It is set from the profile and after a follow or
     * unfollow succeeds, and it decides which request the follow button sends.
     */
    private int followed;
    /**
     * Id of the user whose store is shown. It is re-read from the intent on every initData call.
     */
    private String userId;

    /**
     * Number of the most recently requested page. When a later page fails to load it is stepped
     * back, so the next load-more asks for the same page again.
     */
    private int page = Constants.FIRST_PAGE;
    /**
     * Total record count reported by the server. It is compared with the loaded record count to
     * decide whether load-more has anything left to fetch.
     */
    private int totalCount = 0;

    @Override
    public int getContentViewId() {
        return R.layout.activity_store;
    }

    @OnClick({R.id.ll_left})
    public void toClick(View view) {
        switch (view.getId()) {

            // Only the back area is handled; it closes the screen.
            case R.id.ll_left://返回

                finish();
                break;
        }
    }


    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

        setmImmersionBar(1088);

        ivBack.setImageResource(R.mipmap.icon_back_black);

        // The adapter must be created before initHeadView, which attaches the header and footer to
        // it.
        initAdapter();
        initHeadView();
        setListener();
        initData();
    }

    private void initAdapter() {

        mAdapter = new PromotionStoreAdapter();

        rclyTask.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        rclyTask.setAdapter(mAdapter);

        // Opens the detail screen for the tapped article and passes that article's id under
        // TASK_ID_KEY.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent = new Intent(PromotionStoreActivity.this, PromotionDetailActivity.class);
                intent.putExtra(Constants.TASK_ID_KEY, mAdapter.getItem(position).getId());
                startActivity(intent);
            }
        });
    }


    private void initHeadView() {

        // Inflated with no parent, so the header is owned by the adapter once it is added below.
        View view = LayoutInflater.from(this).inflate(R.layout.headview_user_store, null);

        tvMeUsername = view.findViewById(R.id.tv_me_username);
        tvUserId = view.findViewById(R.id.tv_user_id);
        tvFollowed = view.findViewById(R.id.tv_followed);
        img_follow = view.findViewById(R.id.img_follow);
        tv_follow_count = view.findViewById(R.id.tv_follow_count);
        img_real_name = view.findViewById(R.id.img_real_name);
        // Sends the current user, the shown user and a flag. When followed is 1 it sends flag 0
        // with request code 1041; otherwise it sends flag 1 with 1040. dealtFollowSuccess later
        // uses the code to update the button.
        view.findViewById(R.id.btn_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Map<String, Object> map = new HashMap<>();
                map.put("userId", AppHelper.getUserId());
                map.put("toUserId", userId);

                if (followed == 1) {
                    map.put("flag", 0);
                    getPresenter().requestOpInterest(map, Constants.REQUEST_CODE_1041);
                } else {
                    map.put("flag", 1);
                    getPresenter().requestOpInterest(map, Constants.REQUEST_CODE_1040);
                }
            }
        });
        mAdapter.addHeaderView(view);

        // The empty view is built once, starts hidden and sits as a footer, so it appears under
        // the profile header instead of replacing it.
        emptyView = LayoutInflater.from(this).inflate(R.layout.base_empty_layout, null);
        emptyView.setBackgroundColor(getResources().getColor(R.color.activity_parent_content_bg_color));

        ImageView iv_empty_head = emptyView.findViewById(R.id.iv_empty_head);
        iv_empty_head.setImageResource(R.mipmap.icon_no_task);

        TextView tv_empty = emptyView.findViewById(R.id.tv_empty);
        tv_empty.setText("他还没有发布推广资源哦～");

        emptyView.setVisibility(View.GONE);

        mAdapter.addFooterView(emptyView);
    }

    private void setListener() {

        // Load-more stays off while the records do not fill the screen.
        swipeRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);

        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // A pull-to-refresh starts again from the first page, re-enables load-more and
                // reloads the profile as well, because initData requests both.
                page = Constants.FIRST_PAGE;

                swipeRefreshLayout.setEnableLoadMore(true);
                initData();
            }
        });

        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // compare loaded records only; the item count also holds the header and footer
                if (mAdapter.getData().size() < totalCount) {

                    // Example: with 20 records loaded and a totalCount of 45, 20 < 45, so page
                    // advances and the next page is requested. The profile is also requested
                    // again, since initData always asks for it.
                    swipeRefreshLayout.setEnableLoadMore(true);
                    page++;
                    initData();
                } else {

                    // Once every record is loaded, the footer shows that there is no more data and
                    // no request is made.
                    swipeRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    private void initData() {

        // With no presenter, nothing is loaded, including the article list.
        if (getPresenter() == null) {
            return;
        }

        userId = getIntent().getStringExtra("userId");

        // A missing or empty extra makes the screen show the current user's own store, with the id
        // turned into a string.
        if (TextUtils.isEmpty(userId)) {
            userId = AppHelper.getUserId() + "";
        }

        getPresenter().requestUserProfile(userId);

        articleQueryMyPage(true);
    }


    @NonNull
    @Override
    public UserProfilePresenter createPresenter() {

        return new UserProfilePresenter(this);
    }

    @Override
    public void showStoreData(Store store) {
        // A null store leaves the header unchanged.
        if (store != null) {

            String image = "";
            if (store.getUserDetailVO() != null) {

                tvMeUsername.setText(store.getUserDetailVO().getAlias());

                // Only the exact string "1" shows the verified icon; any other value, including
                // null, shows the unverified one.
                if ("1".equals(store.getUserDetailVO().getRealNamed())) {

                    img_real_name.setImageResource(R.mipmap.icon_reale);
                } else {

                    img_real_name.setImageResource(R.mipmap.union_unreale);
                }

                tvUserId.setText("ID:" + store.getUserDetailVO().getUserId());

                // A value of 0 shows "关注" with the plus icon; any other value shows "已关注" and
                // hides the icon.
                followed = store.getUserDetailVO().getFollowed().intValue();

                if (followed == 0) {

                    tvFollowed.setText("关注");
                    img_follow.setVisibility(View.VISIBLE);
                } else {

                    tvFollowed.setText("已关注");
                    img_follow.setVisibility(View.GONE);
                }

                image = store.getUserDetailVO().getIco();

                AppHelper.setIconForType(store.getUserDetailVO().getMemberType(), iv_member);
            }

            // Concatenating the count into a String makes setText use the CharSequence overload
            // rather than the int resource-id overload.
            tv_follow_count.setText(store.getFriends() + "");

            AppHelper.loadImage(PromotionStoreActivity.this, image, ivUserIcon);
        }
    }

    @Override
    public void blackSuccess() {

    }

    @Override
    public void dealtFollowSuccess(int reqType) {

        // 1040 is a successful follow and 1041 a successful unfollow. Any other code leaves the
        // state unchanged.
        if (reqType == Constants.REQUEST_CODE_1040) {

            followed = 1;

            tvFollowed.setText("已关注");
            img_follow.setVisibility(View.GONE);
        } else if (reqType == Constants.REQUEST_CODE_1041) {

            followed = 0;

            tvFollowed.setText("关注");
            img_follow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The MyTaskInfo version of this StoreView method does nothing; articles are shown by the
     * ArticleListInfo overload below.
     */
    @Override
    public void showPublishTask(MyTaskInfo myTaskInfo) {


    }

    /**
     * On the first page, a null response, null records or an empty list clears the list and shows
     * the empty footer. Any other response updates totalCount, then replaces the list on the first
     * page or appends to it on later pages. For example, page 2 with 20 records is added after the
     * first 20.
     */
    public void showPublishTask(ArticleListInfo articleListInfo) {

        if (page == Constants.FIRST_PAGE && (articleListInfo == null || articleListInfo.getRecords() == null || articleListInfo.getRecords().size() == 0)) {

            // Clearing the data leaves the header and footer in place, so the empty view can still
            // be shown.
            mAdapter.setNewData(null);

            if (emptyView == null) {
                return;
            }

            emptyView.setVisibility(View.VISIBLE);
        } else {

            if (articleListInfo != null) {

                // totalCount is updated by every non-null response, whichever page it belongs to.
                totalCount = articleListInfo.getTotal();

                if (page == Constants.FIRST_PAGE) {

                    mAdapter.setNewData(articleListInfo.getRecords());
                } else if (articleListInfo.getRecords() != null) {
                    mAdapter.addData(articleListInfo.getRecords());
                }
            }

            if (emptyView != null && emptyView.getVisibility() == View.VISIBLE) {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void dismiss() {

        // Ends both the refresh and the load-more indicator, since either one may have started the
        // request. The null check covers the case where the layout field has already been cleared
        // by unbind.
        if (swipeRefreshLayout != null) {

            swipeRefreshLayout.finishRefresh();
            swipeRefreshLayout.finishLoadMore();
        }

        super.dismiss();
    }

    public void articleQueryMyPage(final boolean isFrist) {

        // Builds the page query for userId, signs it with a fresh nonce, and runs the request on
        // the io scheduler while callbacks run on the main thread.
        Map<String, Object> map = new HashMap<>();

        map.put("page", page);
        // Keeps the page this request asked for. A failure steps page back only if no newer
        // request has changed it since, and never below the first page. Example: if page 3 fails
        // while page is still 3, page becomes 2, so the next load-more asks for page 3 again.
        final int requestPage = page;
        map.put("pageSize", Constants.PAGE_SIZE);
        map.put("status", 5);
        map.put("userId", userId);

        String nonce = AppHelper.buildNonce();
        // The map must be complete before signing, because the signature is computed over these
        // parameters, the endpoint path and the nonce sent with them.
        String sign = AppHelper.signParams(map, ApiUrl.TASK_ARTICLE_PUBLISH_QUERYMYPAGE, nonce);

        ApiBase.getHttpService().articleQueryMyPage(sign, nonce, map)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<ArticleListInfo>>() {

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {

                        if (page == requestPage && page > Constants.FIRST_PAGE) {
                            page--;
                        }

                        dismiss();
                    }

                    @Override
                    public void onNetWorkError() {

                        super.onNetWorkError();

                        if (page == requestPage && page > Constants.FIRST_PAGE) {
                            page--;
                        }

                        dismiss();
                    }

                    @Override
                    public void onNext(ResponseTemplate<ArticleListInfo> bankFlowList) {
                        // Indicators are stopped before the data check, so a response with null
                        // data still ends the refresh.
                        dismiss();

                        if (bankFlowList.getData() != null) {

                            showPublishTask(bankFlowList.getData());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                        super.onSubscribe(d);

                        // The subscription goes into the activity's CompositeDisposable, when one
                        // exists, so it can be disposed together with the activity's other
                        // requests.
                        CompositeDisposable disposables = PromotionStoreActivity.this.disposables;

                        if (disposables != null) {

                            disposables.add(d);
                        }
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result for request code 1080 reloads both the profile and the first requested page.
        if (requestCode == 1080) {
            initData();
        }
    }


}
