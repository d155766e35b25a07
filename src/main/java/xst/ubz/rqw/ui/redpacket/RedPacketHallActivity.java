/*
 * Lists red packets in the hall as a paged, pull-to-refresh list and opens a RedPacketDialog for
 * any of them. initAllMembersView sets up the listeners and the adapter and asks for the first
 * page with a loading dialog. If the launching intent carries a non-empty bagId, it also opens a
 * dialog for that packet, built from the intent extras. getRedList signs the page request and runs
 * it off the main thread; on success it replaces or appends rows and only then records the page in
 * currPage. The refresh listener restarts at FIRST_PAGE, and the load-more listener asks for
 * currPage + 1 while the adapter holds fewer rows than totalCount.
 */
package xst.ubz.rqw.ui.redpacket;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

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
import xst.ubz.rqw.base.BaseActivity;
import xst.ubz.rqw.info.redpacket.RedHallDataInfo;
import xst.ubz.rqw.info.redpacket.RedHallInfo;
import app.util.AppHelper;
import app.util.Constants;
import app.util.MoneyFormat;
import xst.ubz.rqw.widget.CircleCropTransform;
import xst.ubz.rqw.widget.dialog.RedPacketDialog;

public class RedPacketHallActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recy_hall)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout swipeRefreshLayout;
    RedHallAdapter mAdapter;
    /**
     * Last page loaded successfully; it is set only in onNext, so a failed request leaves it
     * unchanged and the next scroll asks for the same page again.
     */
    private int currPage = Constants.FIRST_PAGE;
    /**
     * Total from the latest reply; it is compared with the adapter size to decide whether more
     * pages exist.
     */
    private int totalCount;

    @Override
    public int getContentViewId() {
        return R.layout.activity_red_packet_hall;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1088);
        iv_left.setImageResource(R.drawable.back);
        tvTitle.setText("红包大厅");
        tvRight.setText("红包记录");
        // setListener runs before initAdapter; its callbacks read mAdapter only when they fire,
        // after the adapter exists.
        setListener();
        initAdapter();
        getRedList(currPage, true);
        Intent intent = getIntent();
        String id = intent.getStringExtra("bagId");
        String name = intent.getStringExtra("alias");
        String header = intent.getStringExtra("ico");
        String taskId = intent.getStringExtra(Constants.TASK_ID_KEY);
        // A null or empty bagId skips the dialog. The packet is built from the extras alone, so
        // only its id, alias, icon and task id are set.
        if(!TextUtils.isEmpty(id)){
            RedHallInfo info = new RedHallInfo();
            info.setId(id);
            info.setAlias(name);
            info.setIco(header);
            info.setTaskId(taskId);
            showRedPacket(info);
        }

    }

    /**
     * Requests one page; pageIndex is captured by the callbacks, so each reply is applied to the
     * page it asked for.
     */
    private void getRedList(int pageIndex, boolean showDialog) {
        if (showDialog) {
            showLoading();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("page", pageIndex);
        params.put("pageSize", Constants.PAGE_SIZE);
        // The same nonce is both signed with the params and the endpoint constant and sent with
        // the request.
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(params, ApiUrl.RED_HALL_LIST, nonce);
        ApiBase.getHttpService()
                .getHallList(sign, nonce, params)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<RedHallDataInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // Neither error path touches currPage, so nothing needs undoing here.
                        dealRefresh();
                        showMessage(e.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        dealRefresh();
                    }

                    @Override
                    public void onNext(ResponseTemplate<RedHallDataInfo> model) {
                        // Closes the dialog and both footers before the null check, so they end
                        // even on an empty reply.
                        dealRefresh();
                        if (model == null || model.getData() == null)
                            return;
                        totalCount = model.getData().getTotal();
                        dealListData(pageIndex, model.getData().getRecords());
                        // Example: with currPage 2, a load-more asks for 3; only this line moves
                        // currPage to 3, and a failure leaves it at 2.
                        currPage = pageIndex;
                    }
                });
    }

    /**
     * The first page replaces the rows, a null list included; later pages append only a non-null
     * list. No empty view is set on this screen.
     */
    private void dealListData(int pageindex, List<RedHallInfo> datas) {
        if (mAdapter == null) {
            return;
        } else if (pageindex == Constants.FIRST_PAGE) {
            mAdapter.setNewData(datas);
        } else if (datas != null) {
            mAdapter.addData(datas);
        }
    }

    /**
     * Ends whichever of refresh or load-more is running, since one helper serves both.
     */
    private void dealRefresh() {
        dismiss();
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.finishRefresh();
            swipeRefreshLayout.finishLoadMore();
        }
    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new RedHallAdapter();
        recyclerView.setAdapter(mAdapter);
        // Tapping a row opens a RedPacketDialog for that row's RedHallInfo.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                new RedPacketDialog(RedPacketHallActivity.this,mAdapter.getItem(position)).show();
            }
        });
    }

    private void setListener() {
        swipeRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        // Refresh restarts from the first page without the loading dialog and turns load-more back
        // on.
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                currPage = Constants.FIRST_PAGE;
                swipeRefreshLayout.setEnableLoadMore(true);
                getRedList(currPage, false);
            }
        });
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Example: 10 rows against a total of 25 fetches currPage + 1, while 30 rows
                // against 25 shows the no-more-data footer.
                if (mAdapter.getItemCount() < totalCount) {
                    swipeRefreshLayout.setEnableLoadMore(true);
                    getRedList(currPage + 1, false);
                } else {
                    swipeRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    @OnClick({R.id.ll_left, R.id.ll_right})
    public void toClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.ll_right:
                // The record screen opens only when AppHelper.requireLogin returns true.
                if(AppHelper.requireLogin(this)){
                    startActivity(new Intent(this,OwnRewardRecordActivity.class));
                }
                break;
        }
    }

    /**
     * Binds each RedHallInfo to item_red_hall: alias, task title, the total amount and getMaxPrice
     * (both converted by longCentsToYuan with a ¥ prefix), and a circle-cropped avatar with
     * md_error as placeholder and error image.
     */
    public class RedHallAdapter extends BaseQuickAdapter<RedHallInfo, BaseViewHolder> {

        public RedHallAdapter() {
            super(R.layout.item_red_hall);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, RedHallInfo item) {
            holder.setText(R.id.tv_user_name, item.getAlias())
                  .setText(R.id.tv_task_title, item.getTaskTitle())
                  .setText(R.id.tv_total,  "¥"+MoneyFormat.longCentsToYuan(item.getTotalAmount()))
                  .setText(R.id.tv_amount_left, "¥"+MoneyFormat.longCentsToYuan(item.getMaxPrice()));
            Glide.with(mContext)
                    .load(item.getIco())
                    .transform(new CircleCropTransform(mContext), new com.bumptech.glide.load.resource.bitmap.CenterCrop())
                    .error(R.drawable.md_error)
                    .placeholder(R.drawable.md_error)
                    .into((ImageView) holder.getView(R.id.img_user_header));
        }
    }

    /**
     * Used by the launch path for an intent-supplied packet; row taps build the dialog directly.
     */
    private void showRedPacket(RedHallInfo info){
        new RedPacketDialog(this,info).show();
    }
}
