/*
 * Shows the reason text stored for one user's record. initAllMembersView sets the title from the
 * intent, reads the type and user id, and calls loadReason once. loadReason sends a signed request
 * and, on success, writes the returned string into the detail view. When that string is empty it
 * shows '已处理' instead, and a failure only shows the error message.
 */
package xst.ubz.rqw.customer;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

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
import app.util.AppHelper;
import app.util.Constants;

/**
 * 聊天详情的原因
 *
 */
public class ChatReasonDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_left)
    ImageView ivBack;
    @BindView(R.id.tv_detail)
    TextView tv_detail;

    /**
     * Type of record whose reason is requested. It defaults to 1 when the intent lacks the extra.
     */
    int typeId;
    String userId;//用户id
    @Override
    public int getContentViewId() {
        return R.layout.activity_chat_reason_detail;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        String title=getIntent().getStringExtra("title");
        // The title comes straight from the intent. A missing extra gives null, which the TextView
        // shows as empty text.
        tvTitle.setText(title);
        ivBack.setImageResource(R.mipmap.left_black);

        this.typeId=getIntent().getIntExtra(Constants.INTENT_TYPE_KEY,1);
        this.userId=getIntent().getStringExtra(Constants.USER_ID_EXTRA_KEY);

        loadReason();
    }

    @OnClick(R.id.rl_title_left)
    public void onclick() {
        finish();
    }

    public void loadReason(){

        // Sends the same typeId/userId pair as the history screen, signed for the reason endpoint.
        java.util.Map<String,Object> map=new java.util.HashMap<>();
        map.put("typeId",typeId);
        map.put("userId",userId);
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(map, ApiUrl.IM_SESSION_REASON, nonce);

        ApiBase.getHttpService().getReason(sign,nonce,map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<String>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        showMessage(e.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if(disposables!=null){
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(ResponseTemplate<String> response) {

                        // The view is checked because the binding's unbind sets it to null, and
                        // the response may arrive after that.
                        if(tv_detail!=null){
                            // TextUtils.isEmpty treats null and an empty string alike, so both
                            // cases show the fallback text.
                            if(!TextUtils.isEmpty(response.getData())){
                                tv_detail.setText(response.getData());
                            }else{
                                tv_detail.setText("已处理");
                            }

                        }

                    }
                });

    }
}
