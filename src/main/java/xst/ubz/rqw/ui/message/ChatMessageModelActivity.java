/*
 * Lets the user write a consultation message with text, pictures and at most one video, uploads
 * the media to OSS, and sends the result to the IM send endpoint. Picture cells come from
 * PromotionImgPbAdapter: tapping the "default_add" cell opens the picker, onActivityResult passes
 * the picks to uploadImg, and dealUploadShow appends the returned URLs to the adapter data.
 * Tapping the video area shows a size notice and opens a one-item video picker with request code
 * 273, and upLoadVideo(String) stores the uploaded URL in videoUrl. Submit checks the text and
 * gathers the adapter URLs and videoUrl into tplMsg, then sendMsg signs and posts it and closes
 * the screen on success.
 */
package xst.ubz.rqw.ui.message;

import com.luck.picture.lib.config.PictureConfig;
import android.content.Intent;
import android.os.Build;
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
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.PictureSelector;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.BaseActivity;
import xst.ubz.rqw.info.Credentials;
import xst.ubz.rqw.info.ImageItem;
import xst.ubz.rqw.info.message.ResultSentMsgInfo;
import xst.ubz.rqw.info.task.CheckPics;
import xst.ubz.rqw.ui.promotion.PromotionImgPbAdapter;
import app.util.AppHelper;
import app.util.Constants;
import app.util.ImageEngineProvider;
import app.util.ImageLoader2;
import app.util.MediaUtil;
import app.util.OssFileUploader;
import app.util.OssImageUploader;
import xst.ubz.rqw.widget.dialog.NoticeDialog;

