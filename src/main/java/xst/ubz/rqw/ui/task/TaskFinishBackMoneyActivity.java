/*
 * Collects a reason, up to nine pictures and one video to ask for a task submission's reward to be
 * reclaimed, then sends the request. The submission id and the submitter's avatar, id, name and
 * time come from the launching Intent, and the header is filled from them. Picture and video picks
 * come back through onActivityResult and are uploaded to OSS on an Rx chain. Returned picture URLs
 * go into the grid adapter's data, and the video URL goes into videoUrl. Pressing send validates
 * the reason, collects everything into a map, signs it and submits it, and the screen finishes on
 * success.
 */
package xst.ubz.rqw.ui.task;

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
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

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
import xst.ubz.rqw.info.task.CheckPics;
import xst.ubz.rqw.ui.promotion.PromotionImgPbAdapter;
import app.util.AppHelper;
import app.util.Constants;
import app.util.ImageEngineProvider;
import app.util.ImageLoader2;
import app.util.MediaUtil;
import app.util.OssFileUploader;
import app.util.OssImageUploader;
import app.util.TimeUtil;
import xst.ubz.rqw.widget.dialog.NoticeDialog;

public class TaskFinishBackMoneyActivity extends BaseActivity {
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
     * Picture limit for the grid; given to the adapter and also used to work out how many more
     * pictures the picker may return.
     */
    private int maxCount = 9;
    PromotionImgPbAdapter mAdapter;
    /**
     * Starts empty but is overwritten in initAllMembersView by getStringExtra, which yields null
     * when the launching Intent lacks the extra.
     */
    String submitId = "";
    //下面是头部的参数
    @BindView(R.id.img_user_header)
    ImageView img_user_header;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_user_id)
    TextView tv_user_id;
    @BindView(R.id.tv_time)
    TextView tv_time;
    String userName;
    String userIco;
    /**
     * Submission timestamp from the "time" extra, or -1 when the extra is missing; only used for
     * the header's formatted time.
     */
    long subTime;
    String userNo;
    /**
     * URL returned by the video upload; null until an upload succeeds and set to empty by the
     * delete button. It is added to the request only when non-empty and decides which icon
     * showVideo displays.
     */
    String videoUrl;



    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Intent extras must be read before initHeader runs, because initHeader reads only the
        // fields filled here.
        setmImmersionBar(1086);
        ivBack.setImageResource(R.mipmap.icon_back_orange);
        tvTitle.setText("追回赏金");

        submitId = getIntent().getStringExtra(Constants.SUBMIT_ID_KEY);
        userNo = getIntent().getStringExtra("user_no");
        userName = getIntent().getStringExtra(Constants.USER_NAME_KEY);
        userIco = getIntent().getStringExtra("ico");
        subTime = getIntent().getLongExtra("time", -1);

        edReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the raw length including spaces, while send checks the trimmed
                // length, so "  abcd  " shows 8 but is still rejected.
                String str = edReason.getText().toString();
                tvCount.setText("" + str.length());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        initAdapter();
        initHeader();
    }


    private void initHeader() {
        AppHelper.loadImage(this, userIco, img_user_header);
        tv_user_id.setText("ID:" + userNo);
        tv_user_name.setText(userName);
        tv_time.setText("提交时间：" + TimeUtil.formatTimestamp(subTime, TimeUtil.dateTimePattern));
    }

    /**
     * Sets up a 3-column picture grid whose data holds uploaded URLs plus the "default_add" entry
     * that acts as the add button.
     */
    private void initAdapter() {
        mAdapter = new PromotionImgPbAdapter();
        mAdapter.setAddPic(R.mipmap.icon_task_add_pic);
        mAdapter.setMaxCount(maxCount);
        mAdapter.refresh();
        rcy_img.setLayoutManager(new GridLayoutManager(this, 3));
        rcy_img.setHasFixedSize(true);
        rcy_img.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The free slots assume the list ends with the placeholder: 3 pictures plus
                // "default_add" make 4 items, so 9 - 4 + 1 = 6 more may be picked.
                if ("default_add".equals(mAdapter.getItem(position))) {
                    ImageLoader2.openPicker(TaskFinishBackMoneyActivity.this, maxCount - mAdapter.getItemCount() + 1);
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.btn_del:
                        // Removes the picture at the tapped position, then refresh lets the
                        // adapter redraw its add entry from the changed list.
                        mAdapter.remove(position);
                        mAdapter.refresh();
                        break;
                }
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_task_backmoney;
    }


    /**
     * Handles the back row, the send button, the video slot and the delete button that clears the
     * chosen video.
     */
    @OnClick({R.id.ll_back, R.id.tv_send, R.id.ll_video, R.id.btn_del})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:   //返回
                finish();
                break;
            case R.id.tv_send:   //提交追回申请
                String reason = edReason.getText().toString().trim();
                // The reason is trimmed first, so "abcd" (4 chars) or a blank field both stop here
                // and nothing is sent.
                if (TextUtils.isEmpty(reason) || reason.length() < 5) {
                    showMessage("请输入追回佣金原因（最少5个字）");
                    return;
                }
                List<String> picList = getPicList();
                // Request body: reason and submitId always, while pics and video are added only
                // when present, so absent media is left out entirely instead of sent empty.
                Map map = new HashMap();
                map.put("reason", reason);
                map.put("submitId", submitId);
                if (picList != null && picList.size() > 0) {
                    map.put("pics", picList);
                }
                if (!TextUtils.isEmpty(videoUrl)) {
                    map.put("video", videoUrl);
                }
                getBackMoney(map);
                break;
            case R.id.ll_video:
                upLoadVideo();
                break;
            case R.id.btn_del:
                // Only forgets the uploaded URL and resets the slot icon; nothing is deleted from
                // storage.
                videoUrl = "";
                showVideo();
                break;
        }
    }

    /**
     * Returns the grid's URLs without the "default_add" placeholder, keeping their order. It
     * returns null only before initAdapter has run and an empty list when no picture was added.
     */
    private List<String> getPicList() {
        if (mAdapter == null) {
            return null;
        }
        List<String> picData = mAdapter.getData();
        List<String> picList = new ArrayList<>();
        if (picData != null && picData.size() > 0) {
            for (String s : picData) {
                if (!"default_add".equals(s)) {
                    picList.add(s);
                }
            }
        }
        return picList;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // 图片、视频选择结果回调
        super.onActivityResult(requestCode, resultCode, data);
        // Video branch: request code 273 is the one passed to forResult in upLoadVideo();
        // cancelled picks or a null Intent are ignored.
        if (data != null && resultCode == RESULT_OK) {
            switch (requestCode) {
                case 273: // 视频选择
                    List<LocalMedia> selectListForVideo = PictureSelector.obtainMultipleResult(data);
                    if (selectListForVideo != null && selectListForVideo.size() > 0) {
                        LocalMedia localMedia = selectListForVideo.get(0);
                        // 视频路径
                        String videoPath = localMedia.getCompressPath();
                        // Path fallback order: compressed path, then the Android 10+ copy path
                        // (API 29 and up) or the plain path below it, and finally the real path if
                        // the result is still empty.
                        if (TextUtils.isEmpty(videoPath)) {
                            if (Build.VERSION.SDK_INT >= 29) {
                                // 已进入Android 10的时代
                                videoPath = localMedia.getAndroidQToPath();
                            } else {
                                videoPath = localMedia.getPath();
                            }
                        }
                        if (TextUtils.isEmpty(videoPath)) {
                            videoPath = localMedia.getRealPath();
                        }
                        upLoadVideo(videoPath);
                    }
                    break;
            }
        }

        // 图片选择
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Image branch: each picked item is resolved to a local file path and wrapped as an
            // ImageItem, and the whole batch is uploaded in one call only if at least one item was
            // selected.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            ArrayList<ImageItem> uploadList = new ArrayList<>();
            for (LocalMedia bean : selectList) {
                String path = MediaUtil.getMediaPath(bean);
                ImageItem imageItem = new ImageItem();
                imageItem.setPath(path);
                uploadList.add(imageItem);
            }
            if (uploadList.size() > 0) {
                uploadImg(uploadList);
            }
        }
    }

    /**
     * Shows a confirmation dialog about the 50M video limit. Only confirming opens the gallery,
     * and cancel just closes the dialog.
     */
    private void upLoadVideo() {
        NoticeDialog loginOutDialog = new NoticeDialog(this, new NoticeDialog.ActionListener() {
            @Override
            public void sureListener() {
                // Video-only gallery with at most and at least one selection, files limited to 50
                // (queryMaxFileSize) and no camera. The result code 273 is matched in
                // onActivityResult.
                PictureSelector.create(TaskFinishBackMoneyActivity.this).openGallery(PictureMimeType.ofVideo()).imageEngine(ImageEngineProvider.getImageEngine())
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
                        .forResult(273);//结果回调onActivityResult code
            }

            @Override
            public void cancelListener() {

            }
        });
        loginOutDialog.setTitleId(R.string.warning).setMessageText("为了视频播放流畅，请选择50M以内的视频上传。").setSureTextId(R.string.sure).setCancelTextId(R.string.cancel).show();
    }

    /**
     * Uploads the chosen local video file and shows the loading indicator until the chain reports
     * a URL or an error.
     */
    private void upLoadVideo(final String url) {
        showLoading();
        Observable.create(new ObservableOnSubscribe<String>() {

            @Override
            public void subscribe(final ObservableEmitter<String> e) {
                // OSS initialisation and upload are callback based, so the emitter bridges them
                // into the Rx chain. Any failure signals onError, success emits the URL once, and
                // onComplete is not called.
                OssFileUploader.initOss(TaskFinishBackMoneyActivity.this, new OssFileUploader.OssInitCallback() {
                    @Override
                    public void initOssFail() {
                        e.onError(null);
                    }

                    @Override
                    public void initOssSuccess(OSS oss, Credentials credentials) {
                        OssFileUploader.uploadFilePath(url, oss, credentials, new OssFileUploader.FileUploadListener() {
                            @Override
                            public void uploadFail() {
                                e.onError(null);
                            }

                            @Override
                            public void uploadSuccess(String videoURL) {
                                e.onNext(videoURL);
                            }
                        });
                    }

                });

            }
        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    // Registers the subscription with the activity's disposables, when that
                    // container exists, so it can be cleared with the screen.
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(String s) {
                        // Runs on the main thread thanks to observeOn. The loading indicator is
                        // dismissed first, and an empty URL counts as a failure.
                        dismiss();
                        if (!TextUtils.isEmpty(s)) {
                            videoUrl = s;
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
     * Swaps the slot between play icon plus delete button and add icon without delete button,
     * depending on whether videoUrl is set. It returns early when the views are no longer bound.
     */
    private void showVideo() {
        if (img_video == null) return;
        if (!TextUtils.isEmpty(videoUrl)) {
            img_video.setImageResource(R.mipmap.icon_start_tx);
            btn_del.setVisibility(View.VISIBLE);
        } else {
            img_video.setImageResource(R.mipmap.icon_add_video);
            btn_del.setVisibility(View.GONE);
        }
    }

    /**
     * 上传图片
     */
    private void uploadImg(final ArrayList<ImageItem> imgList) {
        // Same bridge as the video upload, but the whole picture batch goes up through
        // OssImageUploader and one list of CheckPics is emitted for it.
        showLoading();
        Observable.create(new ObservableOnSubscribe<List<CheckPics>>() {

            @Override
            public void subscribe(final ObservableEmitter<List<CheckPics>> e) {
                OssImageUploader.initOss(TaskFinishBackMoneyActivity.this, new OssImageUploader.OssInitListener() {
                    @Override
                    public void initOssFail() {
                        e.onError(null);
                    }

                    @Override
                    public void initOssSuccess(OSS oss, Credentials credentials) {
                        OssImageUploader.uploadImages(imgList, oss, credentials, new OssImageUploader.ImageUploadListener() {
                            @Override
                            public void uploadFail() {
                                e.onError(null);
                            }

                            @Override
                            public void uploadSuccess(List<CheckPics> imgList) {
                                e.onNext(imgList);
                            }
                        });
                    }
                });
            }
        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<CheckPics>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(List<CheckPics> uploadPicLists) {
                        dismiss();
                        dealUploadShow(uploadPicLists);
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
     * 处理上传后的图片，更新显示
     */
    private void dealUploadShow(List<CheckPics> uploadPicLists) {
        if (mAdapter == null) {
            return;
        }
        // Collects the returned URLs in the order the uploader reported them; a null or empty
        // result adds nothing.
        List<String> pathList = new ArrayList<>();
        if (uploadPicLists != null && uploadPicLists.size() > 0) {
            for (CheckPics bean : uploadPicLists) {
                pathList.add(bean.getUrl());
            }
        }
        List<String> picData = mAdapter.getData();
        if (picData != null && picData.size() > 0) {
            // The placeholder is removed before appending so the new URLs stay together at the
            // end. E.g. [a, default_add] plus [b, c] becomes [a, b, c].
            String lastData = picData.get(picData.size() - 1);
            if ("default_add".equals(lastData)) {
                picData.remove(picData.size() - 1);
            }
            picData.addAll(pathList);
        }
        // The modified list is handed back as the adapter's data, and refresh redraws the grid
        // from it.
        mAdapter.setNewData(picData);
        mAdapter.refresh();
    }

    /**
     * 申请提交
     */
    public void getBackMoney(Map map) {
        // A fresh nonce is made per request, and the signature covers the map, the TASK_PRO_APPLY
        // endpoint path and that nonce. The map therefore must not change after this point or the
        // signature would no longer match the body sent.
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(map, ApiUrl.TASK_PRO_APPLY, nonce);
        ApiBase.getHttpService().getBackMoney(sign, nonce, map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<Boolean>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // Server or parsing failures show the handler's message, and the screen
                        // stays open so the user can retry.
                        showMessage(e.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        // Network errors keep the shared subscriber's default handling without
                        // extra work here.
                        super.onNetWorkError();
                    }

                    @Override
                    public void onNext(ResponseTemplate<Boolean> response) {
                        // A response that reaches onNext counts as success regardless of the
                        // Boolean payload, and the screen closes.
                        showMessage("申请成功");
                        finish();
                    }

                });
    }

}
