/*
 * Membership purchase screen. Setup asks the presenter for the user's level and for share info,
 * and registers with EventBus. showLevelData fills the user header and the grid of member plans,
 * preselecting one of them. A buy button picks a member type and PayModeDialog picks a pay mode,
 * then requestSubMemberCharge is sent and setAccountRecharge receives the order. That order goes
 * to WeChat, whose result arrives as a WxResultBean event, or to Alipay, whose result comes back
 * through an Rx chain; success opens RechargeSuccessActivity. A MemberShareSucceededEvent triggers
 * a trial-level request.
 */
package xst.ubz.rqw.ui.me;

import xst.ubz.rqw.R;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xst.ubz.rqw.base.BaseFMVPLazyFragment;
import xst.ubz.rqw.info.WxPayInfo;
import xst.ubz.rqw.info.WxResultBean;
import xst.ubz.rqw.info.me.AccountRechargeInfo;
import xst.ubz.rqw.info.me.UserInfo;
import xst.ubz.rqw.info.me.UserLevelInfo;
import xst.ubz.rqw.info.task.ShareInfo;
import app.model.MemberShareSucceededEvent;
import xst.ubz.rqw.pay.PayResult;
import app.presenter.MePresenter;
import xst.ubz.rqw.ui.me.adapter.SbMemberAdapter;
import app.util.AppHelper;
import app.util.TimeUtil;
import xst.ubz.rqw.util.wxpay.WxPayHelper;
import app.view.RechargeShareView;
import xst.ubz.rqw.widget.dialog.PayModeDialog;
import xst.ubz.rqw.widget.dialog.SingleConfirmDialog;

public class SbMemberFragment extends BaseFMVPLazyFragment<RechargeShareView, MePresenter> implements RechargeShareView {

    @Override
    public int getContentViewId() {
        return R.layout.fragment_sb_member;
    }

    @Override
    @NonNull
    public MePresenter createPresenter() {
        return new MePresenter(this);
    }


