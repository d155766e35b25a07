/*
 * Shows the business-cooperation screen. Init sets the title and back icon, then sends a signed
 * BUSINESS_INFO request. A successful response is passed to setData, which loads the result into
 * img_qr_code with Glide. Tapping ivClose simply finishes the activity.
 */
package xst.ubz.rqw.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.BaseActivity;
import xst.ubz.rqw.info.BusinessInfo;
import app.util.AppHelper;

public class BusinessActivity extends BaseActivity {
    @BindView(R.id.img_qr_code)
    ImageView img_qr_code;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;


    /**
     * Only ivClose is bound here, so the handler does not need to check the view id.
     */
    @OnClick({R.id.ivClose})
    public void onclick(View view){
        finish();
    }
    @Override
    public int getContentViewId() {
        return R.layout.activity_business;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        ivLeft.setImageResource(R.mipmap.ic_back);
        tvTitle.setText("商务合作");
        getData();
    }

    /**
     * A null payload leaves the image view unchanged. Glide.with(this) ties the load to this
     * activity's lifecycle.
     */
    private void setData(BusinessInfo info) {

        if(info!=null){
            Glide.with(this)
                    .load(info)
                    .into(img_qr_code);
        }
    }


    /**
     * Loading is shown before the request, and every callback dismisses it. Errors show no
     * message, so a failure leaves the screen with an empty image.
     */
    public void getData() {
        showLoading();

        String nonce = AppHelper.buildNonce();
        String signature = AppHelper.signParams(null, ApiUrl.BUSINESS_INFO, nonce);

        ApiBase.getHttpService().getBusinessInfo(signature, nonce)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<BusinessInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        dismiss();
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        dismiss();
                    }

                    @Override
                    public void onNext(ResponseTemplate<BusinessInfo> data) {
                        dismiss();
                        // setData handles a null payload itself, so no check is needed here.
                        setData(data.getData());

                    }
                });

    }
}
