/*
 * Shows the earning-alliance promotion screen. On setup it requests the alliance figures from the
 * server, stores them in fetchInfo and fills the stat views from them. One click handler either
 * opens a dialog built lazily from fetchInfo (fee ratio, share, QR code) or starts another
 * activity. The fee dialog passes the chosen value back through a callback to updateSaleFee, which
 * posts it and, on success, closes the dialog and shows the new ratio. Both requests register
 * their subscriptions in the inherited disposables container and deliver results on the main
 * thread.
 */
package xst.ubz.rqw.ui.union;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import xst.ubz.rqw.CommonWebActivity;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.BaseActivity;
import xst.ubz.rqw.info.fetch.FetchDataInfo;
import app.util.AppHelper;
import app.util.MoneyFormat;
import xst.ubz.rqw.widget.dialog.QRUnionFeeDialog;
import xst.ubz.rqw.widget.dialog.SetUnionFeeDialog;
import xst.ubz.rqw.widget.dialog.ShareUnionFeeDialog;

/**
 * 赚钱联盟-推广
 */
public class UnionExtendActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivBack)
    ImageView ivBack;

    @BindView(R.id.tv_union_people)
    TextView tv_union_people;//联盟人数
    @BindView(R.id.tv_union_task_money)
    TextView tv_union_task_money;//联盟推广的任务赚钱总额
    @BindView(R.id.tv_union_finish_count)
    TextView tv_union_finish_count;//完成次数
    @BindView(R.id.tv_union_money_fee)
    TextView tv_union_money_fee;//分佣赚钱
    @BindView(R.id.tv_fee)
    TextView tv_fee;//分佣比例
    @BindView(R.id.tv_fee_rule_content)
    TextView tv_fee_rule_content;//分佣规则

    //数据
    FetchDataInfo fetchInfo;
    //弹框，分佣比例设置
    SetUnionFeeDialog feeDialog;
    //分享
    ShareUnionFeeDialog shareDialog;
    //二维码
    QRUnionFeeDialog qrDialog;

    @Override
    public int getContentViewId() {
        return R.layout.activity_union_fee_extend;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        tvTitle.setText("赚钱联盟");
        ivBack.setImageResource(R.drawable.left_trip_back);
        getFetchData();
    }

    /**
     * Does nothing while fetchInfo is null, which covers a response whose data is empty. Counts
     * are concatenated with "" because TextView.setText(int) would treat a bare int as a string
     * resource id. The fee is shown raw with a percent sign, so a fee of 20 displays "20%". Money
     * values pass through MoneyFormat.longCentsToYuan before display.
     */
    private void setData() {
        if (fetchInfo != null) {
            tv_fee.setText(fetchInfo.getFee() + "%");
            tv_union_people.setText(fetchInfo.getPersons() + "");
            tv_union_task_money.setText(MoneyFormat.longCentsToYuan(fetchInfo.getTotalAmount()));
            tv_union_finish_count.setText(fetchInfo.getTaskCount() + "");
            tv_union_money_fee.setText(MoneyFormat.longCentsToYuan(fetchInfo.getCountFee()));
            tv_fee_rule_content.setText(fetchInfo.getRule());
        }
    }

    /**
     * Shared handler for six views, switching on the view id. Navigation branches only set intent
     * and leave the start to the shared step at the end. Dialog branches show their dialog
     * themselves and leave intent null.
     */
    @OnClick({R.id.ll_left, R.id.tv_set_fee, R.id.ll_money_details, R.id.iv_share, R.id.iv_qr, R.id.tv_invate_partner})
    public void Onclick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.ll_left://返回
                finish();
                break;
            case R.id.tv_set_fee://分佣比设置
                // The dialogs need values from fetchInfo, so a tap before the first fetch succeeds
                // is ignored.
                if (fetchInfo == null)
                    return;
                // Built once, with the fee and max fee from fetchInfo at the first tap; later taps
                // reuse the same dialog and its starting values.
                if (feeDialog == null) {
                    feeDialog = new SetUnionFeeDialog(this, fetchInfo.getFee(), fetchInfo.getMaxFee());
                }
                // The callback is reassigned on every tap; whatever fee the dialog reports goes to
                // updateSaleFee.
                feeDialog.setFeeCallback(new SetUnionFeeDialog.FeeCallback() {
                    @Override
                    public void setFee(String fee) {
                        updateSaleFee(fee);
                    }
                });
                feeDialog.show();
                break;
            case R.id.ll_money_details://返佣明细
                intent = new Intent(this, UnionMoneyDetailActivity.class);
                break;
            case R.id.iv_share://分享
                if (fetchInfo == null)
                    return;
                if (shareDialog == null) {
                    // Captures the share address at first creation; a later fetch does not change
                    // it.
                    shareDialog = new ShareUnionFeeDialog(this, fetchInfo.getAddr());
                }
                shareDialog.show();
                break;
            case R.id.tv_invate_partner://邀请合伙人
                // Opens the partner invitation page in the shared web activity, which reads the
                // address from the "web_intent_url" extra.
                intent = new Intent(this, CommonWebActivity.class);
                intent.putExtra("web_intent_url", "https://www.union-app.example/tps/index.html#/myLeague/partner");
                break;
            case R.id.iv_qr://二维码
                if (fetchInfo == null)
                    return;
                if (qrDialog == null) {
                    // Captures the address and commission total at first creation.
                    qrDialog = new QRUnionFeeDialog(this, fetchInfo.getAddr(),fetchInfo.getCountFee());
                }
                qrDialog.show();
                break;
        }
        // Reached only by the back and dialog branches when intent is still null, so only the two
        // navigation cases start an activity.
        if (intent != null) {
            startActivity(intent);
        }
    }


    /**
     * 获取赚钱联盟信息
     */
    public void getFetchData() {
        // A fresh nonce is made per request and signed together with the endpoint path and no
        // parameters; both the signature and the nonce are sent.
        final String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(null, ApiUrl.USER_SALE_FETCH_DATA, nonce);
        ApiBase.getHttpService()
                .getFetchData(sign, nonce)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<FetchDataInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The subscription is kept in the activity's disposables container when
                        // one exists; if the container is null, it is not tracked.
                        if (UnionExtendActivity.this.disposables != null) {
                            UnionExtendActivity.this.disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(ResponseTemplate<FetchDataInfo> response) {
                        dismiss();
                        // A null response leaves the previous fetchInfo and views untouched.
                        if (response != null) {
                            fetchInfo = response.getData();
                            setData();
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        dismiss();
                        // The error message is shown to the user; the views keep whatever they
                        // showed before.
                        showMessage(e.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        dismiss();
                    }
                });
    }

    public void updateSaleFee(final String fee) {
        // The same map is used for signing and for the request body, so the signed parameters
        // match the sent ones.
        Map<String, String> map = new HashMap<>();
        final String nonce = AppHelper.buildNonce();
        map.put("fee", fee);
        String sign = AppHelper.signParams(map, ApiUrl.USER_UPDATE_SALE_FEE, nonce);
        ApiBase.getHttpService()
                .updateSaleFee(sign, nonce, map)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (UnionExtendActivity.this.disposables != null) {
                            UnionExtendActivity.this.disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(ResponseTemplate response) {

                        // The success UI runs only if the fee dialog is still open. If it was
                        // closed before the reply arrived, tv_fee keeps the old value. fetchInfo
                        // is not updated here either, so a dialog created later would still start
                        // from the fetched fee.
                        if (feeDialog != null && feeDialog.isShowing()) {
                            feeDialog.dismiss();
                            showMessage("分佣比例设置成功");
                            if (tv_fee != null)
                                tv_fee.setText(fee + "%");
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // The dialog stays open on failure, so the same value can be submitted
                        // again.
                        showMessage(e.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }
                });
    }
}
