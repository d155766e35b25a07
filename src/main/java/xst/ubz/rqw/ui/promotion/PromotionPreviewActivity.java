/*
 * Previews a promotion article passed in as a serialized ArticleDetailInfo extra, then submits it
 * on request. initAllMembersView reads the extra into detailInfo, and setDataView fills the bound
 * views from it and from the stored login info. tv_publish runs dealPublish, which builds a
 * parameter map, and articleSave, which signs the map, sends it on an IO thread and handles the
 * reply on the main thread. On success the local draft is cleared, RESULT_OK is set, an
 * ArticlePublishedEvent is posted and the screen closes.
 */
package xst.ubz.rqw.ui.promotion;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.BaseActivity;
import xst.ubz.rqw.info.promotion.ArticleDetailInfo;
import xst.ubz.rqw.info.promotion.ArticleFilterInfo;
import app.model.ArticlePublishedEvent;
import app.model.personalCenter.LoginInfo;
import app.util.AppHelper;
import app.util.TimeUtil;
import xst.ubz.rqw.widget.CircleCropTransform;

public class PromotionPreviewActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.img_user_header)
    ImageView img_user_header;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_user_id)
    TextView tv_user_id;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_pay_mode)
    TextView tv_pay_mode;
    @BindView(R.id.tv_pb_time)
    TextView tv_pb_time;
    @BindView(R.id.tv_look_count)
    TextView tv_look_count;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.tv_comment_count)
    TextView tv_comment_count;
    @BindView(R.id.img_nine_gd)
    NineGridView img_nine_gd;

    /**
     * This stays null when the intent had no articleDetailInfo extra, and then setDataView and
     * dealPublish do nothing.
     */
    ArticleDetailInfo detailInfo;

    @Override
    public int getContentViewId() {
        return R.layout.activity_promotion_preview;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1088);

        ivBack.setImageResource(R.mipmap.bht_top);

        // A missing extra yields null. An extra of another class throws ClassCastException here.
        detailInfo = (ArticleDetailInfo) getIntent().getSerializableExtra("articleDetailInfo");
        setDataView();
    }


    /**
     * 数据填充
     */
    private void setDataView() {
        if (detailInfo != null) {

            // The author header comes from the logged-in user, not from detailInfo. Without stored
            // login info these three views keep their layout defaults.
            LoginInfo loginInfo = AppHelper.getLoginInfo();
            if (loginInfo != null) {
                Glide.with(this).load(loginInfo.getIco())
                        .transform(new CenterCrop(), new CircleCropTransform(this)).into(img_user_header);
                tv_user_id.setText("ID:" + loginInfo.getUserId());
                tv_user_name.setText(loginInfo.getDisplayName());
            }

            tv_content.setText(detailInfo.getTitle());
            tv_remark.setText(detailInfo.getRemark());
            tv_pay_mode.setText("付款方式：" + detailInfo.getPayMethod() + " | 结算方式：" + detailInfo.getSettleMethod());
            // The publish time is the current clock time, not a stored value; the expiry comes
            // from endDate. The view count is fixed at 0 and the comment count is hidden.
            tv_pb_time.setText("发布于：" + TimeUtil.formatTimestamp(System.currentTimeMillis(), TimeUtil.dateMinutePattern)
                    + " | 有效期至：" + TimeUtil.formatTimestamp(detailInfo.getEndDate(), TimeUtil.datePattern));
            tv_look_count.setText("浏览数：0");
            tv_comment_count.setVisibility(View.GONE);

            img_nine_gd.setAdapter(new NineGridViewClickAdapter(this, getImgList(detailInfo.getPics())));
        }
    }

    /**
     * Uses each URL as both thumbnail and full image. Null or empty input returns an empty list,
     * so the grid adapter is never given null.
     */
    private List<ImageInfo> getImgList(List<String> pics) {
        List<ImageInfo> infoList = new ArrayList<>();
        if (pics != null && pics.size() > 0) {
            for (String s : pics) {
                ImageInfo info = new ImageInfo();
                info.setThumbnailUrl(s);
                info.setBigImageUrl(s);
                infoList.add(info);
            }
        }

        return infoList;
    }


    @OnClick({R.id.ll_back,R.id.tv_publish})
    public void Onclick(View v){
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_publish:
                dealPublish();
                break;
            default:
                break;

        }
    }

    /**
     * title, remark, endDate, userId and the two code lists are put even when null. wx, qq,
     * mobile, picList and id are added only when non-empty. For example, an article with only wx
     * set sends no qq or mobile key at all.
     */
    private void dealPublish() {
        if (detailInfo == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();

        params.put("title", detailInfo.getTitle());
        if (!TextUtils.isEmpty(detailInfo.getWx())) {
            params.put("wx", detailInfo.getWx());
        }
        if (!TextUtils.isEmpty(detailInfo.getQq())) {
            params.put("qq", detailInfo.getQq());
        }
        if (!TextUtils.isEmpty(detailInfo.getMobile())) {
            params.put("mobile", detailInfo.getMobile());
        }
        params.put("remark", detailInfo.getRemark());
        params.put("endDate", detailInfo.getEndDate());
        params.put("userId", AppHelper.getUserId());
        params.put("settleMethodCodes", detailInfo.getSettleMethodCodes());
        params.put("payMethodCodes", detailInfo.getPayMethodCodes());
        if (detailInfo.getPics() != null && detailInfo.getPics().size() > 0) {
            params.put("picList", detailInfo.getPics());
        }
        if (!TextUtils.isEmpty(detailInfo.getArtId())) {
            params.put("id", detailInfo.getArtId());
        }
        articleSave(params);
    }

    /**
     * showLoading is paired with dismiss in onNext, onError and onNetWorkError, so every reply
     * path hides it. One nonce goes into both the signature and the request, and the same map that
     * was signed is the one sent.
     */
    public void articleSave(Map<String, Object> params) {

        showLoading();


         String nonce =  AppHelper.buildNonce();

            final String signature = AppHelper.signParams( params, ApiUrl.TASK_ARTICLE_SAVE, nonce);

       // subscribeOn runs the request on the IO scheduler. observeOn delivers the callbacks on the
       // main thread, which the view and message calls in them need.
       ApiBase.getHttpService().articleSave(signature,nonce, params)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe(new MySubscriber<ResponseTemplate<ArticleFilterInfo>>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            if(disposables!=null){
                                disposables.add(d);
                            }
                        }

                        @Override
                        public void onNext(ResponseTemplate<ArticleFilterInfo> model) {
                            dismiss();

                            // Success is judged only by non-null data. A reply with null data
                            // dismisses the loading view and leaves the screen open with no
                            // message.
                            if(model.getData()!=null){
                                cleanSaveData();//发布成功后清理本地缓存内容

                                showMessage("恭喜你，发布成功，请等待审核！");
                                // The result must be set before finish for the caller to receive
                                // RESULT_OK. The event reaches any EventBus subscriber registered
                                // for ArticlePublishedEvent.
                                setResult(RESULT_OK);
                                //发送空实体
                                EventBus.getDefault().post(new ArticlePublishedEvent());
                                finish();
                            }

                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                            dismiss();
                            showMessage(e.message);

                        }

                        @Override
                        public void onNetWorkError() {
                            super.onNetWorkError();
                            // Dismissed after the base handler, so the loading view does not stay
                            // up after a network failure.
                            dismiss();

                        }
                    });
    }

    /**
     * 发布资源成功后,清理本地草稿数据
     */
    private void cleanSaveData() {
        // Stores an empty string under task_promotion_new, replacing the draft rather than
        // removing the key.
        AppHelper.saveStringPref("task_promotion_new", "");
    }
}
