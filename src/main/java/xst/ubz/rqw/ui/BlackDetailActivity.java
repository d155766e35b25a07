/*
 * Shows the details of a blocked account and the way to appeal it. On init it loads the block
 * details and sends an apply-black IM request to get a session id. It then fetches that session's
 * send count, which sets the appeal button's label and which chat screen it opens. Each later
 * resume reloads the block info in check mode and returns to MainActivity once the server reports
 * black as 0. The other buttons open publish management, the message list or recharge, copy the
 * support QQ, or log out after confirmation. Requests store their subscriptions in the inherited
 * disposables collection when it exists.
 */
package xst.ubz.rqw.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import xst.ubz.rqw.base.BaseActivity;
import xst.ubz.rqw.change.MainActivity;
import xst.ubz.rqw.info.BlackDetailInfo;
import xst.ubz.rqw.info.SessionList;
import xst.ubz.rqw.info.message.ResultSentMsgInfo;
import xst.ubz.rqw.ui.me.TaskMoneyRechargeActivity;
import xst.ubz.rqw.ui.message.ChatActivity;
import xst.ubz.rqw.ui.message.ChatBlackOrFrozenModelActivity;
import xst.ubz.rqw.ui.message.MessageListActivity;
import xst.ubz.rqw.ui.task.PublishMangerActivity;
import app.util.AppHelper;
import app.util.Constants;
import app.util.TimeUtil;
import xst.ubz.rqw.widget.dialog.NoticeDialog;

