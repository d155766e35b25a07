/*
 * Shows the phone, wx and qq contact values for one article and lets the user act on each of them.
 * On start it reads the article id from the launching Intent and sends a signed request carrying
 * the user id and that id. On success it stores the three values in fields and shows them in the
 * bound text views. The click handler then reads those fields: call opens the dialer, copy-wx
 * copies the id and launches the matching app, and chat-qq copies the number and opens a chat URI.
 * Until a response fills them, the fields are null, so each button reports its value as missing.
 */
package xst.ubz.rqw.ui.promotion;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.BaseActivity;
import xst.ubz.rqw.info.promotion.ArticleConcatInfo;
import xst.ubz.rqw.info.promotion.ConcatInfo;
import app.util.Constants;
import app.util.AppHelper;

public class UserContactActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_wx)
    TextView tv_wx;
    @BindView(R.id.tv_qq)
    TextView tv_qq;
    /**
     * These are set only by setDataView; the click branches treat null or empty as no contact.
     */
    String phoneStr,qqStr,wxStr,artId;
    @Override
    public int getContentViewId() {
        return R.layout.user_contact_act;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1088);
        tvTitle.setText("联系方式");
        ivBack.setImageResource(R.mipmap.xs_top_back_white);
        // This is null if the launching Intent carries no such extra.
        artId=getIntent().getStringExtra(Constants.TASK_ID_KEY);
        getArticleConcat();
    }
    public void getArticleConcat(){
        showLoading();
        Map<String,String> params = new HashMap<>();
        params.put("userId", AppHelper.getUserId() + "");
        params.put("artId",artId);
        // One nonce is passed both to signParams and to the request, so the signature and the call
        // carry the same value.
        String nonce = AppHelper.buildNonce();
        String signParams = AppHelper.signParams(params, ApiUrl.TASK_ARTICLE_GETCONCAT, nonce);
        ApiBase.getHttpService().getArticleConcat(signParams,nonce,params)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<ArticleConcatInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        dismiss();
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        dismiss();
                    }

                    @Override
                    public void onNext(ResponseTemplate<ArticleConcatInfo> response) {
                        dismiss();
                        setDataView(response.getData());
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // The subscription is added to disposables only when that field is not
                        // null.
                        super.onSubscribe(disposable);
                        if (disposables != null) {
                            disposables.add(disposable);
                        }
                    }
                });
    }

    private void setDataView(ArticleConcatInfo data) {
        // Null data or a null article contact leaves both the fields and the text views unchanged.
        if (data!=null){
            ConcatInfo articleConcat = data.getArticleConcat();
            if (articleConcat!=null){
                phoneStr = articleConcat.getMobile();
                wxStr = articleConcat.getWx();
                qqStr = articleConcat.getQq();
                tv_phone.setText(articleConcat.getMobile());
                tv_wx.setText(articleConcat.getWx());
                tv_qq.setText(articleConcat.getQq());
            }
        }
    }

    @OnClick({R.id.ll_back, R.id.btn_chat_qq, R.id.btn_copy_wx,R.id.btn_call})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_back:// 关闭
                finish();
                break;
            case R.id.btn_chat_qq:// QQ
                // Each branch checks its own field first, so a tap before the response arrives, or
                // with an empty value, only shows a message.
                if (TextUtils.isEmpty(qqStr)){
                    showMessage("暂无QQ号码");
                    return;
                }
                boolean qqInstalled = AppHelper.isPackageInstalled(this, "com.tencent.mobileqq");
                if (!qqInstalled) {
                    AppHelper.showToast("你的手机尚未安装QQ客户端,请先安装QQ客户端");
                } else {
                    // Copies the number, then opens a chat with uin set to it by sending
                    // ACTION_VIEW on the mqqwpa URI.
                    AppHelper.copyToClipboard(qqStr);
                    String url="mqqwpa://im/chat?chat_type=wpa&uin="+qqStr;;
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                break;
            case R.id.btn_copy_wx:// 微信
                if (TextUtils.isEmpty(wxStr)){
                    showMessage("暂无微信号码");
                    return;
                }
                // Unlike the qq branch, the id is copied even when the app check below fails.
                AppHelper.copyToClipboard(wxStr);
                boolean wxInstalled = AppHelper.isPackageInstalled(this, "com.tencent.mm");
                if (!wxInstalled) {
                    AppHelper.showToast("你的手机尚未安装微信客户端,请先安装微信客户端");
                } else {
                    PackageManager packageManager = getPackageManager();
                    // Only the component of the package's launch intent is used. It is started
                    // through a fresh MAIN/LAUNCHER intent in a new task.
                    Intent intent = packageManager.getLaunchIntentForPackage("com.tencent.mm");// 根据包名打开对应的
                    Intent intent2 = new Intent("android.intent.action.MAIN");
                    intent2.addCategory("android.intent.category.LAUNCHER");
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent2.setComponent(intent.getComponent());
                    startActivity(intent2);
                }
                break;
            case R.id.btn_call:
                if (TextUtils.isEmpty(phoneStr)){
                    showMessage("暂无手机号码");
                    return;
                }
                try{
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call, and any exception from starting it is swallowed.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneStr));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }catch (Exception e){
                }
                break;
        }
    }
}
