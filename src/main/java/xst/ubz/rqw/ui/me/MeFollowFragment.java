/*
 * Shows a paged list of the users the current user follows, with pull-to-refresh and load-more.
 * Tapping a row opens that user's store page, and a button on each row follows or unfollows.
 * loadData sends the page number in pageNum to FollowPresenter, which answers through
 * setFollowList; that callback replaces the list on the first page, appends on later ones, and
 * records the total and the loaded page. A follow toggle remembers the tapped row in
 * currentPosition, so dealtFollowSuccess can flip that row's flag when the presenter reports
 * success.
 */
package xst.ubz.rqw.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

import xst.ubz.rqw.R;
import xst.ubz.rqw.base.BaseFMVPFragment;
import app.presenter.FollowPresenter;
import app.view.FollowView;
import xst.ubz.rqw.info.me.MyFriendInfo;
import xst.ubz.rqw.ui.me.adapter.FollowAdapter;
import app.util.AppHelper;
import app.util.Constants;

public class MeFollowFragment extends BaseFMVPFragment<FollowView, FollowPresenter> implements FollowView {

    @BindView(R.id.recy_follow_list)
    RecyclerView recyFollowList;
    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout swipeRefreshLayout;

    /**
     * Page number of the next or in-flight request; refresh and onHiddenChanged reset it to the
     * first page.
     */
    private int pageNum = Constants.FIRST_PAGE;
    FollowAdapter mAdapter;

    /**
     * Total row count the server reported in the last response that had records; load-more stops
     * once the adapter holds this many items.
     */
    private int totalCount;
    /**
     * Last page whose rows were shown; load-more asks for the page after it.
     */
    private int loadedPage = Constants.FIRST_PAGE;
    /**
     * Row of the last follow-button tap; it stays -1 until a button is tapped.
     */
    private int currentPosition = -1;

    private void initAdapter() {
        recyFollowList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter starts empty; rows arrive through setFollowList.
        mAdapter = new FollowAdapter(null,1);
        recyFollowList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), MyStoreActivity.class);
                // A row tap opens MyStoreActivity with that user's alias and id as extras.
                intent.putExtra(Constants.USER_NAME_KEY, mAdapter.getItem(position).getAlias());
                intent.putExtra("userId", mAdapter.getItem(position).getId());
                startActivity(intent);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored before the request so the success callback knows which row to update; a
                // second tap before the first answer overwrites it.
                currentPosition = position;
                switch (view.getId()) {
                    case R.id.follow_status:
                        Map<String, Object> map = new HashMap<>();
                        map.put("userId", AppHelper.getUserId());
                        map.put("toUserId", mAdapter.getItem(position).getId());
                        String intFlag = mAdapter.getItem(position).getIntFlag();
                        // An intFlag of "0" sends flag 1 under REQUEST_CODE_1040; any other value,
                        // including null, sends flag 0 under REQUEST_CODE_1041. dealtFollowSuccess
                        // uses the same code to pick the row's new flag.
                        if ("0".equals(intFlag)) {
                            map.put("flag", 1);
                            getPresenter().requestOpInterest(map, Constants.REQUEST_CODE_1040);
                        } else {
                            map.put("toUserId", mAdapter.getItem(position).getId());
                            map.put("flag", 0);
                            getPresenter().requestOpInterest(map, Constants.REQUEST_CODE_1041);
                        }
                        break;
                }
            }
        });
    }

    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", pageNum);
        map.put("pageSize", Constants.PAGE_SIZE);
        map.put("userId", AppHelper.getUserId());
        // Every list request sends flag 0.
        map.put("flag", 0);
        getPresenter().loadFollowList(map);
    }

    private void setListener() {
        // Load-more stays off while the list does not fill the screen.
        swipeRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh goes back to the first page and turns load-more back on, since
                // finishLoadMoreWithNoMoreData may have switched it off.
                pageNum = Constants.FIRST_PAGE;
                swipeRefreshLayout.setEnableLoadMore(true);
                loadData();
            }
        });

        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with 10 items shown, totalCount 25 and loadedPage 1, this asks for page
                // 2; once 25 items are shown it marks that no more data exists.
                if (mAdapter.getItemCount() < totalCount) {
                    swipeRefreshLayout.setEnableLoadMore(true);
                    // Built from loadedPage rather than pageNum, so a page whose response had null
                    // records is asked for again instead of being skipped.
                    pageNum = loadedPage + 1;
                    loadData();
                } else {
                    swipeRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });

    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        initAdapter();
        setListener();
        // The adapter and listeners are set up before the first request, so they exist when its
        // response reaches setFollowList.
        loadData();


    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_follow_container;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Every hide or show change reloads the first page, which replaces the list when it
        // arrives.
        pageNum = Constants.FIRST_PAGE;
        loadData();

    }

    @NonNull
    @Override
    public FollowPresenter createPresenter() {
        return new FollowPresenter(this);
    }

    @Override
    public void setFollowList(MyFriendInfo myFriendInfo) {
        // A first page with nothing in it clears the list and sets an empty-state view with a
        // placeholder image and text.
        if (pageNum == Constants.FIRST_PAGE && (myFriendInfo == null || myFriendInfo.getRecords() == null || myFriendInfo.getRecords().size() == 0)) {
            mAdapter.setNewData(null);
            View view = getLayoutInflater().inflate(R.layout.layout_empty_view, null);
            ((ImageView) view.findViewById(R.id.iv_img)).setImageResource(R.drawable.mr_follow_default);
            ((TextView) view.findViewById(R.id.tv_promot)).setText("暂无数据");
            mAdapter.setEmptyView(view);
        } else if (myFriendInfo == null || myFriendInfo.getRecords() == null) {
            // A later page with no records leaves the current list as it is.
        } else {
            // Only a response with records updates totalCount and loadedPage, so load-more
            // continues from the last page that actually arrived.
            totalCount = myFriendInfo.getTotal();
            loadedPage = pageNum;
            if (pageNum == Constants.FIRST_PAGE) {
                mAdapter.setNewData(myFriendInfo.getRecords());
            } else {
                mAdapter.addData(myFriendInfo.getRecords());
            }
        }
    }


    @Override
    public void dismiss() {
        // The null check covers views that are already unbound; both indicators are stopped
        // because either a refresh or a load-more may be running.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.finishRefresh();
            swipeRefreshLayout.finishLoadMore();
        }
        super.dismiss();
    }

    @Override
    public void dealtFollowSuccess(int requestCdoe) {

        // Checks the stored row index against the current item count before changing that row.
        if (mAdapter != null && currentPosition < mAdapter.getItemCount() && mAdapter.getItem(currentPosition) != null) {
            // REQUEST_CODE_1041 came from the unfollow branch, so the row becomes "0"; any other
            // code sets it to "1".
            if (requestCdoe == Constants.REQUEST_CODE_1041) {
                showMessage("取消关注成功");
                mAdapter.getItem(currentPosition).setIntFlag("0");
            } else {
                showMessage("关注成功");
                mAdapter.getItem(currentPosition).setIntFlag("1");
            }
            // A full redraw makes the row's button show the new flag.
            mAdapter.notifyDataSetChanged();
        }

    }
}
