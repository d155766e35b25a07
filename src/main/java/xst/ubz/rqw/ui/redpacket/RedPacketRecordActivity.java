/*
 * Shows who received one red packet. initAllMembersView reads the packet id from the intent and
 * builds the adapter. It then requests page one, and a signed, paged request fills the header
 * (sender avatar, name, claimed count, amounts) and the list of receipts. Pull-to-refresh is off,
 * so later pages come only from load-more. currPage and totalCount are shared between the
 * load-more listener, which moves currPage forward, and the response callbacks, which step it back
 * on failure. BonusDetailAdapter marks receipts whose amount equals the packet's maximum, taken
 * from the same response.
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
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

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
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.BaseActivity;
import xst.ubz.rqw.info.redpacket.BonusDetailDataInfo;
import xst.ubz.rqw.info.redpacket.BonusDetailInfo;
import app.util.AppHelper;
import app.util.Constants;
import app.util.MoneyFormat;
import app.util.TimeUtil;
import xst.ubz.rqw.widget.CircleCropTransform;

public class RedPacketRecordActivity extends BaseActivity {
    /**
     * Created in initAllMembersView before the first request, so responses normally find it set.
     */
    RedPacketRecordActivity.BonusDetailAdapter mAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Starts at the first page and moves forward through load-more, stepping back when a page
     * request fails. totalCount is the
     * server's total and decides whether another page is requested.
     */
    private int currPage = Constants.FIRST_PAGE;
    private int totalCount;

    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.img_user_header)
    ImageView img_user_header;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_max_money)
    TextView tv_max_money;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.rl_common_top)
    View rl_common_top;
    /**
     * Packet id read from the intent under Constants.BONUS_ID_KEY and sent as bagId with every
     * page request.
     */
    String bagId;

    /**
     * 处理列表数据
     */
    private void dealListData(int pageNum, List<BonusDetailInfo> obj) {

        // Results are dropped while there is no adapter to hold them.
        if (mAdapter == null) return;
        // The first page replaces the list, and later pages are appended.
        if (pageNum == Constants.FIRST_PAGE) {
            mAdapter.setNewData(obj);
        } else {
            if (obj != null)
                mAdapter.addData(obj);
            // A null or empty later page ends load-more. For example, page 3 returning [] switches
            // the footer to its no-more-data state.
            if ((obj == null || obj.isEmpty()) && swipeRefreshLayout != null) {
                swipeRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        // Checked after the update, so a first page with no items shows the "no records"
        // placeholder instead of a blank list.
        if (mAdapter.getItemCount() == 0) {
            View view = this.getLayoutInflater().inflate(R.layout.layout_empty, null);
            TextView tv_msg = view.findViewById(R.id.tv_msg);
            tv_msg.setText("没有红包领取记录");
            mAdapter.setEmptyView(view);
        }
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_red_packet_record;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        iv_left.setImageResource(R.mipmap.ic_back_red);
        rl_common_top.setBackgroundColor(getResources().getColor(R.color.bg_ee3242));
        tvTitle.setText("红包详情");
        bagId = getIntent().getStringExtra(Constants.BONUS_ID_KEY);
        initAdapter();
        // Only this first request shows the loading indicator, and load-more requests run
        // silently.
        getRedList(currPage, true);
        setListener();
    }


    /**
     * Shared by the success and failure paths, so neither the loading indicator nor the load-more
     * spinner stays up after a response.
     */
    private void dealRefresh() {
        dismiss();
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.finishLoadMore();
    }

    /**
     * Sends the page number, Constants.PAGE_SIZE and bagId. A fresh nonce is signed together with
     * the params and the endpoint. On success the response updates totalCount, the adapter's
     * maximum, the header and the list.
     */
    private void getRedList(final int page, boolean isNeedShowLoading) {
        if (isNeedShowLoading) {
            showLoading();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("pageSize", Constants.PAGE_SIZE);
        params.put("bagId", bagId);
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(params, ApiUrl.BONUS_DETAIL, nonce);

        // The request runs on an io thread and the callbacks on the main thread, so the callbacks
        // may touch views.
        ApiBase.getHttpService().getBonusDetail(sign, nonce, params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<BonusDetailDataInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registers the subscription in the inherited disposables collection.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResponseTemplate<BonusDetailDataInfo> bonusDetailInfoResponseTemplate) {
                        // Runs before the null check, so a response without data still ends the
                        // loading state.
                        dealRefresh();
                        if (bonusDetailInfoResponseTemplate != null && bonusDetailInfoResponseTemplate.getData() != null) {
                            // totalCount is what onLoadMore compares the shown row count against.
                            totalCount = bonusDetailInfoResponseTemplate.getData().getTotal();
                            if (null != mAdapter) {
                                // Set before dealListData so rows bound from this page compare
                                // against the current maximum.
                                mAdapter.setMaxPrice(bonusDetailInfoResponseTemplate.getData().getMaxPrice());
                            }
                            showData(bonusDetailInfoResponseTemplate.getData());
                            dealListData(page, bonusDetailInfoResponseTemplate.getData().getItems());
                        }


                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        // Undoes the increment made in onLoadMore so the next load-more asks for
                        // the same page again. For example, a failed page 3 leaves currPage at 2,
                        // and the next scroll requests 3. The first page is never stepped back.
                        if (page > Constants.FIRST_PAGE) currPage = page - 1;
                        dealRefresh();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        if (page > Constants.FIRST_PAGE) currPage = page - 1;
                        dealRefresh();
                        showMessage(throwable.message);
                    }
                });
    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new RedPacketRecordActivity.BonusDetailAdapter();
        recyclerView.setAdapter(mAdapter);

    }

    /**
     * Only the back area is handled, and it closes the screen.
     */
    @OnClick({R.id.ll_back})
    public void toClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    private void setListener() {

        // Load-more fires only once the list fills the screen, and pull-down refresh is off, so
        // page one is loaded only from initAllMembersView.
        swipeRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        swipeRefreshLayout.setEnableRefresh(false);

        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // Asks for another page while fewer rows are shown than the server's total. For
                // example, 20 of 45 shown requests the next page, while 45 of 45 ends load-more.
                if (mAdapter.getItemCount() < totalCount) {
                    swipeRefreshLayout.setEnableLoadMore(true);
                    currPage = currPage + 1;
                    getRedList(currPage, false);
                } else {
                    swipeRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    /**
     * Binds one receipt row: name, time, user number, amount in yuan, avatar, and a marker whose
     * visibility depends on the amount matching maxPrice.
     */
    public class BonusDetailAdapter extends BaseQuickAdapter<BonusDetailInfo, BaseViewHolder> {
        /**
         * Compared with each row's receive amount in the same unit. It stays 0 until the first
         * response sets it.
         */
        long maxPrice;

        public BonusDetailAdapter() {
            super(R.layout.item_red_packet_detail);
        }

        @Override
        protected void convert(BaseViewHolder helper, BonusDetailInfo item) {
            helper.setText(R.id.tvName, item.getAlias())
                    .setText(R.id.tv_time, TimeUtil.formatTimestamp(item.getReceiveTime(), TimeUtil.shortDateMinutePattern))
                    .setText(R.id.tv_user_id, "ID:" + item.getUserNo())
                    .setText(R.id.tv_money, MoneyFormat.longCentsToYuan(item.getReceiveAmount()) + "元");
            // Every row tied with the maximum gets the same marker state. For example, with
            // maxPrice 500, rows of 500 and 500 both match and a row of 120 does not.
            if (maxPrice == item.getReceiveAmount()) {
                helper.setGone(R.id.lncv_group_child_fab, true);
            } else {
                helper.setGone(R.id.lncv_group_child_fab, false);
            }

            // The avatar is cropped to a circle, and the default picture shows while loading and
            // when loading fails.
            Glide.with(mContext).load(item.getIco())
                    .transform(new CircleCropTransform(mContext), new CenterCrop())
                    .error(R.mipmap.user_default)
                    .placeholder(R.mipmap.user_default)
                    .into((ImageView) helper.getView(R.id.img_user_header));

        }

        public void setMaxPrice(long maxPrice) {
            this.maxPrice = maxPrice;
        }
    }

    /**
     * Fills the header from the whole response. The count reads claimed/total, so 3 claimed of 10
     * shows "已领取3/10个". Amounts arrive in cents and are shown in yuan.
     */
    private void showData(BonusDetailDataInfo bonusDetailDataInfo) {
        if (null != bonusDetailDataInfo) {
            tv_user_name.setText(bonusDetailDataInfo.getAlias());
            tv_count.setText("已领取" + bonusDetailDataInfo.getReceiveCount() + "/" + bonusDetailDataInfo.getTotal() + "个");
            tv_max_money.setText(MoneyFormat.longCentsToYuan(bonusDetailDataInfo.getMaxPrice()) + "元");
            // Unlike the maximum above, this total has no unit suffix appended.
            tv_money.setText(MoneyFormat.longCentsToYuan(bonusDetailDataInfo.getTotalPrice()));

            Glide.with(this).load(bonusDetailDataInfo.getIco())
                    .transform(new CircleCropTransform(this), new CenterCrop())
                    .error(R.mipmap.user_default)
                    .placeholder(R.mipmap.user_default)
                    .into(img_user_header);
        }
    }
}
