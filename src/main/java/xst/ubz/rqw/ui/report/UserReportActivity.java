/*
 * Collects a report from the user (a category, optional reason text, a linked task or user, and up
 * to nine images) and posts it to the IM report endpoint. Launch extras choose which row is hidden
 * and prefill the user and task numbers. The category screen (request 110) and the task search
 * screen (request 130) return values through onActivityResult. Picked images are uploaded to OSS,
 * and only their returned URLs join the adapter grid. On submit, onClick validates the fields in a
 * fixed order and gathers picture URLs from the grid, then imReportAdd signs and sends the map and
 * closes the screen on success.
 */
package xst.ubz.rqw.ui.report;

import com.luck.picture.lib.config.PictureConfig;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import app.util.ImageLoader2;
import app.util.MediaUtil;
import app.util.OssImageUploader;

public class UserReportActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rcy_img)
    RecyclerView rcy_img;
    @BindView(R.id.ed_report_reason)
    EditText ed_report_reason;
    @BindView(R.id.ed_user_id)
    TextView ed_user_id;
    @BindView(R.id.ed_task_no)
    TextView ed_task_no;
    @BindView(R.id.tv_report_type)
    TextView tv_report_type;
    @BindView(R.id.ll_report_id)
    View ll_report_id;
    @BindView(R.id.ll_report_task)
    View ll_report_task;

    /**
     * Upper bound on images in the grid; the picker limit is also derived from it.
     */
    private int maxCount = 9;
    PromotionImgPbAdapter mAdapter;
    /**
     * Category id returned with request 110, or -1 if that extra is missing; it stays 0 until a
     * category is picked, but submit is blocked until reportName is set.
     */
    int reportTypeId;
    String reportName;//举报类型
    String taskId;//任务ID
    String userId;//举报ID
    String sessionId;//聊天记录
    /**
     * Launch mode from the intent: 1 hides the user row, makes a task mandatory on submit and
     * enables the task picker; 2 hides the task row; any other value hides neither.
     */
    int type;
    public final static int REPORT_TYPE_CENTRE = 1;//个人中心
    public final static int REPORT_TYPE_CHAT = 2;//聊天记录

    @Override
    public int getContentViewId() {
        return R.layout.activity_user_report;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

        setmImmersionBar(1086);
        tvTitle.setText("添加举报");
        ivBack.setImageResource(R.mipmap.ic_chat_back);
        String user_no = getIntent().getStringExtra("user_no");
        String task_no = getIntent().getStringExtra(Constants.TASK_NO_KEY);
        userId = getIntent().getStringExtra(Constants.USER_ID_EXTRA_KEY);
        taskId = getIntent().getStringExtra(Constants.TASK_ID_KEY);
        sessionId = getIntent().getStringExtra("sessionId");
        type=getIntent().getIntExtra(Constants.INTENT_TYPE_KEY,0);
        // The adapter is created before any result can arrive, because dealUploadShow and
        // getPicList return early while it is null.
        initAdapter();
        if (!TextUtils.isEmpty(user_no)) {
            ed_user_id.setText(user_no);
        }

        if (!TextUtils.isEmpty(task_no)) {
            ed_task_no.setText(task_no);
        }
        // For an unknown type the early return keeps both rows visible, so the null view is never
        // dereferenced.
        View view=null;
        if (type==REPORT_TYPE_CENTRE){
            view=ll_report_id;
        }else if (type==REPORT_TYPE_CHAT){
            view= ll_report_task;
        }else {
            return;
        }
        view.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; request 110 is the category screen started from onClick.
        if (-1 == resultCode && requestCode == 110) {
            if (data != null) {
                reportName = data.getStringExtra("reportName");
                reportTypeId = data.getIntExtra("reportId", -1);
                tv_report_type.setText(reportName);
            }
        } else if (-1 == resultCode && requestCode == 130) {
            // Request 130 is the task search; userId and taskId take whatever the extras hold,
            // while the shown numbers change only when non-empty.
            if (data != null) {
                String user_no = data.getStringExtra("user_no");
                String task_no = data.getStringExtra(Constants.TASK_NO_KEY);
                userId = data.getStringExtra(Constants.USER_ID_EXTRA_KEY);
                taskId = data.getStringExtra(Constants.TASK_ID_KEY);
                if (!TextUtils.isEmpty(user_no)) {
                    ed_user_id.setText(user_no);
                }
                if (!TextUtils.isEmpty(task_no)) {
                    ed_task_no.setText(task_no);
                }

            }
        } else if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Each picked item becomes an ImageItem holding its resolved local path; nothing shows
            // in the grid until the upload returns URLs.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            ArrayList<ImageItem> mImageList = new ArrayList<>();
            for (LocalMedia localMedia : selectList) {
                String path = MediaUtil.getMediaPath(localMedia);
                ImageItem imageItem = new ImageItem();
                imageItem.setPath(path);
                mImageList.add(imageItem);
            }
            if (mImageList.size() > 0) {
                //开始upload image
                uploadImg(mImageList);
            }
        }
    }

    /**
     * 上传图片
     */
    private void uploadImg(ArrayList<ImageItem> imageList) {

        showLoading();
        // OSS init and the upload run inside an Observable so their callbacks reach the main
        // thread. A successful upload emits its URL list through onNext, and either failure goes
        // to onError; both paths dismiss the loading dialog.
        Observable.create(new ObservableOnSubscribe<List<CheckPics>>() {
            @Override
            public void subscribe(ObservableEmitter<List<CheckPics>> subscriber) throws Exception {
                OssImageUploader.initOss(UserReportActivity.this, new OssImageUploader.OssInitListener() {

                    @Override
                    public void initOssSuccess(OSS oss, Credentials credentials) {
                        OssImageUploader.uploadImages(imageList, oss, credentials, new OssImageUploader.ImageUploadListener() {

                            @Override
                            public void uploadSuccess(List<CheckPics> list) {
                                if (subscriber != null) {
                                    subscriber.onNext(list);
                                }
                            }

                            @Override
                            public void uploadFail() {
                                if (subscriber != null) {
                                    subscriber.onError(null);
                                }
                            }
                        });
                    }

                    @Override
                    public void initOssFail() {
                        if (subscriber != null) {
                            subscriber.onError(null);
                        }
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
                    public void onNext(List<CheckPics> uploadImage) {
                        dismiss();
                        dealUploadShow(uploadImage);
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
     * Appends uploaded URLs after dropping a trailing "default_add" tile, e.g. [u1, default_add]
     * plus two uploads becomes [u1, u2, u3] before setNewData and refresh.
     */
    private void dealUploadShow(List<CheckPics> imageList) {
        if (mAdapter == null) {
            return;
        }

        List<String> newAddList = new ArrayList<>();
        if (null != imageList && imageList.size() > 0) {
            for (CheckPics imageUploaderItem : imageList) {
                newAddList.add(imageUploaderItem.getUrl());
            }
        }
        List<String> oldList = mAdapter.getData();
        if (oldList != null && oldList.size() > 0) {
            // 将最后一个元素删除
            if ("default_add".equals(oldList.get(oldList.size() - 1))) {
                oldList.remove(oldList.size() - 1);
            }
            oldList.addAll(newAddList);
        }
        mAdapter.setNewData(oldList);
        mAdapter.refresh();
    }


    /**
     * Returns the grid's URLs without the "default_add" tile: empty when no image is present, and
     * null only before initAdapter has run; submit treats null and empty alike.
     */
    private List<String> getPicList() {
        if (mAdapter == null) {
            return null;
        }
        List<String> adapterList = mAdapter.getData();
        List<String> picList = new ArrayList<>();
        if (null != adapterList && adapterList.size() > 0) {
            for (String tag : adapterList) {
                if (!"default_add".equals(tag)) {
                    picList.add(tag);
                }
            }
        }
        return picList;
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        mAdapter = new PromotionImgPbAdapter();
        mAdapter.setMaxCount(maxCount);
        mAdapter.refresh();
        // Three columns hold the thumbnails and the add tile.
        rcy_img.setLayoutManager(new GridLayoutManager(this, 3));
        rcy_img.setHasFixedSize(true);
        rcy_img.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String tag = mAdapter.getItem(position);
                // Only the placeholder tile opens the picker; tapping an uploaded image does
                // nothing.
                boolean isDefaultAdd = "default_add".equals(tag);
                if (isDefaultAdd) {
                    // The add tile counts as an item: with three images plus the tile, itemCount
                    // is 4, so 9 + 1 - 4 = 6 more may be picked.
                    ImageLoader2.openPicker(UserReportActivity.this, maxCount + 1 - mAdapter.getItemCount());
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_delete) {
                    // The delete icon removes that entry, followed by the same refresh used after
                    // uploads.
                    mAdapter.remove(position);
                    mAdapter.refresh();
                }
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.tv_submit, R.id.tv_report_type, R.id.ll_report_task})
    public void onClick(View v) {
        Intent intent;
        int req;
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;

            // The task row opens the search only in centre mode; otherwise the tap is ignored.
            case R.id.ll_report_task:
                if (type==REPORT_TYPE_CENTRE){
                    intent = new Intent(UserReportActivity.this, SearchReportTaskActivity.class);
                    req = 130;
                    startActivityForResult(intent, req);

                }
                break;
            case R.id.tv_report_type:
                intent = new Intent(UserReportActivity.this, ReportTypeActivity.class);
                req = 110;
                startActivityForResult(intent, req);
                break;
            case R.id.tv_submit:
                // Checks run in order (category, reason length, task in centre mode, pictures),
                // and the first one that fails sets msg, which is shown after the checks.
                String msg = "";
                if (TextUtils.isEmpty(reportName)) {
                    msg = "请选择举报类型";
                } else {
                    String reason = ed_report_reason.getText().toString().trim();
                    // The reason is optional, but a non-empty trimmed reason needs at least 5
                    // characters: "abcd" fails, while an empty reason passes.
                    if (!TextUtils.isEmpty(reason) && reason.length() < 5) {
                        msg = "举报原因最少5个字";
                    } else {
                        //判断type 1是 个人中心

                        if (type==REPORT_TYPE_CENTRE&&TextUtils.isEmpty(taskId)) {
                            msg = "请选择任务";
                            showMessage(msg);
                            return;
                        }
                        List<String> pic = getPicList();
                        if (null == pic || pic.size() == 0) {
                            msg = "请添加图片";
                        } else {
                            // Optional keys are added only when non-empty, so the request omits
                            // them rather than sending blanks; reasonCode and picListArray are
                            // always present.
                            Map map = new HashMap<String, Object>();
                            if (!TextUtils.isEmpty(reason)) {
                                map.put("reason", reason);
                            }
                            map.put("reasonCode", reportTypeId);

                            if (!TextUtils.isEmpty(taskId)) {
                                map.put("taskId", taskId);
                            }
                            if (!TextUtils.isEmpty(userId)) {
                                map.put("reportId", userId);
                            }
                            if (!TextUtils.isEmpty(sessionId)) {
                                map.put("sessionId", sessionId);
                            }
                            map.put("picListArray", pic);
                            imReportAdd(map);
                            // Returning skips the showMessage below, which would otherwise show an
                            // empty msg.
                            return;
                        }
                    }
                }
                showMessage(msg);
                break;
        }
    }

    /**
     * Signs the map with a fresh nonce and the endpoint path, then posts it. Success shows a
     * message and finishes the activity; errors dismiss the loading dialog and show the server's
     * message.
     */
    public void imReportAdd(Map param) {
        showLoading();
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(param, ApiUrl.IM_REPORT_ADD, nonce);
        ApiBase.getHttpService().imReportAdd(sign, nonce, param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<Object>>() {
                    @Override
                    public void onNext(ResponseTemplate<Object> response) {
                        dismiss();
                        showMessage("举报成功");
                        finish();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNetWorkError() {
                        // Network errors rely on MySubscriber's own handling and only dismiss the
                        // loading dialog here.
                        super.onNetWorkError();
                        dismiss();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        dismiss();
                        showMessage(e.message);
                    }

                });
    }
}
