/*
 * Screen for writing or editing an appeal message, or a rejection message when userType is 2, that
 * carries a reason text, at least one image and an optional video. Images and the video are chosen
 * with PictureSelector and uploaded to OSS inside RxJava observables that run off the main thread.
 * The returned URLs are kept in the image grid adapter and in videoUrl. On send, the reason,
 * picture URLs and video URL are packed into a tplMsg map. If a SessionChatInfo came in the "data"
 * extra, the map goes to updateMes with its id; otherwise sendMsg posts it as a new message to the
 * session, and a successful reply sets RESULT_OK and closes the screen.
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
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.UndeliverableException;

import java.io.Serializable;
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
import xst.ubz.rqw.info.MessageModelInfo;
import xst.ubz.rqw.info.message.ResultSentMsgInfo;
import xst.ubz.rqw.info.message.SessionChatInfo;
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

//申诉消息模版
public class ChatMsgAppealModelActivity extends BaseActivity {
    /**
     * Session that a new message is posted to, read from the "sessionId" extra.
     */
    String sessionId;
    /**
     * Read from Constants.INTENT_TYPE_KEY and set to -1 when absent; 1 makes sendMsg use the
     * sendSh endpoint, and any other value uses the regular send endpoint.
     */
    int sessionType;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rcy_img)
    RecyclerView rcy_img;

    @BindView(R.id.ed_reason)
    EditText edReason;

    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.img_video)
    ImageView img_video;

    @BindView(R.id.ll_video)
    View ll_video;
    @BindView(R.id.btn_del)
    ImageView btn_del;

    @BindView(R.id.tv_count)
    TextView tvCount;

    /**
     * Holds the uploaded image URLs plus the "default_add" sentinel entry that stands for the add
     * tile; getPicList strips the sentinel before sending.
     */
    PromotionImgPbAdapter mAdapter;
    /**
     * Upper bound on images; it is given to the adapter and also sets how many files each picker
     * call may return.
     */
    private int maxCount = 9;
    /**
     * Non-null only in edit mode, where sending calls updateMes with this item's id instead of
     * posting a new message.
     */
    SessionChatInfo item;//编辑时传递过来
    /**
     * OSS URL of the single attached video; null or empty means no video, which both showVideo and
     * the send step check.
     */
    String videoUrl;

    /**
     * A value of 2 switches hints, toasts and the add-picture icon to the rejection wording; any
     * other value, 1 by default, uses the appeal wording.
     */
    int userType = 1;

    @Override
    public int getContentViewId() {
        return R.layout.app_activity_chat_msg_send;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        ivBack.setImageResource(R.mipmap.iv_left);

        tvTitle.setText(getIntent().getStringExtra("title"));

        sessionId = getIntent().getStringExtra("sessionId");
        sessionType = getIntent().getIntExtra(Constants.INTENT_TYPE_KEY, -1);
        userType = getIntent().getIntExtra("userType",1);
        ll_video.setVisibility(View.VISIBLE);//申诉原因也可以上传视频
        if(userType == 2){
            edReason.setHint("请输入驳回理由（最少5个字）");
        }
        edReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the untrimmed text, so spaces show in the counter even though the send
                // check trims them.
                String reason = edReason.getText().toString();
                tvCount.setText("" + reason.length());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The adapter must exist before edit data is loaded, because addImgList reads and writes
        // mAdapter.
        initAdapter();
        Serializable itemdate = getIntent().getSerializableExtra("data");
        if (itemdate != null) {
            item = (SessionChatInfo) itemdate;
            if (!TextUtils.isEmpty(item.getContent())) {
                Gson gson = new Gson();
                // The stored content is MessageModelInfo JSON; its pics, content and first video
                // fill the form.
                MessageModelInfo modelInfo = gson.fromJson(item.getContent(), MessageModelInfo.class);
                dealEditData(modelInfo);
            }

        }

    }

    /**
     * Restores the form from an earlier template. Images are appended to the grid, the reason
     * replaces the text (the watcher then updates the counter), and only the first video URL is
     * kept.
     */
    private void dealEditData(MessageModelInfo modelInfo) {
        addImgList(modelInfo.getPics());
        edReason.setText(modelInfo.getContent());
        if (modelInfo.getVideos() != null && modelInfo.getVideos().size() > 0) {
            videoUrl = modelInfo.getVideos().get(0);
        }

        showVideo();

    }

    private void addImgList(List<String> li) {
        List<String> mListPath = mAdapter.getData();
        if (mListPath != null && mListPath.size() > 0) {

            // Drops a trailing sentinel before appending, for example [a, default_add] plus [b, c]
            // becomes [a, b, c]. Nothing is appended when the adapter list is null or empty.
            if ("default_add".equals(mListPath.get(mListPath.size() - 1))) {
                mListPath.remove(mListPath.size() - 1);
            }
            mListPath.addAll(li);
        }
        // Hands the same list back to the adapter and refreshes it so the grid redraws with the
        // new entries.
        mAdapter.setNewData(mListPath);
        mAdapter.refresh();
    }


    /**
     * Returns the uploaded image URLs without the "default_add" sentinel, or an empty list when
     * there are none; it returns null only before the adapter is created, and the send step treats
     * null and empty alike.
     */
    private List<String> getPicList() {
        if (mAdapter == null) {
            return null;
        }
        List<String> mList = mAdapter.getData();
        List<String> li = new ArrayList<>();
        if (mList != null && mList.size() > 0) {
            for (String url : mList) {
                if (!"default_add".equals(url)) {
                    li.add(url);
                }
            }
        }
        return li;
    }

    private void initAdapter() {
        mAdapter = new PromotionImgPbAdapter();

        mAdapter.setAddPic(userType == 2 ? R.mipmap.app_add_pic_60_2 :R.mipmap.app_add_pic_60);
        mAdapter.setMaxCount(maxCount);
        mAdapter.refresh();
        GridLayoutManager gm = new GridLayoutManager(this, 3);

        rcy_img.setLayoutManager(gm);
        rcy_img.setHasFixedSize(true);
        rcy_img.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the sentinel tile opens the picker; tapping an uploaded image does nothing.
                if ("default_add".equals(mAdapter.getItem(position))) {

                    // Remaining slots are maxCount minus the item count, plus one for the add tile
                    // itself; for example three images plus the tile give 9 - 4 + 1 = 6.
                    ImageLoader2.openPicker(ChatMsgAppealModelActivity.this, maxCount - mAdapter.getItemCount() + 1);
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Here btn_del is the per-image delete icon inside a grid item, not the activity's
                // video delete button that has the same id.
                if (view.getId() == R.id.btn_del) {
                    mAdapter.remove(position);
                    mAdapter.refresh();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 273 is the request code of the video picker opened in upLoadVideo(); only the first item
        // is read, which matches that picker's single selection.
        if (resultCode == RESULT_OK && requestCode == 273) {
            List<LocalMedia> mList = PictureSelector.obtainMultipleResult(data);
            if (mList != null && mList.size() > 0) {
                LocalMedia media = mList.get(0);

                // Path preference is the compressed file first, then the Android Q sandbox copy on
                // API 29+ or the plain path below it, then the real path as a last resort; the
                // chosen path goes straight to the video upload.
                String path = media.getCompressPath();

                if (TextUtils.isEmpty(path)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        path = media.getAndroidQToPath();//android Q版本特有返回的字段
                    } else {
                        path = media.getPath();

                    }
                }

                if (TextUtils.isEmpty(path)) {
                    path = media.getRealPath();
                }

                upLoadVideo(path);
            }
        } else if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Image picker result: each selected item becomes an ImageItem through MediaUtil, and
            // the whole batch is uploaded in one call; an empty selection uploads nothing.
            List<LocalMedia> mList = PictureSelector.obtainMultipleResult(data);
            ArrayList<ImageItem> li = new ArrayList<>();

            for (LocalMedia media : mList) {
                String mPath = MediaUtil.getMediaPath(media);
                ImageItem item = new ImageItem();
                item.setPath(mPath);
                li.add(item);
            }
            if (li.size() > 0) {
                uploadImg(li);
            }
        }
    }

    /**
     * Connected through the generated view binding, whose debounced listeners forward here; each
     * case is chosen by view id.
     */
    @OnClick({R.id.ll_left, R.id.tv_send, R.id.ll_video, R.id.btn_del})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.btn_del:
                // Only forgets the URL; showVideo then shows the select icon and hides this
                // button.
                videoUrl = "";
                showVideo();
                break;
            case R.id.ll_video:
                // Tapping the video area always asks for a new video, even when one is attached; a
                // successful upload then replaces videoUrl.
                upLoadVideo();
                break;


            case R.id.tv_send:
                // Checks run in order: a non-empty trimmed reason, at least 5 characters after
                // trimming, then at least one uploaded image. Each failure shows a toast and
                // stops, so "  abcd " trims to 4 characters and is rejected.
                String reason = edReason.getText().toString().trim();
                if (TextUtils.isEmpty(reason)) {
                    showMessage(userType == 2 ? "请输入驳回理由（最少5个字）" :"请输入申诉理由（最少5个字）");
                    return;
                }

                if (reason.length() < 5) {
                    showMessage(userType == 2 ? "驳回理由（最少5个字）" :"申诉理由（最少5个字）");
                    return;
                }
                List<String> pic = getPicList();
                if (pic == null || pic.size() == 0) {
                    showMessage("请添加图片");
                    return;
                }

                Map<String, Object> mMap = new HashMap<>();

                Map<String, Object> mMap2 = new HashMap<>();
                mMap2.put("content", reason);
                if (pic.size() > 0) {
                    mMap2.put("pics", pic);
                }

                // The video is sent as a one-element list under "videos" only when one is
                // attached; otherwise the key is left out.
                if (!TextUtils.isEmpty(videoUrl)) {
                    List<String> li = new ArrayList<>();
                    li.add(videoUrl);
                    mMap2.put("videos", li);
                }

                // The template is nested under "tplMsg"; the outer map then gets either the
                // message id (edit) or the session routing fields (new message).
                mMap.put("tplMsg", mMap2);
                if (item != null) {
                    //编辑
                    mMap.put("msgId", item.getId());
                    updateMes(mMap);
                } else {
                    //发送
                    mMap.put("msgType", 4);
                    // These session fields route a new message; msgType 4 and version 2 are fixed
                    // for this template.
                    mMap.put("sessionId", sessionId);
                    mMap.put("sessionType", sessionType);
                    mMap.put("version", 2);
                    sendMsg(mMap);
                }


                break;

        }
    }

    //上传视频
    private void upLoadVideo() {
        // The gallery opens only after the user confirms the 50 MB notice, and cancel does
        // nothing. The picker allows one video with queryMaxFileSize 50 and at least 1 second
        // long, without the camera, and returns to onActivityResult with request code 273.
        NoticeDialog myDialog = new NoticeDialog(this, new NoticeDialog.ActionListener() {
            @Override
            public void sureListener() {

                PictureSelector.create(ChatMsgAppealModelActivity.this)
                        .openGallery(PictureMimeType.ofVideo())
                        .imageEngine(ImageEngineProvider.getEngine())
                        .imageSpanCount(4)
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .queryMaxFileSize(50.0F)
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
        });
        myDialog.setTitleId(R.string.app_upload_tips)
                .setMessageText("为了视频播放流畅，请选择50M以内的视频上传。")
                .setCancelTextId(R.string.app_cancel_option)
                .setSureTextId(R.string.app_upload)
                .show();
    }

    /**
     * Returns early when the views are not bound. Otherwise it shows the play icon and the delete
     * button for an attached video, or the select icon with the delete button hidden.
     */
    private void showVideo() {
        if (img_video == null) {
            return;
        }

        if (!TextUtils.isEmpty(videoUrl)) {
            img_video.setImageResource(R.mipmap.app_task_video_play);
            btn_del.setVisibility(View.VISIBLE);
        } else {
            img_video.setImageResource(R.mipmap.app_seclect_video);
            btn_del.setVisibility(View.GONE);
        }
    }

    /**
     * Uploads a local video file: the emitter runs OSS setup and the upload on the computation
     * scheduler, and the main-thread observer receives the returned URL or an error. Both failure
     * callbacks lead to the loading view being dismissed and a failure toast.
     */
    private void upLoadVideo(String url) {
        showLoading();
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> subscriber) {

                OssFileUploader.initOss(ChatMsgAppealModelActivity.this, new OssFileUploader.OssInitCallback() {
                    @Override
                    public void initOssSuccess(OSS oss, Credentials credentials) {
                        OssFileUploader.uploadFilePath(url, oss, credentials, new OssFileUploader.FileUploadListener() {
                            @Override
                            public void uploadSuccess(String ossUrl) {
                                subscriber.onNext(ossUrl);
                            }

                            @Override
                            public void uploadFail() {
                                subscriber.onError(null);
                            }
                        });
                    }

                    @Override
                    public void initOssFail() {
                        subscriber.onError(null);
                    }

                });

            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.computation()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String videoUrl) {
                dismiss();
                if (!TextUtils.isEmpty(videoUrl)) {

                    ChatMsgAppealModelActivity.this.videoUrl = videoUrl;
                    showVideo();

                } else {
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
     * Uploads the picked images to OSS as one batch, with the same scheduler layout as the video
     * upload. The subscription is added to the base class's disposables when that container
     * exists.
     */
    private void uploadImg(final ArrayList<ImageItem> li) {

        showLoading();
        Observable.create(new ObservableOnSubscribe<List<CheckPics>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<CheckPics>> subscriber) {
                OssImageUploader.initOss(ChatMsgAppealModelActivity.this, new OssImageUploader.OssInitListener() {
                    @Override
                    public void initOssSuccess(OSS oss, Credentials credentials) {
                        OssImageUploader.uploadImages(li, oss, credentials, new OssImageUploader.ImageUploadListener() {
                            @Override
                            public void uploadSuccess(List<CheckPics> pics) {
                                if (subscriber != null) {
                                    subscriber.onNext(pics);

                                }
                            }

                            @Override
                            public void uploadFail() {
                                // An error is emitted only while the emitter is still live, and an
                                // UndeliverableException from a late error is caught here instead
                                // of being propagated.
                                try {

                                    if (subscriber != null && !subscriber.isDisposed()) {
                                        subscriber.onError(new Throwable());
                                    }

                                } catch (UndeliverableException e) {
                                    e.printStackTrace();
                                }

                            }
                        });

                    }

                    @Override
                    public void initOssFail() {

                        try {

                            if (subscriber != null && !subscriber.isDisposed()) {
                                subscriber.onError(new Throwable());
                            }

                        } catch (UndeliverableException e) {

                        }


                    }

                });


            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.computation()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<List<CheckPics>>() {
            @Override
            public void onSubscribe(Disposable disposable) {

                if (disposables != null) {
                    disposables.add(disposable);
                }
            }

            @Override
            public void onNext(List<CheckPics> orderNums) {
                dismiss();
                dealUploadShow(orderNums);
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
     * Turns the upload results into their URLs, in the order returned, and appends them to the
     * grid; a null or empty result appends nothing.
     */
    private void dealUploadShow(List<CheckPics> orderNums) {
        if (mAdapter == null) {
            return;
        }
        List<String> li = new ArrayList<>();

        if (orderNums != null && orderNums.size() > 0) {
            for (CheckPics pics : orderNums) {
                li.add(pics.getUrl());
            }
        }
        addImgList(li);
    }

    /**
     * Signs the finished map with a fresh nonce and sends that same nonce with the request, so the
     * map must not change after signing. A sessionType of 1 uses sendSh with IM_SEND_SENDSH; any
     * other value uses sendMsg with IM_SEND_MSG. The request runs on the io scheduler and its
     * callbacks run on the main thread.
     */
    public void sendMsg(Map mMap) {
        String nonce = AppHelper.buildNonce();
        Observable<ResponseTemplate<ResultSentMsgInfo>> mIo;
        if (sessionType == 1) {
            String sign = AppHelper.signParams(mMap, ApiUrl.IM_SEND_SENDSH, nonce);

            mIo = ApiBase.getHttpService().sendSh(
                    sign, nonce, mMap);

        } else {
            String sign = AppHelper.signParams(mMap, ApiUrl.IM_SEND_MSG, nonce);

            mIo = ApiBase.getHttpService().sendMsg(
                    sign, nonce, mMap);
        }
        mIo.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new MySubscriber<ResponseTemplate<ResultSentMsgInfo>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // On error it only shows the message, and the screen stays open so the user can
                // retry.
                showMessage(e.message);
            }

            @Override
            public void onNetWorkError() {
                super.onNetWorkError();
            }

            @Override
            public void onNext(final ResponseTemplate<ResultSentMsgInfo> r) {
                showMessage("发送成功");
                // RESULT_OK tells the screen that opened this one that a message was sent, and
                // then this screen closes.
                setResult(RESULT_OK);

                finish();
            }
        });
    }

    /**
     * Edit path: uses the same nonce-and-sign scheme with IM_SESSION_UPDATEMSG, and the map
     * carries only msgId and tplMsg.
     */
    public void updateMes(Map mMap) {
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(mMap, ApiUrl.IM_SESSION_UPDATEMSG, nonce);

        Observable<ResponseTemplate> mIo = ApiBase.getHttpService().updateMsg(
                sign, nonce, mMap);

        mIo.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new MySubscriber<ResponseTemplate>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                showMessage(e.message);
            }

            @Override
            public void onNetWorkError() {
                super.onNetWorkError();
            }

            @Override
            public void onNext(final ResponseTemplate r) {
                showMessage("修改成功");
                setResult(RESULT_OK);

                finish();
            }
        });
    }

}