    @BindView(R.id.rcy_sb)
    RecyclerView rcy_sb;
    @BindView(R.id.img_user_header)
    ImageView img_user_header;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_user_id)
    TextView tv_user_id;
    @BindView(R.id.ll_member_info)
    View ll_member_info;
    @BindView(R.id.tv_member_level)
    TextView tv_member_level;
    @BindView(R.id.tv_member_date)
    TextView tv_member_date;

    /**
     * Grid adapter of member plans; its selected item supplies the member type for
     * btn_open_member.
     */
    SbMemberAdapter mSBAdapter;
    /**
     * Becomes true only after an order comes back from requestSubMemberCharge. Until then, WeChat result
     * events are ignored here.
     */
    boolean isPay;


    /**
     * A WeChat result with code 0 opens the success screen; any other code shows a failure
     * message. Null events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusData(WxResultBean mEvent) {
        if (!isPay) {
            return;
        }
        if (mEvent != null) {
            if (mEvent.getCode() == 0) {
                paySuccess();
            } else {
                showMessage("支付失败");
            }
        }
    }

    /**
     * A successful share triggers the trial-member request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusData(MemberShareSucceededEvent mEvent) {
        dealShareClick();
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        mSBAdapter = new SbMemberAdapter();
        rcy_sb.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rcy_sb.setAdapter(mSBAdapter);
        mSBAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mSBAdapter.setSelPosition(position);
            }
        });
        mSBAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        if (getPresenter() != null) {
            getPresenter().requestUserLevel();
        }
        getPresenter().requestShare();
        // Registered here and unregistered in onDestroy, so events are received only between those
        // two points.
        EventBus.getDefault().register(this);
    }

    ShareInfo shareInfo;

    /**
     * Sends sbType and the current user id; setSuccessTy is the view callback for a granted trial.
     */
    private void dealShareClick() {
        Map<String, Object> param = new HashMap<>();
        param.put("typeId",sbType);
        param.put("userId", AppHelper.getUserId());
        if (null != getPresenter()) {
            getPresenter().requestApplyTrialLevel(param);
        }
    }

    /**
     * Unregisters after the base teardown so no further events reach this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Not assigned anywhere in this class, so it holds its default 0 when dealShareClick sends it.
     */
    int sbType;

    @Override
    public void setShare(ShareInfo mShareInfo) {
        shareInfo = mShareInfo;
    }

    @OnClick({R.id.btn_open_member, R.id.btn_continue_open})
    public void toClick(View v) {
        // Both buttons are throttled by the click interval. The R.id.btn_continue_open button pays for the
        // user's current subType and does nothing while subType is still -1. The other button pays
        // for the selected grid item and does nothing without a selection.
        int memberType;
        switch (v.getId()) {
            case R.id.btn_continue_open:
                if (!AppHelper.isClickIntervalPassed())
                    return;
                memberType = subType;
                if (memberType == -1)
                    return;
                break;
            case R.id.btn_open_member:
                if (!AppHelper.isClickIntervalPassed())
                    return;
                if (mSBAdapter.getSelItem() == null) {
                    return;
                }
                memberType = mSBAdapter.getSelItem().getId();
                break;
            default:
                return;
        }
        selPayMode(memberType);
    }

    /**
     * memberType is captured by the dialog callback. A request is sent only after the user
     * confirms a mode.
     */
    private void selPayMode(int memberType) {
        new PayModeDialog(getActivity(), new PayModeDialog.OnPayModeSelectListener() {
            @Override
            public void sureItem(int mode) {
                // The chosen mode is stored before the request so setAccountRecharge can dispatch
                // on it later.
                selPayMode = mode;
                Map<String, Object> param = new HashMap<>();
                param.put("memberType", memberType);
                param.put("payMethod", mode);
                param.put("userId", AppHelper.getUserId());
                getPresenter().requestSubMemberCharge(param);
            }
        }).show();
    }

    /**
     * The user's membership type, which stays -1 until showLevelData sets it; btn_continue_open
     * does nothing while it is -1.
     */
    int subType = -1;

    /**
     * Returns early when there is no user. A value of 0 leaves the member info row's visibility as
     * the layout set it, while 1 and 2 also set the level label.
     */
    @Override
    public void showLevelData(UserLevelInfo mUserLevelInfo) {
        if (mUserLevelInfo == null) {
            return;
        }
        if (mUserLevelInfo.getUser() == null) {
            return;
        }
        UserInfo mUserInfo = mUserLevelInfo.getUser();
        tv_user_name.setText(mUserInfo.getAlias());
        tv_user_id.setText("ID:" + mUserInfo.getUserId());
        AppHelper.loadImage(getActivity(), mUserInfo.getIco(), img_user_header);
        subType = mUserInfo.getSubType();
        // Sets the plan to preselect: subType 1 selects grid item 0, and any other value,
        // including 0 and 2, selects item 1.
        int selPosition = 1;
        // A value other than 1 or 2 still shows the row and expiry date but leaves the level text
        // unchanged.
        if (subType != 0) {
            ll_member_info.setVisibility(View.VISIBLE);
            if (subType == 1) {
                tv_member_level.setText("黄金会员");
                selPosition = 0;
            } else if (subType == 2) {
                tv_member_level.setText("白金会员");
            }
            // The expiry timestamp is formatted with TimeUtil.datePattern.
            tv_member_date.setText("到期时间：" + TimeUtil.formatTimestamp(mUserInfo.getSubExpired(), TimeUtil.datePattern));
        }
        mSBAdapter.setNewData(mUserLevelInfo.getUserSubmembers());
        mSBAdapter.setSelPosition(selPosition);
    }

    /**
     * Mode chosen in PayModeDialog: 2 goes to wxPay, any other value to the Alipay path.
     */
    private int selPayMode;

    @Override
    public void setAccountRecharge(AccountRechargeInfo account) {
        // Setting isPay before dispatch lets later WeChat result events reach getEventBusData; it
        // is never reset to false.
        isPay = true;
        if (selPayMode == 2) {//微信支付
            wxPay(account);
        } else {//支付宝
            pay(account);
        }
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Returns silently when there is no order or its pay string is empty.
     */
    public void pay(AccountRechargeInfo info) {
        if (info == null || TextUtils.isEmpty(info.getPayString())) {
            return;
        }
        final String orderInfo = info.getPayString();
        payMoney(orderInfo);
    }

    private void payMoney(final String orderInfo) {
        // payV2 blocks until the user leaves Alipay, so it runs on the computation scheduler and
        // the result is delivered on the main thread.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(orderInfo, true);
                PayResult payResult = new PayResult(result);
                // Only result status "9000" counts as success; any other status goes to onError
                // and shows the failure message.
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    emitter.onNext("支付成功");
                } else {
                    emitter.onError(null);
                }
            }
        })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        paySuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        showMessage("支付失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Opens the success screen and finishes the host activity, so the user does not return to this
     * purchase screen.
     */
    private void paySuccess() {
        startActivity(new Intent(getActivity(), RechargeSuccessActivity.class));
        getActivity().finish();
    }

    /**
     * The pay string is parsed as JSON into WxPayInfo and handed to WxPayHelper; the outcome comes
     * back later as a WxResultBean event.
     */
    private void wxPay(AccountRechargeInfo account) {
        if (account == null || TextUtils.isEmpty(account.getPayString())) {
            return;
        }
        Gson gson = new Gson();
        WxPayInfo mWxPayInfo = gson.fromJson(account.getPayString(), WxPayInfo.class);
        WxPayHelper.getInstance().pay(getActivity(), mWxPayInfo);
    }

    /**
     * Shows a confirmation dialog for the granted trial; confirming does nothing more.
     */
    @Override
    public void setSuccessTy() {
        SingleConfirmDialog mSingleConfirmDialog = new SingleConfirmDialog(getActivity(), new SingleConfirmDialog.ConfirmListener() {
            @Override
            public void confirmListener() {

            }
        });
        mSingleConfirmDialog.setTitle("恭喜您,分享成功，获得做单体验会员!").setConfirmTextId(R.string.common_confirm).show();
    }
}
