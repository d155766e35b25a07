/*
 * Shows a paged list of received red-packet records below a summary header. initAllMembersView
 * sets up the list, asks for the first page with a loading dialog and then attaches the load-more
 * listener, so each later page comes from scrolling to the bottom. getRedList signs page and
 * pageSize into a request, runs it on an IO thread and handles the reply on the main thread. There
 * dealRefresh closes the dialog and footer, the first page fills the header, and dealListData
 * replaces or appends rows. currPage and totalCount are shared by the reply handlers and the
 * load-more listener, which compares the adapter size against totalCount.
 */
package xst.ubz.rqw.ui.redpacket;

import android.os.Bundle;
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
import xst.ubz.rqw.info.redpacket.BonusDetailDataInfo;
import xst.ubz.rqw.info.redpacket.BonusDetailInfo;
import app.util.AppHelper;
import app.util.Constants;
import app.util.MoneyFormat;
import app.util.TimeUtil;
import xst.ubz.rqw.widget.CircleCropTransform;

public class OwnRewardRecordActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.img_user_header)
    ImageView img_user_header;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_total_money)
    TextView tv_total_money;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_height_count)
    TextView tv_height_count;
    @BindView(R.id.tv_get_packet)
    TextView tv_get_packet;
    /**
     * Row adapter created in initAdapter; dealListData returns early while it is still null.
     */
    PersonalRecordAdapter mAdapter;
    /**
     * Page number for the next request. It starts at Constants.FIRST_PAGE, goes up for each
     * load-more and steps back when that page fails; this screen sets no refresh listener that
     * would reset it.
     */
    private int currPage = Constants.FIRST_PAGE;
    /**
     * Total record count from the latest successful reply; the load-more listener stops asking for
     * pages once the adapter holds this many rows. It stays 0 until the first reply arrives.
     */
    int totalCount;

    @Override
    public int getContentViewId() {
        return R.layout.activity_own_bonus_detail;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1088);
        iv_left.setImageResource(R.drawable.back);
        tvTitle.setText("收到的红包");
        initAdapter();
        // Only the first page shows the loading dialog; later pages rely on the load-more footer
        // instead.
        getRedList(currPage, true);
        setListener();
    }

    /**
     * Requests one page of records; pageIndex is captured by the callbacks, so each reply knows
     * which page it answers even if currPage has moved on.
     */
    private void getRedList(int pageIndex, boolean showDialog) {
        if (showDialog) {
            showLoading();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("page", pageIndex);
        params.put("pageSize", Constants.PAGE_SIZE);
        // The nonce is signed together with the params and the endpoint constant, and the same
        // nonce is sent with the request, so both must come from this one call.
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(params, ApiUrl.BONUS_PERNAL_DETAIL, nonce);
        ApiBase.getHttpService()
                .getPersonalBonusDetail(sign, nonce, params)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<BonusDetailDataInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // Rolls currPage back so the next load-more, which increments first, asks
                        // for the same page again: a failed page 3 leaves currPage at 2, and the
                        // next scroll retries 3. The first page is never rolled below FIRST_PAGE.
                        if (pageIndex > Constants.FIRST_PAGE) currPage = pageIndex - 1;
                        dealRefresh();
                        showMessage(e.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        if (pageIndex > Constants.FIRST_PAGE) currPage = pageIndex - 1;
                        dealRefresh();
                    }

                    @Override
                    public void onNext(ResponseTemplate<BonusDetailDataInfo> model) {
                        // Runs before the null check so the dialog and footer close even when the
                        // reply carries no data.
                        dealRefresh();
                        if (model == null || model.getData() == null)
                            return;
                        totalCount = model.getData().getTotal();
                        // Only the first page refreshes the header summary.
                        if(pageIndex==Constants.FIRST_PAGE){
                            showData(model.getData());
                        }
                        dealListData(pageIndex, model.getData().getItems());
                    }
                });
    }

    /**
     * Fills the header from the first page's reply. The amount passes through
     * MoneyFormat.longCentsToYuan, and Glide loads the avatar with a circle crop, showing md_error
     * while loading and on failure.
     */
    private void showData(BonusDetailDataInfo model){
        if(model!=null){
            tv_user_name.setText(model.getAlias());
            tv_height_count.setText(model.getMaxCount());
            tv_get_packet.setText(model.getTotalCount());
            tv_total_money.setText(MoneyFormat.longCentsToYuan(model.getTotalAmount()));
            Glide.with(this)
                    .load(model.getIco())
                    .transform(new CircleCropTransform(this), new com.bumptech.glide.load.resource.bitmap.CenterCrop())
                    .error(R.drawable.md_error)
                    .placeholder(R.drawable.md_error)
                    .into(img_user_header);
        }
    }
    /**
     * On the first page the rows are replaced, a null list included; later pages append only a
     * non-null list. When the adapter ends up with no rows, an empty view with a no-records
     * message is inflated and attached.
     */
    private void dealListData(int pageindex, List<BonusDetailInfo> datas) {
        if (mAdapter == null) {
            return;
        } else if (pageindex == Constants.FIRST_PAGE) {
            mAdapter.setNewData(datas);
        } else if (datas != null) {
            mAdapter.addData(datas);
        }
        if (mAdapter.getItemCount() == 0) {
            View emptyView = getLayoutInflater().inflate(R.layout.empty_view, null);
            TextView tv_empty = emptyView.findViewById(R.id.tv_empty);
            tv_empty.setText("没有红包领取记录");
            mAdapter.setEmptyView(emptyView);
            mAdapter.setEmptyView(emptyView);
        }
    }

    /**
     * Closes the loading dialog and ends the load-more footer; refresh is disabled on this screen,
     * so no refresh is finished here.
     */
    private void dealRefresh() {
        dismiss();
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.finishLoadMore();
        }
    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new PersonalRecordAdapter();
        recyclerView.setAdapter(mAdapter);
    }

    private void setListener() {
        // Pull-to-refresh is off, and load-more is not offered while the list is shorter than the
        // screen.
        swipeRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        swipeRefreshLayout.setEnableRefresh(false);
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Example: 20 rows against a total of 35 increments currPage and fetches the next
                // page, while 40 rows against 35 shows the no-more-data footer. currPage goes up
                // before the request, and the error handlers undo it.
                if (mAdapter.getItemCount() < totalCount) {
                    swipeRefreshLayout.setEnableLoadMore(true);
                    currPage++;
                    getRedList(currPage, false);
                } else {
                    swipeRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    /**
     * The left container closes the screen.
     */
    @OnClick({R.id.ll_left, R.id.ll_right})
    public void toClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                finish();
                break;
        }
    }

    /**
     * Binds each BonusDetailInfo to item_own_reward_record: alias, receive time in
     * TimeUtil.shortDateMinutePattern, amount converted by longCentsToYuan with a 元 suffix, user
     * number prefixed with ID:, and a circle-cropped avatar.
     */
    public class PersonalRecordAdapter extends BaseQuickAdapter<BonusDetailInfo, BaseViewHolder> {

        public PersonalRecordAdapter() {
            super(R.layout.item_own_reward_record);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, BonusDetailInfo item) {
            holder.setText(R.id.tv_task_title, item.getAlias())
                          .setText(R.id.tv_time, TimeUtil.formatTimestamp(item.getReceiveTime(), TimeUtil.shortDateMinutePattern))
                          .setText(R.id.tv_amount, MoneyFormat.longCentsToYuan(item.getAmout()) + "元")
                  .setText(R.id.tv_no,"ID:"+item.getUserNo());
                    Glide.with(mContext)
                            .load(item.getIco())
                            .transform(new CircleCropTransform(mContext), new com.bumptech.glide.load.resource.bitmap.CenterCrop())
                            .error(R.drawable.md_error)
                            .placeholder(R.drawable.md_error)
                            .into((ImageView) holder.getView(R.id.img_user_header));
                }
    }
}
