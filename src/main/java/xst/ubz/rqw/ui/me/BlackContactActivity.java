/*
 * Lists blocked users page by page and lets one be unblocked. initAllMembersView sets up the
 * adapter and the refresh and load-more listeners, then getList fetches the first page. getList
 * signs page and pageSize, runs the call on an io thread and hands the reply on the main thread to
 * success, which shows an empty view, replaces the rows or appends them. pageNum and totalCount
 * are shared by these steps: refresh resets pageNum, load more raises it before the request, a
 * failed request lowers it again, and success reads it to choose between replace and append. A
 * successful unblock through delBlack reloads from the first page.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.BaseMVPActivity;
import xst.ubz.rqw.info.me.BlackInfo;
import xst.ubz.rqw.info.me.BlackList;
import app.presenter.BlackListPresenter;
import xst.ubz.rqw.ui.me.adapter.BlackContactAdapter;
import app.util.AppHelper;
import app.util.Constants;
import app.view.BlackView;

/**
 * 屏蔽用户
 **/

public class BlackContactActivity extends BaseMVPActivity<BlackView, BlackListPresenter> implements BlackView {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;

    /**
     * Page that the current or next getList request asks for. success reads it when the reply
     * arrives, so it must still hold the requested page at that moment.
     */
    private int pageNum = Constants.FIRST_PAGE;
    /**
     * Total reported by the last non-empty reply. Load more compares the adapter's item count with
     * it; while it is still 0, load more ends with no more data.
     */
    private int totalCount = 0;
    private BlackContactAdapter mAdapter;

    /**
     * 初始化Adapter
     */
    private void initAdapter() {
        //设置RecycleView
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Starts without data; success fills it with setNewData or addData.
        mAdapter = new BlackContactAdapter();
        recycler.setAdapter(mAdapter);

        // Any registered child view in a row unblocks that row's user. position indexes the
        // adapter's data list through getItem.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                delBlack(mAdapter.getItem(position).getBlackId());
            }
        });
    }

    /**
     * 设置刷新加载监听
     */
    private void setListener() {
        // Keeps load more from firing when the rows do not fill the screen, so a short first page
        // does not trigger a request for page 2 straight away.
        swipeRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);

        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Turns load more back on before reloading from the first page.
                swipeRefreshLayout.setEnableLoadMore(true);
                pageNum = Constants.FIRST_PAGE;
                getList();
            }
        });

        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example with a page size of 10 and totalCount 25: after two pages the count of
                // 20 is below 25, so pageNum goes to 3 and that page is fetched. After it the
                // count of 25 is not below 25, so the footer reports no more data.
                if (mAdapter.getItemCount() < totalCount) {
                    swipeRefreshLayout.setEnableLoadMore(true);
                    // Raised before the request so that success sees a page above the first and
                    // appends instead of replacing.
                    ++pageNum;
                    getList();
                } else {
                    swipeRefreshLayout.finishLoadMoreWithNoMoreData();//完成加载更多
                }
            }
        });
    }

    @OnClick(R.id.iv_left)
    public void toClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_left) {
            finish();
        }
    }

    @Override
    @NonNull
    public BlackListPresenter createPresenter() {
        // The presenter gets this activity as its view. In this class it is only used to hide the
        // loading indicator; getList and delBlack call the HTTP service themselves.
        return new BlackListPresenter(this);
    }

    /**
     * Shows loading, signs the single blackId parameter against the delete path with a fresh
     * nonce, and sends the request. Success hides loading and reloads the list. A server error
     * hides loading and shows its message. A network error only runs dismiss.
     */
    public void delBlack(String id) {

        showLoading();
        Map<String, Object> params = new HashMap();
        params.put("blackId", id);
        String nonce = AppHelper.buildNonce();
        // The signature covers this exact map and nonce, and both are sent with it, so the map
        // must not change after this line.
        String signParams = AppHelper.signParams(params, ApiUrl.TASK_BLACK_DEL, nonce);

        // subscribeOn moves the request onto an io thread; observeOn brings the callbacks back to
        // the main thread so they can touch views.
        ApiBase.getHttpService().delBlack(signParams, nonce, params).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate>() {

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        mPresenter.hideLoading();
                        showMessage(responeThrowable.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        dismiss();
                    }

                    @Override
                    public void onNext(ResponseTemplate template) {

                        mPresenter.hideLoading();
                        showMessage("成功解除");
                        // Going back to page 1 makes success replace the rows, so the unblocked
                        // entry disappears instead of being appended to again.
                        pageNum = 1;
                        getList();

                    }

                });
    }

    /**
     * Ends whichever header or footer animation is running and then runs the base dismiss. The
     * null check covers the case where the views are no longer bound.
     */
    @Override
    public void dismiss() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.finishRefresh();//完成刷新
            swipeRefreshLayout.finishLoadMore();//完成加载更多
        }
        super.dismiss();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_black_contact;
    }

    public void getList() {
        // page goes in as a number and pageSize as a string; both values are part of the signed
        // map.
        Map<String, Object> params = new HashMap();
        params.put("page", pageNum);
        params.put("pageSize", Constants.PAGE_SIZE + "");

        String nonce = AppHelper.buildNonce();
        String signParams = AppHelper.signParams(params, ApiUrl.TASK_BLACK_LIST, nonce);

        ApiBase.getHttpService().getTaskBlackList(signParams, nonce, params).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<BlackInfo>>() {

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // Undoes the increment made by load more, so the next attempt asks for the
                        // same page again. For example, a failed page 3 puts pageNum back to 2. It
                        // never drops below the first page.
                        if (pageNum > Constants.FIRST_PAGE) {
                            pageNum--;
                        }
                        dismiss();
                        showMessage(responeThrowable.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        // Same rollback as in onError, for failures reported as network errors.
                        if (pageNum > Constants.FIRST_PAGE) {
                            pageNum--;
                        }
                        dismiss();
                    }

                    @Override
                    public void onNext(ResponseTemplate<BlackInfo> template) {
                        // Stops the refresh or load-more animation before the rows are updated.
                        dismiss();
                        success(template.getData());
                    }

                });
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        ivLeft.setImageResource(R.mipmap.xs_top_back_black);
        tvTitle.setText("屏蔽用户");

        // The adapter must exist before the listeners and the first request, because both load
        // more and success use mAdapter.
        initAdapter();
        setListener();
        getList();
    }

    @Override
    public void success(BlackInfo info) {
        // An empty or missing first page clears the rows and shows a placeholder. An empty later
        // page falls through to the else branch, adds nothing and keeps the rows already shown.
        // totalCount is not updated in this case.
        if (pageNum == Constants.FIRST_PAGE && (info == null || info.getRecords() == null || info.getRecords().size() == 0)) {

            mAdapter.setNewData(null);

            View empty = getLayoutInflater().inflate(R.layout.layout_no_data_common, null);
            ImageView iv = empty.findViewById(R.id.iv);
            iv.setImageResource(R.mipmap.xs_top_notask);//设置缺省图
            TextView tv = empty.findViewById(R.id.tv);
            tv.setText("暂无数据");
            mAdapter.setEmptyView(empty);


        } else if (info != null) {

            // Refreshed on every non-empty reply, so load more always checks against the latest
            // total.
            totalCount = info.getTotal();
            List<BlackList> records = info.getRecords();

            // Replacing the rows on the first page keeps a refresh from duplicating them.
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