public class ChatMessageModelActivity extends BaseActivity {
    @BindView(R.id.back_img)
    ImageView ivBack;
    @BindView(R.id.title_txt)
    TextView tvTitle;
    @BindView(R.id.rcy_img)
    RecyclerView rcy_img;
    @BindView(R.id.ed_reason)
    EditText edReason;
    @BindView(R.id.btn_submit)
    TextView tvSend;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.img_video)
    ImageView img_video;
    @BindView(R.id.ll_video)
    View ll_video;
    @BindView(R.id.btn_del)
    ImageView btn_del;
    /**
     * One limit serves both the adapter and the picker count in the item click listener, so
     * changing it changes both.
     */
    private int maxCount = 9;
    PromotionImgPbAdapter mAdapter;
    String sessionId;
    int sessionType;
    /**
     * URL of the uploaded video; null or empty means there is no video. Only a successful upload
     * sets it, and the delete button clears it to "".
     */
    String videoUrl;

    @Override
    public int getContentViewId() {
        return R.layout.activity_chat_model;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        initAdapter();
        ivBack.setImageResource(R.mipmap.close_black);
        tvTitle.setText(getIntent().getStringExtra("title"));
        sessionId = getIntent().getStringExtra("sessionId");
        // Falls back to -1 when the extra is missing, and that value is sent unchanged as
        // sessionType.
        sessionType = getIntent().getIntExtra(Constants.INTENT_TYPE_KEY,-1);
        edReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the raw text, spaces included, while submit checks the trimmed length. So
                // "  abc  " shows 7 here but still fails the five-character rule, because it trims
                // to 3.
                String content = edReason.getText().toString();
                tvCount.setText(content.length()+"");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initAdapter(){
        mAdapter = new PromotionImgPbAdapter();
        mAdapter.setMaxCount(maxCount);
        mAdapter.refresh();
        // Three picture cells per row.
        rcy_img.setLayoutManager(new GridLayoutManager(this,3));
        rcy_img.setHasFixedSize(true);
        rcy_img.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String item = mAdapter.getItem(position);
                // Only the placeholder cell opens the picker; taps on picture cells do nothing.
                if("default_add".equals(item)){
                    // The placeholder takes up one item, hence the +1. With three pictures plus
                    // the placeholder, getItemCount is 4 and the picker allows 9 - 4 + 1 = 6 more.
                    ImageLoader2.openPicker(ChatMessageModelActivity.this,maxCount-mAdapter.getItemCount()+1);
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Removes the cell whose delete child was tapped, then calls refresh, as
                // initAdapter does after setup.
                if(view.getId()==R.id.btn_del){
                    mAdapter.remove(position);
                    mAdapter.refresh();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, and 273 is the request code passed to forResult in
        // upLoadVideo(), so this branch handles the picked video.
        if(resultCode == -1&&requestCode== 273){
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if(selectList!=null&&selectList.size()>0){
                // Only the first entry is used, which matches the picker's one-item limit.
                LocalMedia localMedia = selectList.get(0);
                String realPath = localMedia.getCompressPath();
                // Path fallback order: the compressed path first, then the Android 10 copy or the
                // plain path depending on the SDK level, then the real path. Whatever remains,
                // even an empty string, goes to upLoadVideo.
                if(TextUtils.isEmpty(realPath)){
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // Android 10 特有
                        realPath =localMedia.getAndroidQToPath();
                    } else {
                        realPath = localMedia.getPath();
                    }
                }
                if(TextUtils.isEmpty(realPath)){
                    realPath = localMedia.getRealPath();
                }
                upLoadVideo(realPath);
            }

        }else if(resultCode == -1&&requestCode == PictureConfig.CHOOSE_REQUEST){
            // Handles images from the picker opened by the placeholder cell. Each path is resolved
            // by MediaUtil and wrapped in an ImageItem for the uploader.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            ArrayList<ImageItem> list = new ArrayList<>();
            for (LocalMedia mMedia : selectList) {
                String photoPath = MediaUtil.getMediaPath(mMedia);
                ImageItem imageItem = new ImageItem();
                imageItem.setPath(photoPath);
                list.add(imageItem);
            }
            // Nothing is uploaded when no image came back.
            if(list.size()>0){
                uploadImg(list);
            }
        }

    }

    /**
     * The view binding wires these four ids to this method and debounces their clicks.
     */
    @OnClick({R.id.close_img,R.id.btn_submit,R.id.ll_video,R.id.btn_del})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.close_img:
                finish();
                break;
            case R.id.btn_del:
                // Clearing videoUrl hides the delete button through showVideo and also keeps the
                // videos key out of the next submit.
                videoUrl = "";
                showVideo();
                break;
            case R.id.ll_video:
                upLoadVideo();
                break;
            case R.id.btn_submit:
                // The trimmed text must have at least five characters. An empty text and a short
                // one get different messages, and either one stops the send.
                String text = edReason.getText().toString().trim();
                String msg = "";
                if(TextUtils.isEmpty(text)){
                    msg = "请输入咨询内容（最少5个字）";
                }else if(text.length()<5){
                    msg = "咨询内容（最少5个字）";
                }
                if(!TextUtils.isEmpty(msg)){
                    showMessage(msg);
                    return;
                }
                // msgType and version are sent as fixed values, while sessionId and sessionType
                // come from the launching Intent.
                Map<String, Object> params = new HashMap();
                params.put("msgType", 4);
                params.put("sessionId", sessionId);
                params.put("sessionType", sessionType);
                params.put("version", 2);
                Map<String, Object> tplMsg = new HashMap();
                tplMsg.put("content",text);
                // pics is added only when at least one picture URL exists. videos is added only
                // when videoUrl is non-empty, as a one-element list.
                List<String> picList = getPicList();
                if(picList!=null&&picList.size()>0){
                    tplMsg.put("pics",picList);
                }
                if(!TextUtils.isEmpty(videoUrl)){
                    List<String> videos = new ArrayList<>();
                    videos.add(videoUrl);
                    tplMsg.put("videos",videos);
                }
                params.put("tplMsg",tplMsg);

                sendMsg(params);
                break;
        }
    }

    private void showVideo(){
        // unbind in the view binding sets img_video to null, so an upload callback that arrives
        // after that does nothing here.
        if(img_video==null){
            return;
        }
        if(!TextUtils.isEmpty(videoUrl)){
            img_video.setImageResource(R.mipmap.icon_video_play);
            btn_del.setVisibility(View.VISIBLE);
        }else{
            img_video.setImageResource(R.mipmap.icon_upload_img);
            btn_del.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a notice first. Only confirming opens the picker; cancelling leaves the state
     * unchanged.
     */
    private void upLoadVideo() {
        NoticeDialog dialog = new NoticeDialog(this, new NoticeDialog.ActionListener() {
            @Override
            public void sureListener() {
                // Allows exactly one video and no camera, with a file-size filter of 50 that
                // matches the 50M limit in the notice. Request code 273 is the one
                // onActivityResult checks.
                PictureSelector.create(ChatMessageModelActivity.this).openGallery(PictureMimeType.ofVideo())
                        .imageEngine(ImageEngineProvider.getEngine())
                        .imageSpanCount(4)
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .queryMaxFileSize(50)
                        .selectionMode(2)
                        .isPreviewVideo(true)
                        .isZoomAnim(true)
                        .compressQuality(50)
                        .minimumCompressSize(100)
                        .synOrAsy(true)
                        .videoQuality(0)
                        .videoMinSecond(1)
                        .isCamera(false)
                        .setRequestedOrientation(1)
                        .forResult(273);
            }

            @Override
            public void cancelListener() {

            }
        }).setTitleId(R.string.app_name)
                .setMessageText("为了视频播放流畅，请选择50M以内的视频上传。")
                .setCancelTextId(R.string.cancel)
                .setSureTextId(R.string.sure);
        dialog.show();
    }

    /**
     * Turns the upload results into URLs and appends them to the adapter's list after removing a
     * trailing placeholder.
     */
    private void dealUploadShow(List<CheckPics> checkPics) {
        if(mAdapter==null){
            return;
        }
        List<String> uploadList = new ArrayList<>();
        if (checkPics != null && checkPics.size() > 0) {
            for (CheckPics checkPic : checkPics) {
                uploadList.add(checkPic.getUrl());
            }
        }
        // getData hands back the adapter's own list, so the removal and the append below change
        // the adapter data in place; setNewData and refresh then redraw it. When that list is null
        // or empty, the new URLs are not appended.
        List<String> oldList = mAdapter.getData();
        if(oldList!=null&&oldList.size()>0){
            // drop the trailing "add" placeholder before appending the uploaded urls
            if("default_add".equals(oldList.get(oldList.size()-1))){
                oldList.remove(oldList.size()-1);
            }
            oldList.addAll(uploadList);
        }
        mAdapter.setNewData(oldList);
        mAdapter.refresh();
    }

    private void uploadImg(ArrayList<ImageItem> imgList){
        showLoading();
        // Wraps the callback-based OSS init and batch upload in an Observable. The work starts on
        // the computation scheduler and results arrive on the main thread. There the loading view
        // is dismissed, and either the adapter is updated or an error message is shown.
        Observable.create(new ObservableOnSubscribe<List<CheckPics>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<CheckPics>> subscriber) throws Exception {
                OssImageUploader.initOss(ChatMessageModelActivity.this, new OssImageUploader.OssInitListener() {
                    @Override
                    public void initOssSuccess(OSS ossClient, Credentials credentials) {
                        OssImageUploader.uploadImages(imgList, ossClient, credentials, new OssImageUploader.ImageUploadListener() {
                            @Override
                            public void uploadSuccess(List<CheckPics> picUrls) {
                                // The emitter only ever signals onNext or onError, never
                                // onComplete, which is why onComplete below is empty.
                                subscriber.onNext(picUrls);
                            }

                            @Override
                            public void uploadFail() {
                                if(subscriber!=null){
                                    // The Throwable is null; the observer's onError does not read
                                    // it and shows a fixed message.
                                    subscriber.onError(null);
                                }
                            }
                        });
                    }

                    @Override
                    public void initOssFail() {
                        // Skipping the emit once the emitter is disposed keeps the error from
                        // reaching RxJava's global error handler.
                        if(subscriber!=null&&!subscriber.isDisposed()){
                            subscriber.onError(null);
                        }
                    }
                });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<CheckPics>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adding the Disposable to disposables lets the activity's container
                        // cancel the subscription. When disposables is null, the subscription is
                        // not tracked.
                        if(disposables!=null){
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(List<CheckPics> checkPics) {
                        dismiss();
                        dealUploadShow(checkPics);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismiss();
                        showMessage("图片上传失败，请重新上传一次");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Follows the same pattern as uploadImg, for a single file path. A successful upload sets
     * videoUrl and updates the video cell.
     */
    private void upLoadVideo(String uri){
        showLoading();

        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> subscriber) throws Exception {
                OssFileUploader.initOss(ChatMessageModelActivity.this, new OssFileUploader.OssInitCallback() {
                    @Override
                    public void initOssFail() {
                        if(subscriber!=null&&!subscriber.isDisposed()){
                            subscriber.onError(null);
                        }
                    }

                    @Override
                    public void initOssSuccess(OSS ossClient, Credentials credentials) {
                        OssFileUploader.uploadFilePath(uri, ossClient, credentials, new OssFileUploader.FileUploadListener() {

                            @Override
                            public void uploadFail() {
                                if(subscriber!=null&&!subscriber.isDisposed()){
                                    subscriber.onError(null);
                                }
                            }

                            @Override
                            public void uploadSuccess(String url) {
                                if(subscriber!=null){
                                    subscriber.onNext(url);
                                }
                            }
                        });
                    }
                });

            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if(disposables!=null){
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(String url) {
                        dismiss();
                        // An empty URL from a reported success is treated as a failure.
                        if(!TextUtils.isEmpty(url)){
                            videoUrl = url;
                            showVideo();
                        }else{
                            showMessage("发送失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismiss();
                        showMessage("发布失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Returns every adapter entry except the "default_add" placeholder. The list is empty when
     * there are no pictures, and null only when the adapter is not set up.
     */
    private List<String> getPicList(){
        if(mAdapter==null){
            return null;
        }
        List<String> allList = mAdapter.getData();
        List<String> picList = new ArrayList<>();
        if(allList!=null&&allList.size()>0){
            for (String url : allList) {
                if(!"default_add".equals(url)){
                    picList.add(url);
                }
            }
        }
        return picList;
    }

    /**
     * The nonce and signature are computed over these exact params and the endpoint path, so
     * params must not change after this point. On success it shows a message and closes the
     * screen; on error it shows the error's message.
     */
    public void sendMsg(Map params) {
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(params, ApiUrl.IM_SEND_MSG, nonce);
        ApiBase.getHttpService()
                .sendMsg(sign, nonce, params)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<ResultSentMsgInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        showMessage(e.message);
                    }

                    @Override
                    public void onNext(ResponseTemplate<ResultSentMsgInfo> response) {
                        showMessage("发送成功");
                        finish();
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }
                });
    }

}
