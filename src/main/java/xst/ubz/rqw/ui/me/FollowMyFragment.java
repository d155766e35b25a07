/*
 * Shows the current user's followed users as a paged list inside a pull-to-refresh layout; tapping
 * a row opens that user's store, and tapping its follow button toggles following.
 * initAllMembersView sets up the adapter and listeners, then requests the first page through the
 * presenter, which hands results back through setFollowList. The fields pageNum, loadedPage and
 * totalCount are shared by the listeners and setFollowList. Together they decide which page to ask
 * for, whether to replace or append rows, and whether load-more may continue. A successful follow
 * toggle reloads from the first page, and dismiss stops both refresh indicators.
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
import xst.ubz.rqw.info.me.MyFriendInfo;
import app.presenter.FollowPresenter;
import xst.ubz.rqw.ui.me.adapter.FollowAdapter;
import app.util.AppHelper;
import app.util.Constants;
import app.view.FollowView;

public class FollowMyFragment extends BaseFMVPFragment<FollowView, FollowPresenter> implements FollowView {

    @BindView(R.id.recy_follow_list)
    RecyclerView recyFollowList;

    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;

    FollowAdapter mAdapter;

    /**
     * Server total from the last response that carried records; load-more compares the adapter's
     * item count with it, so while it is still 0 load-more ends at once with no more data.
     */
    private int totalCount;

    /**
     * Page sent in the next request; reset to the first page on refresh and after a follow toggle,
     * and read by setFollowList to choose between replacing and appending rows.
     */
    private int pageNum = Constants.FIRST_PAGE;
    /**
     * Last page whose rows were shown; load-more asks for the page after it.
     */
    private int loadedPage = Constants.FIRST_PAGE;

    /**
     * 点击item位置
     */
    private int currentPosition = -1;

    private void initAdapter() {
        recyFollowList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Starts with no data; rows only arrive through setFollowList.
        mAdapter = new FollowAdapter(null);
        recyFollowList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), MyStoreActivity.class);
                intent.putExtra(Constants.USER_NAME_KEY, mAdapter.getItem(position).getAlias());
                intent.putExtra("userId", mAdapter.getItem(position).getId());
                startActivity(intent);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                currentPosition=position;
                switch (view.getId()) {
                    case R.id.follow_status:
                        //关注和取消关注
                        Map<String, Object> params = new HashMap<>();
                        params.put("userId", AppHelper.getUserId());
                        params.put("toUserId", mAdapter.getItem(position).getId());
                        // A flag of "0" means not followed, so flag 1 is sent with code 1040; any
                        // other value sends flag 0 with 1041, and dealtFollowSuccess later uses
                        // that code to choose its message.
                        if ("0".equals(mAdapter.getItem(position).getIntFlag())) {
                            params.put("flag", 1);
                            getPresenter().requestOpInterest(params, Constants.REQUEST_CODE_1040);
                        } else {
                            params.put("toUserId", mAdapter.getItem(position).getId());
                            params.put("flag", 0);
                            getPresenter().requestOpInterest(params, Constants.REQUEST_CODE_1041);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Builds the request from the current pageNum, so callers set pageNum first; the answer comes
     * back through setFollowList.
     */
    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", pageNum);
        params.put("pageSize", Constants.PAGE_SIZE);
        params.put("userId", AppHelper.getUserId());
        params.put("flag",1);
        getPresenter().loadFollowList(params);
    }

    private void setListener() {
        // Load-more is not triggered while the rows do not fill the screen.
        swipeRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = Constants.FIRST_PAGE;
                // Re-enables load-more before page one is fetched again.
                swipeRefreshLayout.setEnableLoadMore(true);
                loadData();
            }
        });
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (mAdapter.getItemCount() < totalCount) {
                    swipeRefreshLayout.setEnableLoadMore(true);
                    // Steps from the last page that actually delivered rows, e.g. loadedPage 2
                    // requests page 3; if page 3 returns no records, loadedPage stays 2 and the
                    // next load-more asks for page 3 again.
                    pageNum = loadedPage + 1;
                    loadData();
                } else {
                    swipeRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    @NonNull
    @Override
    public FollowPresenter createPresenter() {
        return new FollowPresenter(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_me_follow_list;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        initAdapter();
        setListener();
        loadData();
    }


    @Override
    public void setFollowList(MyFriendInfo followListInfo) {
        // Only an empty first page shows the blank view; the list is cleared first so old rows do
        // not stay beside it.
        if(pageNum==Constants.FIRST_PAGE&&(followListInfo==null||followListInfo.getRecords()==null||followListInfo.getRecords().size()==0)){
            mAdapter.setNewData(null);
            //设置无数据默认布局
            View notDataView = getLayoutInflater().inflate(
                    R.layout.view_blank, null);
            ((ImageView)notDataView.findViewById(R.id.iv_icon)).setImageResource(R.mipmap.ic_blank5);
            ((TextView)notDataView.findViewById(R.id.tv_content)).setText("暂无数据");

            mAdapter.setEmptyView(notDataView);
        }else if(followListInfo==null||followListInfo.getRecords()==null){
            // A later page with no records leaves the current list as it is.
        }else{
            // Total and loadedPage are updated only when records arrived, which keeps load-more
            // from skipping a page.
            totalCount = followListInfo.getTotal();
            loadedPage = pageNum;
            // The first page replaces all rows (e.g. after refresh), while later pages are
            // appended.
            if (pageNum == Constants.FIRST_PAGE) {
                mAdapter.setNewData(followListInfo.getRecords());
            } else {
                mAdapter.addData(followListInfo.getRecords());
            }
        }
    }

    @Override
    public void dealtFollowSuccess(int type) {
        if (type == Constants.REQUEST_CODE_1041) {
            showMessage("取消关注成功");
        } else {
            showMessage("关注成功");
        }
        // Reloads from page one so the follow state shown in every row matches the server.
        pageNum = Constants.FIRST_PAGE;
        loadData();
    }

    @Override
    public void dismiss() {
        // The layout can already be null after the view binding is cleared, so the indicators are
        // only stopped while it is bound.
        if(swipeRefreshLayout != null) {
            swipeRefreshLayout.finishRefresh();
            swipeRefreshLayout.finishLoadMore();
        }
        super.dismiss();
    }
}
