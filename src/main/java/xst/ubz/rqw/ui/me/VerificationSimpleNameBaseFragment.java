/*
 * Collects a real name and an ID number and submits them as a basic identity check, and offers a
 * dialog that explains why verification is needed. On submit, both fields are trimmed and the
 * first empty one stops the flow with a prompt; otherwise the values and the current user id go
 * into string params. bindIdentity signs those params with a fresh nonce and sends them off the
 * main thread. Every result callback calls dismiss first; success shows a message and finishes the
 * host activity.
 */
package xst.ubz.rqw.ui.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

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
import xst.ubz.rqw.base.BaseFragment;
import app.util.AppHelper;
import xst.ubz.rqw.widget.dialog.NoticeDialog;

public class VerificationSimpleNameBaseFragment extends BaseFragment {
    @BindView(R.id.ed_user_name)
    EditText ed_user_name;
    @BindView(R.id.ed_id_cd)
    EditText ed_id_cd;

    @Override
    public int getContentViewId() {
        return R.layout.activity_verification_simple_name_base;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

    }

    @OnClick({R.id.tv_reason, R.id.btn_apply})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_apply:  //提交实名认证
                // Trimming means a value of only spaces counts as empty and triggers the prompt.
                String userName = ed_user_name.getText().toString().trim();
                if (TextUtils.isEmpty(userName)) {
                    showMessage("请输入你的名字");
                    return;
                }
                String idCd = ed_id_cd.getText().toString().trim();
                if (TextUtils.isEmpty(idCd)) {
                    showMessage("请输入你的身份证");
                    return;
                }
                // The keys realName, idNo and userId are the names the request sends, and all
                // three are covered by the signature.
                Map<String, String> params = new HashMap<>();
                params.put("realName", userName);
                params.put("idNo", idCd);
                // The user id is concatenated with an empty string because the map holds only
                // String values.
                params.put("userId", "" + AppHelper.getUserId());
                bindIdentity(params);
                break;
            case R.id.tv_reason:  //为什么需要实名
                // The confirm action is empty; the dialog only informs.
                NoticeDialog mNoticeDialog = new NoticeDialog(getActivity(), new NoticeDialog.ConfirmAction() {
                    @Override
                    public void confirmListener() {

                    }
                });
                mNoticeDialog.setTitleId(R.string.prompt_title).setMessageId(R.string.verification_reason)
                        .showTip("我知道了,谢谢!")
                        .setTipTextColor(getResources().getColor(R.color.bg_save_blue)).show();
                break;
            default:
                break;
        }
    }

    /**
     * 实名认证
     */
    public void bindIdentity(Map<String, String> map) {
        String nonce = AppHelper.buildNonce();
        // The signature covers the same map that is sent as the body, so the params must not
        // change between these two calls.
        String sign = AppHelper.signParams(map, ApiUrl.USER_MY_BINDIDENTITY, nonce);
        ApiBase.getHttpService().bindIdentity(sign, nonce, map)
                ///当被观察者们在另一个调度器上执行时你必须使用这个操作符。
                ///这个操作符对这个观察者指定一个不同的调度器，Observer们将在指定的调度程序的上下文中执行
                .observeOn(AndroidSchedulers.mainThread())

                .subscribeOn(Schedulers.io())

                .subscribe(new MySubscriber<ResponseTemplate>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        dismiss();
                        showMessage(e.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        // On a network error no message is shown here beyond what the superclass
                        // does.
                        dismiss();
                    }

                    @Override
                    public void onNext(ResponseTemplate o) {
                        dismiss();
                        showMessage("实名认证成功");
                        getActivity().finish();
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
}
