/*
 * Shows the current user's score log as a vertical list with pull-to-refresh and load-more paging.
 * Every load goes through getData, which sends a signed request and passes the result to showData
 * on the main thread. showData either replaces or appends rows, then moves the lastSubTime cursor
 * to the last row's time. lastSubTime is the shared paging state: zero means the first page, and
 * pull-to-refresh resets it to zero. After each response, dismiss closes the loading view and both
 * refresh-layout indicators.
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplateList;
import xst.ubz.rqw.base.BaseActivity;
import xst.ubz.rqw.info.me.ScoreInfo;
import xst.ubz.rqw.ui.me.adapter.ScoreLogAdapter;
import app.util.AppHelper;

public class ScoreLogsActivity extends BaseActivity {

    @BindView(R.id.rcy)
    RecyclerView rcy;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_left_btn)
    ImageView ivLeftBtn;

    /**
     * Created once in initAdapter. showData replaces its rows for a first page and appends rows
     * for later pages.
     */
    ScoreLogAdapter mAdapter;
    /**
     * Paging cursor holding the subTime of the last row shown. Zero means no page is loaded yet,
     * so the request leaves it out and the response replaces the list.
     */
    long lastSubTime;

    @Override
    public int getContentViewId() {
        return R.layout.activity_score_logs;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        tvTitle.setText("积分明细");
        ivLeftBtn.setImageResource(R.mipmap.icon_back_one);
        initAdapter();
        // Passing true shows the loading view only for the first load. Refresh and load-more pass
        // false because the refresh layout shows its own indicator.
        getData(true);

    }

    @OnClick(R.id.rl_left)
    public void Onclick() {
        finish();
    }

    private void getData(boolean show) {
        if (show)
            showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("userId", AppHelper.getUserId());
        // For the first page the key is left out entirely rather than sent as zero.
        if (lastSubTime != 0) {
            map.put("lastSubTime", lastSubTime);
        }

        String nonce = AppHelper.buildNonce();
        // The signature is computed from the map as it stands at this point, so every parameter
        // must be put before this call.
        String sign = AppHelper.signParams(map, ApiUrl.ACCOUNT_SCORE_LOG, nonce);
        // Network work runs on the io scheduler and callbacks run on the main thread, so the
        // handlers below may touch views.
        ApiBase.getHttpService().getScoreLogs(sign, nonce, map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplateList<ScoreInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        // Errors only stop the indicators. The list and cursor stay as they were,
                        // so the next load-more asks for the same page again.
                        ScoreLogsActivity.this.dismiss();

                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        ScoreLogsActivity.this.dismiss();
                    }

                    @Override
                    public void onNext(ResponseTemplateList<ScoreInfo> responseTemplateList) {
                        ScoreLogsActivity.this.dismiss();
                        showData(responseTemplateList.getData());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The subscription is added to the base activity's disposables only when
                        // that collection exists.
                        if (disposables != null)
                            disposables.add(d);
                    }
                });


    }

    private void initAdapter() {
        rcy.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        mAdapter = new ScoreLogAdapter();
        rcy.setAdapter(mAdapter);
        setListener();
    }

    private void setListener() {
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting the cursor before the request makes showData treat the answer as a new
                // first page.
                swipeRefreshLayout.setEnableLoadMore(true);
                lastSubTime = 0;
                getData(false);
            }
        });
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Sends the current cursor unchanged, and showData appends whatever comes back.
                getData(false);
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The view binding's unbind sets this field to null, so the check keeps a response that
        // arrives afterwards from crashing.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.finishRefresh();
            swipeRefreshLayout.finishLoadMore();
        }
    }

    public void showData(List<ScoreInfo> data) {
        // An empty first page clears the rows and shows a freshly inflated placeholder. An empty
        // later page goes to the else branch and adds nothing.
        if (lastSubTime == 0 && (data == null || data.size() == 0)) {
            mAdapter.setNewData(null);
            View inflate = getLayoutInflater().inflate(R.layout.layout_item_no_content, null);
            ImageView img = inflate.findViewById(R.id.img);
            img.setImageResource(R.mipmap.icon_no_data);
            TextView text = inflate
                    .findViewById(R.id.text);
            text.setText("暂无数据");
            mAdapter.setEmptyView(inflate);


        } else {
            // Example: a first page of 20 rows sets the cursor to row 20's subTime. A load-more
            // that returns 10 rows appends them and moves the cursor to row 30's subTime. A null
            // later page leaves both the list and the cursor unchanged.
            if (lastSubTime == 0)
                mAdapter.setNewData(data);
            else if (data != null)
                mAdapter.addData(data);
            // the last entry's time is the cursor for the next page
            if (mAdapter.getItemCount() - 1 > -1)
                lastSubTime = mAdapter.getItem(mAdapter.getItemCount() - 1).getSubTime();
        }
    }
}
