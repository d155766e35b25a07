/*
 * Lists blacklisted accounts page by page. initAllMembersView sets up the adapter and the refresh
 * and load-more listeners, then initData builds the page and pageSize map and passes it to the
 * presenter's loadBlackList. success, the BlackView callback, shows an empty view or replaces or
 * appends rows. pageNum is the page last requested, loadedPage is the page last answered, and load
 * more builds its request from loadedPage, so a request that never reaches success does not move
 * paging forward.
 */
package xst.ubz.rqw.ui.me;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xst.ubz.rqw.R;
import xst.ubz.rqw.base.BaseMVPActivity;
import xst.ubz.rqw.info.me.BlackInfo;
import xst.ubz.rqw.info.me.BlackList;
import app.presenter.BlackListPresenter;
import xst.ubz.rqw.ui.me.adapter.BlackAdapter;
import app.util.Constants;
import app.view.BlackView;

/**
 * 黑户名单
 **/
public class BlackListActivity extends BaseMVPActivity<BlackView, BlackListPresenter> implements BlackView {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;

    /**
     * Page of the most recent request. success copies it into loadedPage and reads it to choose
     * between replace and append.
     */
    private int pageNum = Constants.FIRST_PAGE;
    /**
     * Last page whose reply reached success(). Load more requests the page after it.
     */
    private int loadedPage = Constants.FIRST_PAGE;
    private int totalCount = 0;
    private BlackAdapter mAdapter;

    /**
     * 初始化Adapter
     */
    private void initAdapter() {
        //设置RecycleView
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Starts with no data; success fills it.
        mAdapter = new BlackAdapter(null);
        recycler.setAdapter(mAdapter);
    }

    /**
     * 获取数据
     */
    private void initData() {

        Map<String, Object> stringObjectMap = new HashMap();
        stringObjectMap.put("page", pageNum);
        stringObjectMap.put("pageSize", Constants.PAGE_SIZE + "");

        // Unlike BlackContactActivity, this screen sends the request through the presenter instead
        // of calling the service itself.
        getPresenter().loadBlackList(stringObjectMap);
    }

    /**
     * 设置刷新加载监听
     */
    private void setListener() {
        swipeRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);

        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                swipeRefreshLayout.setEnableLoadMore(true);
                // Only pageNum is reset here; loadedPage changes when the reply reaches success.
                pageNum = Constants.FIRST_PAGE;
                initData();
            }
        });

        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (mAdapter.getItemCount() < totalCount) {
                    swipeRefreshLayout.setEnableLoadMore(true);
                    // Example: once pages 1 and 2 are answered, loadedPage is 2 and page 3 is
                    // requested. If page 3 never reaches success, loadedPage stays 2, and the next
                    // load more asks for page 3 again.
                    pageNum = loadedPage + 1;
                    initData();
                } else {
                    swipeRefreshLayout.finishLoadMoreWithNoMoreData();//完成加载更多
                }
            }
        });
    }

    @OnClick({R.id.iv_left})
    public void toClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_left) {
            finish();
        }
    }

    @Override
    @NonNull
    public BlackListPresenter createPresenter() {
        return new BlackListPresenter(this);
    }

    /**
     * Ends both refresh animations, then closes the inherited loadDialog itself if it is showing,
     * instead of calling the base dismiss.
     */
    @Override
    public void dismiss() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.finishRefresh();//完成刷新
            swipeRefreshLayout.finishLoadMore();//完成加载更多
        }
        if (loadDialog != null && loadDialog.isShowing())
            loadDialog.dismiss();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_black_list;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        ivLeft.setImageResource(R.mipmap.xs_top_back_black);
        tvTitle.setText("黑户名单");

        initAdapter();
        setListener();
        initData();
    }

    @Override
    public void success(BlackInfo info) {
        // Set before any checks, so even an empty or null reply counts as an answered page.
        loadedPage = pageNum;
        // An empty or missing first page clears the rows and shows a placeholder. totalCount keeps
        // its earlier value in this case.
        if (pageNum == Constants.FIRST_PAGE && (info == null || info.getRecords() == null || info.getRecords().size() == 0)) {

            mAdapter.setNewData(null);

            View empty = getLayoutInflater().inflate(R.layout.layout_no_data_common, null);
            ImageView iv = empty.findViewById(R.id.iv);
            iv.setImageResource(R.mipmap.xs_top_notask);//设置缺省图
            TextView tv = empty.findViewById(R.id.tv);
            tv.setText("暂无数据");
            mAdapter.setEmptyView(empty);


        } else if (info != null) {

            totalCount = info.getTotal();
            List<BlackList> records = info.getRecords();

            // The first page replaces the rows, so a refresh does not duplicate them. Later pages
            // are appended only when they carry records.
            if (pageNum == Constants.FIRST_PAGE) {
                mAdapter.setNewData(records);
            } else {
                if (records != null && records.size() > 0) {
                    mAdapter.addData(records);
                }
            }
        }
    }
}
