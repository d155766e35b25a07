/*
 * Shows the user's frozen items and lets them pay to release them. On start, initAdapter builds
 * the list and a footer that holds the pay and contact buttons. frozenDetail then fetches the
 * frozen detail and fills both the list and the pay button label. Tapping pay calls frozenUndo:
 * success closes the screen, while error code 601 opens a dialog that leads to the recharge
 * screen. Both requests sign a null parameter set with a fresh nonce, subscribe on the io
 * scheduler, deliver on the main thread, and add their Disposable to the inherited disposables
 * set.
 */
package xst.ubz.rqw.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.BaseActivity;
import xst.ubz.rqw.info.SessionList;
import xst.ubz.rqw.info.me.FrozenDetailDataInfo;
import xst.ubz.rqw.ui.me.adapter.ThawUserAdapter;
import xst.ubz.rqw.ui.message.ChatActivity;
import app.util.AppHelper;
import app.util.MoneyFormat;
import xst.ubz.rqw.widget.dialog.NoticeDialog;

public class ThawUserActivity extends BaseActivity {
    /**
     * btnThaw and btnContact are not bound by annotation because they live in the list footer;
     * initAdapter assigns them, so they stay null until it has run.
     */
    TextView btnThaw;
    View btnContact;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_left_btn)
    ImageView ivBack;
    @BindView(R.id.rcy_thaw)
    RecyclerView rcyThaw;
    ThawUserAdapter mAdapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_thaw_user;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        tvTitle.setText("自助解冻");
        ivBack.setImageResource(R.mipmap.icon_back_black);
        // initAdapter must run before frozenDetail, because onNext writes into mAdapter and
        // btnThaw; without it the null checks there would quietly skip the update.
        initAdapter();

        frozenDetail();
    }

    /**
     * 冻结订单详情
     */
    private void frozenDetail() {
        // Each request gets a new nonce, and the signature covers only the endpoint constant and
        // that nonce, since there are no body parameters.
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(null, ApiUrl.SYS_FROZEN_DETAIL, nonce);
        ApiBase.getHttpService().frozenDetail(sign, nonce)
                ///当被观察者们在另一个调度器上执行时你必须使用这个操作符。
                ///这个操作符对这个观察者指定一个不同的调度器，Observer们将在指定的调度程序的上下文中执行
                .observeOn(AndroidSchedulers.mainThread())

                .subscribeOn(Schedulers.io())

                .subscribe(new MySubscriber<ResponseTemplate<FrozenDetailDataInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        showMessage(e.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }

                    @Override
                    public void onNext(ResponseTemplate<FrozenDetailDataInfo> o) {
                        // Results can arrive after the screen starts closing, so each target is
                        // checked before use; getData() itself is used without a check.
                        if (null != mAdapter) {
                            mAdapter.setNewData(o.getData().getItemList());
                        }
                        if (null != btnThaw) {
                            // A total of 0 or below hides the pay button entirely; a positive
                            // total, for example 1250, is passed through longCentsToYuan and
                            // placed between the fixed label text and the unit.
                            if (o.getData().getTotalAmout() > 0) {
                                btnThaw.setText("自助解冻 支付" + MoneyFormat.longCentsToYuan(o.getData().getTotalAmout()) + "元");
                            }else{
                                btnThaw.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);

                        if (null != disposables) {
                            disposables.add(d);
                        }
                    }
                });
    }

    /**
     * 解冻
     */
    private void frozenUndo() {
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(null, ApiUrl.SYS_FROZEN_UNDO, nonce);
        ApiBase.getHttpService().frozenUndo(sign, nonce)
                ///当被观察者们在另一个调度器上执行时你必须使用这个操作符。
                ///这个操作符对这个观察者指定一个不同的调度器，Observer们将在指定的调度程序的上下文中执行
                .observeOn(AndroidSchedulers.mainThread())

                .subscribeOn(Schedulers.io())

                .subscribe(new MySubscriber<ResponseTemplate>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // Code 601 does not show the server message; it offers the recharge dialog
                        // instead, and any other code shows e.message.
                        if (e.errorCode == 601) {///余额不足
                            goDrawMoney();
                        }else{
                            showMessage(e.message);
                        }
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }

                    @Override
                    public void onNext(ResponseTemplate o) {
                        // The toast is shown before finish so it stays visible after the activity
                        // closes.
                        showMessage("解冻成功");
                        finish();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);

                        if (null != disposables) {
                            disposables.add(d);
                        }
                    }
                });
    }

    /**
     * 余额不足时提示去充值
     */
    private void goDrawMoney() {
        // Only the confirm action starts the recharge screen. This screen stays open underneath
        // it, so after recharging the user must tap pay again.
        NoticeDialog mNoticeDialog = new NoticeDialog(this, new NoticeDialog.ConfirmAction() {
            @Override
            public void confirmListener() {
                //去充值
                Intent payIntent = new Intent(ThawUserActivity.this, TaskMoneyRechargeActivity.class);
                startActivity(payIntent);
            }
        });
        mNoticeDialog.setTitleId(R.string.prompt_title).setMessageText("你的账户余额不足，需要充值才能完成自助解冻，去充值？")
                .setCancelTextId(R.string.cancel).setSureText("去充值")
                .show();
    }


    /**
     * 解冻列表适配器
     */
    private void initAdapter() {
        // A vertical, non-reversed list; the footer created below appears after the last item.
        rcyThaw.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)); //布局管理器

        mAdapter = new ThawUserAdapter();
        rcyThaw.setAdapter(mAdapter);

        // The footer is inflated without a parent because the adapter attaches it through
        // addFooterView at the end of this method.
        View footview = LayoutInflater.from(this).inflate(R.layout.thaw_user_item_foot, null);
        btnThaw = footview.findViewById(R.id.btn_history);

        btnContact = footview.findViewById(R.id.btn_contact);
        btnContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ThawUserActivity.this, ChatActivity.class);

                // The chat screen receives a fresh SessionList with only its session type set,
                // under the extra key "data".
                SessionList sessionList = new SessionList();
                sessionList.setSessionType(9);

                intent.putExtra("data", sessionList);
                startActivity(intent);
            }
        });

        btnThaw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                frozenUndo();
            }
        });
        // The footer is added after both listeners are set, so its buttons work as soon as it is
        // shown.
        mAdapter.addFooterView(footview);
    }

    /**
     * The only bound click is the back bar, which closes the screen.
     */
    @OnClick({R.id.ll_left_btn_bar})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_left_btn_bar:
                finish();
                break;

            default:
                break;
        }
    }
}