public class BlackDetailActivity extends BaseActivity {


    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_black_tip)
    TextView tv_black_tip;
    @BindView(R.id.tv_qq)
    TextView tv_qq;
    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.tvRight)
    TextView tvRight;

    @BindView(R.id.btn_apply_frozen)
    TextView btn_apply_frozen;
    /**
     * Stays false until the first onResume, so the check in onResume skips the first resume, which
     * follows the display-mode load started in initAllMembersView.
     */
    boolean isInit;

    /**
     * Set by getSendCount from the sendMsg response; it stays null if that request fails.
     */
    String sessionId;
    /**
     * Number of messages already sent in the appeal session. It stays 0 if the count was never
     * loaded.
     */
    int sendCount;

    @OnClick({R.id.llPublish,R.id.llMsg,R.id.tv_copy,R.id.tvLogout,R.id.ll_recharge,R.id.btn_apply_frozen})
    public void onclick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.llPublish://发布管理
                intent = new Intent(this, PublishMangerActivity.class);
                intent.putExtra("toTabIndex", 1);
                intent.putExtra("mTitle", "发布管理");
                startActivity(intent);
                break;
            case R.id.btn_apply_frozen://申请解封
                // With nothing sent yet and a known session, it opens the first-appeal composer
                // for that session. Otherwise it opens ChatActivity with a type-8 SessionList. For
                // example, sendCount 0 with sessionId still null after a failed sendMsg goes to
                // ChatActivity.
                if(sendCount<=0&&!TextUtils.isEmpty(sessionId)){
                    intent = new Intent(BlackDetailActivity.this, ChatBlackOrFrozenModelActivity.class);
                    intent.putExtra("title", "申请解封");
                    intent.putExtra("sessionId",sessionId);
                    intent.putExtra(Constants.INTENT_TYPE_KEY,8);
                    intent.putExtra("isEntryBlack",true);
                    startActivity(intent);
                }else {
                    intent = new Intent(BlackDetailActivity.this, ChatActivity.class);
                    SessionList item = new SessionList();
                    item.setSessionType(8);
                    intent.putExtra("data", item);
                    startActivity(intent);
                }

                break;
            case R.id.llMsg://消息中心
                intent = new Intent(this, MessageListActivity.class);
                intent.putExtra("sessionType",1);
                startActivity(intent);
                break;
            case R.id.tv_copy://复制
                // Copies whatever tv_qq shows, which is the server's custQQ only after
                // getBlackInfo has succeeded.
                AppHelper.copyToClipboard(tv_qq.getText().toString());

                break;
            case R.id.tvLogout://退出登录接口
                // The dialog cannot be dismissed without a choice, and the cleanup runs only on
                // confirm.
                new NoticeDialog(this, new NoticeDialog.ConfirmAction() {
                    @Override
                    public void confirmListener() {
                        // The logout request ignores its result, so local data is cleared at once
                        // whatever the server answers.
                        logout();
                        // Clears the stored login object, the token, the "task_save_new" entry and
                        // the customer flag before returning to MainActivity.
                        AppHelper.saveObjectPref(BlackDetailActivity.this, null, "loginInfo");
                        AppHelper.saveStringPref(Constants.TOKEN_KEY, "");
                        AppHelper.saveStringPref("task_save_new", "");
                        AppHelper.setCustomerFlag(false);
                        setResult(RESULT_OK);
                        Intent intent = new Intent(BlackDetailActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                })
                        .setTitleId(R.string.app_name)
                        .setMessageText("确定要退出登录吗？")
                        .setSureTextId(R.string.ok)
                        .setCancelTextId(R.string.cancel)
                        .setCancelable(false)
                        .show();
                break;
            case R.id.ll_recharge:
                intent = new Intent(BlackDetailActivity.this, TaskMoneyRechargeActivity.class);

                startActivity(intent);

                break;
        }

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_black_deatil;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);

        tvTitle.setText("账号被封");
        tvRight.setText("退出登录");
        // false selects display mode, which fills the text views rather than checking status.
        getBlackInfo(false);


        //先来一条消息 获取SessionId
        sendMsg();


    }


    /**
     * Sends the signed logout request. Every callback is empty, so success and failure look the
     * same to the caller, and no disposable is recorded.
     */
    public void logout(){
        String nonce = AppHelper.buildNonce();
        String signature = AppHelper.signParams(null, ApiUrl.USER_LOGOUT, nonce);
        ApiBase.getHttpService().logout(signature, nonce)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {

                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();

                    }

                    @Override
                    public void onNext(ResponseTemplate data) {

                    }
                });
    }

    /**
     * ischeck false fills the detail views from the response; ischeck true only tests whether the
     * block has been lifted.
     */
    private void getBlackInfo(boolean ischeck) {
        String nonce = AppHelper.buildNonce();
        String signature = AppHelper.signParams(null, ApiUrl.USER_BACK_INFO, nonce);
        ApiBase.getHttpService().getBlackInfo(signature, nonce)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<BlackDetailInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {

                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();

                    }

                    @Override
                    public void onNext(ResponseTemplate<BlackDetailInfo> data) {

                        if (data != null) {
                            // The black flag comes from the response envelope, and the details
                            // come from its data payload.
                            showView(data.getBlack(), data.getData(),ischeck);
                        }

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (BlackDetailActivity.this.disposables != null) {
                            BlackDetailActivity.this.disposables.add(d);
                        }
                    }
                });

    }

    /**
     * For example, with isCheck true and black 0 the screen opens MainActivity and finishes, while
     * a non-zero black does nothing. With isCheck false the black flag is ignored and the views
     * are filled only when data is non-null.
     */
    private void showView(int black, BlackDetailInfo data,boolean isCheck) {

        if(isCheck){
            if (black == 0) {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }
        }else {

            if (data != null) {
                tv_time.setText("解封日期：" + TimeUtil.formatTimestamp(data.getExpiredTime(), TimeUtil.dateTimePattern));
                // The string resource is formatted with the user id and reason, then parsed as
                // HTML so its markup is shown styled.
                tv_black_tip.setText(Html.fromHtml(getResources().getString(R.string.find_bulletin_2, data.getUserId(), data.getReason())));
                tv_qq.setText(data.getCustQQ());
            }
        }
    }

    /**
     * On the first resume this only sets isInit. For example, returning from the recharge screen
     * later calls getBlackInfo(true).
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isInit) {
            getBlackInfo(true);
        }
        isInit = true;
    }

    /**
     * Requests session type 8 from IM_APPLY_BLACK to get a session id, then continues with
     * getSendCount. If the payload is null the chain stops and the button keeps its layout label.
     */
    public void sendMsg() {

        Map map = new HashMap<>();
        map.put("sessionType", 8);

        String nonce = AppHelper.buildNonce();
        String signature = AppHelper.signParams(map, ApiUrl.IM_APPLY_BLACK, nonce);

        ApiBase.getHttpService().applyBlack(signature, nonce, map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<ResultSentMsgInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {

                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();

                    }

                    @Override
                    public void onNext(ResponseTemplate<ResultSentMsgInfo> data) {
                        ResultSentMsgInfo info = data.getData();
                        if (info != null) {
                            String sessionId = info.getSessionId();
                            getSendCount(sessionId);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (BlackDetailActivity.this.disposables != null) {
                            BlackDetailActivity.this.disposables.add(d);
                        }
                    }
                });
    }

    /**
     * The session id is stored before the count request, so the click handler can use it even if
     * the count fails.
     */
    public void getSendCount(String sessionId) {
        this.sessionId = sessionId;
        Map map = new HashMap<>();
        map.put("sessionId", sessionId);

        String nonce = AppHelper.buildNonce();
        String signature = AppHelper.signParams(map, ApiUrl.IM_SESSION_GETSENDCOUNT, nonce);

        ApiBase.getHttpService().getSendCount(signature, nonce, map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<Integer>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {

                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();

                    }

                    @Override
                    public void onNext(ResponseTemplate<Integer> data) {
                        // A null payload keeps the previous count instead of resetting it.
                        sendCount = data.getData() != null ? data.getData() : sendCount;

                        dealTv();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (BlackDetailActivity.this.disposables != null) {
                            BlackDetailActivity.this.disposables.add(d);
                        }
                    }
                });
    }

    /**
     * The null check covers a response that arrives after unbind has cleared the field. The label
     * switches on whether at least one message has been sent.
     */
    private void dealTv() {
        if (btn_apply_frozen != null) {
            btn_apply_frozen.setText(sendCount > 0 ? "查看解封进度" : "申请解封");
        }
    }
}
