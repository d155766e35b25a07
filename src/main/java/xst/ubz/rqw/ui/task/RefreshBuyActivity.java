/*
 * Lets the user buy a refresh pack: a two-column grid lists price options from the server, a tap
 * marks one option as selected, and the buy button asks for confirmation before ordering the
 * selected option. Opening the screen starts two requests: the price list, with a loading
 * indicator, and the remaining refresh count shown in tv_refresh_count. A successful purchase sets
 * RESULT_OK and closes the screen. A failure whose message reports insufficient balance offers a
 * jump to the recharge screen, and other failures are shown as text. Each request builds a nonce,
 * signs its parameters with it and delivers on the main thread.
 */
package xst.ubz.rqw.ui.task;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.api.ResponseTemplateList;
import xst.ubz.rqw.base.BaseActivity;
import xst.ubz.rqw.info.task.RefreshPriceInfo;
import xst.ubz.rqw.ui.me.TaskMoneyRechargeActivity;
import xst.ubz.rqw.widget.dialog.NoticeDialog;
import app.util.AppHelper;

public class RefreshBuyActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivImage;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_refresh_count)
    TextView tv_refresh_count;

    BuyRefreshAdapter mAdapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_task_refresh_buy;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        tvTitle.setText("购买刷新包");
        ivImage.setImageResource(R.drawable.ic_back);
        // initAdapter must come before getPriceConfig, because that request's result goes straight
        // into mAdapter.setNewData.
        initAdapter();
        getPriceConfig();
        // No loading indicator here: this request runs alongside getPriceConfig, whose indicator
        // is already on screen.
        getRefreshCount();
    }

    @OnClick({R.id.ll_back, R.id.btn_back, R.id.tv_buy})
    public void toClick(View view) {
        switch (view.getId()) {
            // Both back controls just close the screen without setting a result.
            case R.id.ll_back:
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_buy:
                //购买刷新包
                new NoticeDialog(RefreshBuyActivity.this, new NoticeDialog.ActionListener() {
                    @Override
                    public void cancelListener() {

                    }

                    @Override
                    public void sureListener() {
                        buyRefreshCount();
                    }
                }).setCancelTextId(R.string.cancel).setSureTextId(R.string.confirm).setTitleId(R.string.tips)
                        .setMessageText("确定购买刷新次数？").show();
                break;
        }
    }

    private void buyRefreshCount() {

        // When no option exists at the selected index, info is null and no request is sent.
        RefreshPriceInfo info = getPayInfo();
        if (info != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("priceId", info.getId());
            // couponId is added only when the option's coupon flag equals 1; any other value sends
            // priceId alone.
            if (info.getCoupon() == 1) {
                params.put("couponId", info.getCouponId());
            }
            buyRefreshHttp(params);
        }

    }

    private void buyRefreshError(String res) {
        // A message containing the insufficient-balance text opens a dialog leading to
        // TaskMoneyRechargeActivity; a null or empty message, or any other text, is just shown.
        if (!TextUtils.isEmpty(res) && res.indexOf("余额不足") != -1) {
            new NoticeDialog(this, new NoticeDialog.ConfirmAction() {
                @Override
                public void confirmListener() {
                    Intent intent = new Intent(RefreshBuyActivity.this, TaskMoneyRechargeActivity.class);
                    startActivity(intent);
                }
            }).setCancelTextId(R.string.cancel).setSureText("去充值").hideTitle().setMessageText("任务币余额不足，去充值？").show();

        } else {
            showMessage(res);
        }
    }


    private RefreshPriceInfo getPayInfo() {
        // Bounds check on the selection: with 4 options and selPosition 1 the second option comes
        // back; with an empty list the count 0 is not above any selPosition of 0 or more, so null
        // is returned.
        if (mAdapter != null && mAdapter.getItemCount() > mAdapter.getSelPosition()) {
            return mAdapter.getItem(mAdapter.getSelPosition());
        }

        return null;
    }

    /**
     * 初始化 refresh list
     */
    private void initAdapter() {

        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new BuyRefreshAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped index is stored for getPayInfo to read at purchase time, and the
                // whole list is redrawn so every row reflects the new index.
                mAdapter.setSelPosition(position);
                mAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * 购买刷新次数
     */
    public void buyRefreshHttp(Map params) {
        showLoading();
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(params, ApiUrl.REFRESH_BUY, nonce);
        ApiBase.getHttpService().refreshBuy(sign, nonce, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<ResponseTemplate<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        dismiss();
                    }

                    @Override
                    public void onNext(ResponseTemplate<Boolean> response) {
                        dismiss();
                        showMessage("购买成功");
                        // RESULT_OK tells the starting activity, if it asked for a result, that
                        // the purchase went through.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        dismiss();
                        // Routed through buyRefreshError so an insufficient-balance failure can
                        // lead to recharge.
                        buyRefreshError(e.message);
                    }
                });
    }

    /**
     * 购买刷新次数列表
     */
    public void getPriceConfig() {
        showLoading();
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(null, ApiUrl.REFRESH_PRICE_CONFIG, nonce);
        ApiBase.getHttpService().getPriceConfig(sign, nonce)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<ResponseTemplateList<RefreshPriceInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        dismiss();
                    }

                    @Override
                    public void onNext(ResponseTemplateList<RefreshPriceInfo> response) {
                        dismiss();
                        // Replaces the grid's contents with the options returned by the server.
                        mAdapter.setNewData(response.getData());
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        dismiss();
                        showMessage(e.message);
                    }
                });
    }

    /**
     * 获取当前刷新的次数
     */
    public void getRefreshCount() {

        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(null, ApiUrl.REFRESH_TIMES, nonce);
        ApiBase.getHttpService().getRefreshCount(sign, nonce)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<ResponseTemplate<Integer>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }

                    @Override
                    public void onNext(ResponseTemplate<Integer> response) {
                        // The view is checked for null because this result can arrive after the
                        // views have been unbound.
                        if (tv_refresh_count != null) {
                            tv_refresh_count.setText("剩余刷新次数：" + String.valueOf(response.getData()));
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                    }
                });
    }


}
