/*
 * Collects a written reason and optional pictures for a session of type 8 or 9 and sends them as a
 * template message. Intent extras give the title, session id, session type and whether the screen
 * was entered from a blocked state; type 9 switches the prompt wording. Picked images go through
 * the picture picker, uploadImg uploads them to OSS, and dealUploadShow merges the returned URLs
 * into the grid. The send button checks the reason and gathers grid URLs through getPicList;
 * sendMsg then signs and posts the request to the endpoint for the session type and either opens
 * the chat or returns RESULT_OK.
 */
package xst.ubz.rqw.ui.message;

import com.luck.picture.lib.config.PictureConfig;
import xst.ubz.rqw.R;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.OSS;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.BaseActivity;
import xst.ubz.rqw.info.Credentials;
import xst.ubz.rqw.info.ImageItem;
import xst.ubz.rqw.info.SessionList;
import xst.ubz.rqw.info.message.ResultSentMsgInfo;
import xst.ubz.rqw.info.task.CheckPics;
import xst.ubz.rqw.ui.promotion.PromotionImgPbAdapter;
import app.util.AppHelper;
import app.util.Constants;
import app.util.ImageLoader2;
import app.util.MediaUtil;
import app.util.OssImageUploader;

public class ChatBlackOrFrozenModelActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.ed_reason)
    EditText edReason;

    @BindView(R.id.tv_text_count)
    TextView tvCount;

    @BindView(R.id.rcy_img)
    RecyclerView rcy_img;

    @BindView(R.id.iv_left)
    ImageView ivBack;

    PromotionImgPbAdapter mAdapter;
    /**
     * Upper limit of pictures in the grid; the picker is asked only for the slots still free.
     */
    private int maxCount = 9;

    String sessionId;
    int sessionType;
    /**
     * Set by the caller; decides whether a successful send opens the chat screen or just returns
     * RESULT_OK.
     */
    boolean isEntryBlack;

    /**
     * Serves as the input hint and also as the error toast when the reason is too short; session
     * type 9 replaces it with the unfreeze wording.
     */
    String tip = "请输入申请解封原因（最少5个字）";

    @Override
    public int getContentViewId() {
        return R.layout.activity_chat_black_frozen_model;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

        setmImmersionBar(1086);
        // 一些页面数据初始化
        initAdapter();
        ivBack.setImageResource(R.mipmap.xs_top_back_black);

        tvTitle.setText(getIntent().getStringExtra("title"));
        sessionId = getIntent().getStringExtra("sessionId");
        // A missing extra reads as -1, which matches neither 8 nor 9 in sendMsg.
        sessionType = getIntent().getIntExtra(Constants.INTENT_TYPE_KEY,-1);
        isEntryBlack = getIntent().getBooleanExtra("isEntryBlack",false);


        if(sessionType == 9){
            tip = "请输入申请解冻原因（最少5个字）";
        }

        edReason.setHint(tip);


        edReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the untrimmed length, while sending checks the trimmed text.
                // For example, "  abc  " shows 7 but is still rejected as shorter than 5.
                String content = edReason.getText().toString();
                tvCount.setText(content.length()+"");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        // Grid items are image URLs; the item whose value is "default_add" is the add tile, which
        // getPicList and dealUploadShow skip.
        mAdapter = new PromotionImgPbAdapter();
        mAdapter.setMaxCount(maxCount);
        mAdapter.setAddPic(R.mipmap.xs_top_add_pic);
        mAdapter.refresh();

        rcy_img.setLayoutManager(new GridLayoutManager(this,3));
        rcy_img.setHasFixedSize(true);
        rcy_img.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String img = mAdapter.getItem(position);
                // Only the add tile opens the picker. Example: two uploaded images plus the tile
                // give getItemCount 3, so 9 - 3 + 1 = 7 more images may be picked.
                if ("default_add".equals(img)) {
                    ImageLoader2.openPicker(ChatBlackOrFrozenModelActivity.this, maxCount - mAdapter.getItemCount() + 1);
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.btn_del) {
                    // Deleting an image removes its item by position and then refreshes the grid.
                    mAdapter.remove(position);
                    mAdapter.refresh();
                }
            }
        });
    }

    /**
     * 上传图片
     */
    private void uploadImg(final ArrayList<ImageItem> imgList){
        // Shows a loading view, initialises OSS and uploads the images inside an Observable, then
        // handles the resulting URLs on the main thread; the first result or error ends the
        // loading state.
        showLoading();

        Observable.create( new ObservableOnSubscribe<List<CheckPics>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<CheckPics>> e) throws Exception {
                // OSS init and upload report through callbacks, which are bridged to the emitter:
                // a successful upload emits the list, and either failure emits an error.
                OssImageUploader.initOss(ChatBlackOrFrozenModelActivity.this, new OssImageUploader.OssInitListener() {
                    @Override
                    public void initOssSuccess(OSS oss, Credentials credentials) {
                        OssImageUploader.uploadImages(imgList, oss, credentials, new OssImageUploader.ImageUploadListener() {
                            @Override
                            public void uploadSuccess(List<CheckPics> pics) {
                                e.onNext(pics);
                            }
                            @Override
                            public void uploadFail() {
                                e.onError(null);
                            }
                        });
                    }
                    @Override
                    public void initOssFail() {
                        try {
                            if (e != null) {
                                e.onError(new Throwable());
                            }
                        } catch (UndeliverableException ex) {
                            // the error can no longer be delivered
                        }
                    }
                });
            }
        })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<CheckPics>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adding the subscription to disposables lets the activity dispose of it;
                        // disposables is null-checked before use.
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(List<CheckPics> templates) {
                        // onNext is the only success signal, because the emitter above never calls
                        // onComplete.
                        dismiss();
                        dealUploadShow(templates);
                    }

                    @Override
                    public void onError(Throwable t) {
                        dismiss();
                        showMessage("图片上传失败，请重新上传一次");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * 上传成功，显示图片
     */
    private void dealUploadShow(List<CheckPics> pics){
        // Merges uploaded URLs into the grid: the trailing add tile is removed, the new URLs are
        // appended, and the list is passed back with setNewData and then refresh. Example: [a, b,
        // default_add] plus [c] becomes [a, b, c] before refresh.
        if(mAdapter == null){
            return;
        }

        List<String> views = new ArrayList<>();
        if (pics != null && pics.size() > 0) {
            for(CheckPics pic:pics){
                views.add(pic.getUrl());
            }
        }

        List<String> existV  = mAdapter.getData();
        if(existV != null && existV.size() > 0){

            if("default_add".equals(existV.get(existV.size()-1))){
                existV.remove(existV.size()-1);
            }
            existV.addAll(views);

        }

        mAdapter.setNewData(existV);
        mAdapter.refresh();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or any other non-OK result does nothing.
        if (RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:// 从相册选择图片回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                ArrayList<ImageItem> imagePaths = new ArrayList<>();
                // Each picked item becomes a file path through MediaUtil, wrapped as an ImageItem
                // for the uploader; an empty selection uploads nothing.
                for (LocalMedia localMedia : selectList) {
                    String path = MediaUtil.getMediaPath(localMedia);
                    ImageItem imageItem = new ImageItem();
                    imageItem.setPath(path);
                    imagePaths.add(imageItem);
                }
                if (imagePaths.size() > 0) {
                    uploadImg(imagePaths);
                }
                break;
        }
    }

    @OnClick({R.id.ll_left,R.id.btn_send})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.ll_left:
                finish();
                break;
            case R.id.btn_send:
                // The reason must be at least 5 characters after trimming; otherwise the same tip
                // is shown and nothing is sent.
                String content = edReason.getText().toString().trim();
                if(TextUtils.isEmpty(content) || content.length()<5){
                    showMessage(tip);
                    return;
                }
                // Request body: message type 4, the session id and type, and version 2, with the
                // text and pictures nested under tplMsg.
                Map<String,Object> params = new HashMap<>();
                params.put("msgType",4);
                params.put("sessionId",sessionId);
                params.put("sessionType",sessionType);
                params.put("version",2);

                Map<String,Object> tplMsg = new HashMap<>();
                tplMsg.put("content",content);

                List<String> urls = getPicList();
                // pics is left out when there are no images, rather than sent as an empty list.
                if(urls != null && urls.size() > 0){
                    tplMsg.put("pics",urls);
                }

                params.put("tplMsg",tplMsg);

                sendMsg(params);

                break;
        }
    }


    @SuppressWarnings("unchecked")
    private List<String> getPicList(){

        // Returns the grid's URLs without the add tile; the result is null only while the adapter
        // does not exist yet.
        if(mAdapter == null){
            return null;
        }
        List<String> views = new ArrayList<>();
        List<String> existV  = mAdapter.getData();
        if(existV != null && existV.size() > 0){
            for(String item : existV){
                if("default_add".equals(item)){
                    continue;
                }
                views.add(item);
            }

        }
        return  views;
    }


    public void sendMsg(Map<String, Object> params){
        // A fresh nonce is made for each send. The signature is built from this same params map,
        // the endpoint path and the nonce, and both travel with the request.
        String nonce = AppHelper.buildNonce();
        String sign = null;
        Observable<ResponseTemplate<ResultSentMsgInfo>> ob = null;
        // The session type picks the endpoint: 8 uses IM_APPLY_BLACK with applyBlack, and 9 uses
        // IM_APPLY_FROZEN with applyFrozen.
        if(sessionType == 8){
            sign = AppHelper.signParams(params, ApiUrl.IM_APPLY_BLACK, nonce);
            ob = ApiBase.getHttpService().applyBlack(sign, nonce, params);
        }else if(sessionType == 9){
            sign = AppHelper.signParams(params, ApiUrl.IM_APPLY_FROZEN, nonce);
            ob = ApiBase.getHttpService().applyFrozen(sign, nonce, params);
        }
        // The request runs on the io scheduler and its result is handled on the main thread.
        ob.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<ResultSentMsgInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // Server and parsing errors show their message; network errors go to
                        // MySubscriber's own handling.
                        showMessage(e.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }

                    @Override
                    public void onNext(ResponseTemplate<ResultSentMsgInfo> infoResponseTemplate) {


                        showMessage("发送成功");
                        // When the screen was entered from a blocked state, success opens
                        // ChatActivity with a new SessionList of type 8 instead of returning a
                        // result; in both cases this screen then finishes.
                        if(isEntryBlack){
                            Intent iViewChat = new Intent(ChatBlackOrFrozenModelActivity.this, ChatActivity.class);
                            SessionList sessionList = new SessionList();
                            sessionList.setSessionType(8);
                            iViewChat.putExtra("data", sessionList);
                            startActivity(iViewChat);
                        }else {
                            setResult(RESULT_OK);
                        }
                        finish();
                    }
                });
    }
}
