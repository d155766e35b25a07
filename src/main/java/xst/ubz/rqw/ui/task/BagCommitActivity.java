/*
 * Lets the user finish a batch task submission. It loads the submission's steps by submitId, keeps
 * only screenshot steps (dtype 5) and text steps (dtype 6), and shows them with the submitted and
 * total counts. For a screenshot step, the picked image is compressed with Luban and put to OSS,
 * and its public URL and Content-MD5 are stored on that step. Meanwhile a progress overlay in the
 * row is updated, matched through the row's rlProgress tag. On commit each step is checked, the
 * signed batch request is sent and the detail is fetched again; once the submitted count equals
 * the total, the activity returns RESULT_OK and closes. currPosition links a picker result to the
 * row that opened the picker.
 */
package xst.ubz.rqw.ui.task;

import com.luck.picture.lib.config.PictureConfig;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.PictureSelector;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.BaseActivity;
import xst.ubz.rqw.info.Credentials;
import xst.ubz.rqw.info.task.BagTaskDetailInfo;
import xst.ubz.rqw.info.task.TaskCheckPicsInfo;
import xst.ubz.rqw.info.task.TaskStepDetailsInfo;
import app.util.AppHelper;
import app.util.Constants;
import app.util.EventTracker;
import app.util.ImageLoader2;
import app.util.MediaUtil;
import app.util.OssImageUploader;

//任务提交
public class BagCommitActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_task_count)
    TextView tvTaskCount;
    @BindView(R.id.tv_task_commit_count)
    TextView tvTaskCommitCount;
    @BindView(R.id.ed_commit_info)
    EditText edCommitInfo;
    @BindView(R.id.rcy_commit)
    RecyclerView rcyCommit;
    @BindView(R.id.btnCommit)
    TextView btnCommit;

    /**
     * Holds the filtered step list; the checks, the payload builder and the upload callbacks all
     * read and write the same TaskStepDetailsInfo objects it holds.
     */
    BagCommitAdapter mAdapter;
    /**
     * Identifies the submission; it is sent with both the detail request and the commit request.
     */
    String submitId;
    /**
     * Counts from the last detail response; when they are equal the activity finishes with
     * RESULT_OK.
     */
    int subCount, totalCount;
    /**
     * Cached after the first successful OSS init so later uploads skip the init call; both this
     * and mCredentials must be non-null for reuse.
     */
    OSS mOss;
    Credentials mCredentials;
    /**
     * Row index set just before the picker opens and read when its result arrives, so the picked
     * image goes to the row that was tapped.
     */
    int currPosition;
    @Override
    public int getContentViewId() {
        return R.layout.activity_bag_commit;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        ivLeft.setImageResource(R.mipmap.ic_back_green);
        tvTitle.setText("任务提交");
        // Must be read before submitDetail, which puts it into the request; a missing extra leaves
        // it null.
        submitId=getIntent().getStringExtra(Constants.SUBMIT_ID_KEY);
        // The adapter is built before the request, so dealCommitDate has an adapter to fill when
        // the response arrives.
        initAdapter();
        submitDetail();
    }

    //验证信息
    private boolean checkoutVerificationInfo() {
        // Returns false at the first step that is not ready and shows its 1-based number. A
        // screenshot step needs a non-empty uploadUrl, which this activity sets only after an OSS
        // upload succeeds; a text step needs a non-empty value. For example, a missing upload at
        // index 2 reports step 3. Other types, and an absent or empty list, pass.
        if (mAdapter != null) {
            final List<TaskStepDetailsInfo> datas = mAdapter.getData();
            if (datas != null && datas.size() > 0) {
                for (int i = 0; i < datas.size(); i++) {
                    TaskStepDetailsInfo item = datas.get(i);
                    if (item.getDtype() == 5) {
                        if (TextUtils.isEmpty(item.getUploadUrl())) {
                            showMessage("第" + (i + 1) + "步需要提交截图或提交失败重新选图片");
                            return false;
                        }
                    } else if (item.getDtype() == 6) {
                        if (TextUtils.isEmpty(item.getValue())) {
                            showMessage("第" + (i + 1) + "步骤需求提交信息");
                            return false;
                        }
                    }
                }
            }
        }
       return true;
    }
    //提交图片验证信息
    private void commitVerification() {
        // Builds the commit body: the per-step list, the submitId, and the trimmed note under
        // userInfo only when it is not blank.
        List<TaskCheckPicsInfo>  mList=getVerificationData();
        final Map<String, Object> params = new HashMap<>();
        params.put("pictureUrls", mList);
        params.put("submitId", submitId);
        String userInfo=edCommitInfo.getText().toString().trim();
        if (!TextUtils.isEmpty(userInfo))
        params.put("userInfo", userInfo);
        commitTask(params);
    }
    private void commitTask(final Map<String, Object> params) {
        showLoading();
        // A fresh nonce is signed together with the params and the submit endpoint path, and the
        // same sign and nonce pair is passed to the call.
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(params,
                ApiUrl.TASK_BATCH_SUBMIT, nonce);

        // The request runs on the io scheduler and results come back on the main thread, so the
        // callbacks can touch views.
        ApiBase.getHttpService().submit(sign, nonce, params)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e1) {
                            dismiss();
                            showMessage(e1.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }

                    @Override
                    public void onNext(ResponseTemplate resp) {
                        // Success does not dismiss the loading here; the follow-up detail request
                        // dismisses it and refreshes the counts, which may close the screen.
                        submitDetail();
                    }

                    @Override
                    public void onSubscribe(Disposable d1) {
                        super.onSubscribe(d1);
                        // Keeps the subscription in the shared disposables container when that
                        // container exists.
                        if (disposables != null) {
                            disposables.add(d1);
                        }
                    }
                });
    }
    /**
     * Fetches the submission state, signed against the detail endpoint; it is called on open and
     * again after each successful commit.
     */
    private void submitDetail() {
        final Map<String, Object> params = new HashMap<>();
        params.put("submitId", submitId);

        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(params,
                ApiUrl.TASK_BATCH_SUBMIT_DETAIL, nonce);

        ApiBase.getHttpService().submitDetail(sign, nonce, params)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<BagTaskDetailInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e1) {
                        // A failed refresh only hides the loading and leaves the current list and
                        // counts as they are.
                        dismiss();
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }

                    @Override
                    public void onNext(ResponseTemplate<BagTaskDetailInfo> resp) {
                        dismiss();
                        dealData(resp.getData());
                    }

                    @Override
                    public void onSubscribe(Disposable d1) {
                        super.onSubscribe(d1);
                        if (disposables != null) {
                            disposables.add(d1);
                        }
                    }
                });
    }
    /**
     * Applies a detail response: it replaces the list with the response's dtype 5 and 6 steps,
     * shows both counts and clears the note; a null response changes nothing. When subCount equals
     * totalCount, e.g. 3 of 3, it sets RESULT_OK and finishes, so the caller can tell the task is
     * done.
     */
    private void dealData(final BagTaskDetailInfo resp) {
        if (resp!=null){
            dealCommitDate(resp.getPictureUrls());
            subCount=resp.getSubCount();
            totalCount=resp.getTotalCount();
            tvTaskCount.setText(""+totalCount);
            tvTaskCommitCount.setText(""+subCount);
            // The note is cleared after each refresh, including the one that follows a commit.
            edCommitInfo.setText("");
            if (subCount==totalCount){
                setResult(RESULT_OK);
                showMessage("任务已提交完成");
                finish();
            }
        }
    }
    /**
     * Filters the list in place, keeping only screenshot (5) and text (6) steps, then hands that
     * same list to the adapter; a null or empty list is passed through unchanged.
     */
    private void dealCommitDate(List<TaskStepDetailsInfo>  list) {
        if (list != null && list.size() > 0) {
            // The index advances only when an item is kept, because a removal shifts the next item
            // into slot i. For types [0, 5, 0, 6]: remove at 0, keep 5 at 0, remove at 1, keep 6
            // at 1, leaving [5, 6].
            for (int i = 0; i < list.size();) {
                TaskStepDetailsInfo info = list.get(i);
                if (info.getDtype() == 5 || info.getDtype() == 6) {
                    i++;
                } else {
                    list.remove(i);
                }
            }
        }
        mAdapter.setNewData(list);
    }
    private void initAdapter() {

        // One adapter instance is kept for the activity's life; later responses replace only its
        // data.
        mAdapter = new BagCommitAdapter();
        rcyCommit.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rcyCommit.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_img:
                        // Both the thumbnail and the choose-again label reopen the picker for this
                        // row.
                        currPosition = position;
                        selectPhoto();
                        break;
                    case R.id.tv_again_choose:
                        currPosition = position;
                        selectPhoto();
                        break;
                    case R.id.iv_del:  //删除选择图片
                        // Delete clears both the local path and the uploaded URL, so this step
                        // fails the commit check until a new image uploads; the bounds check
                        // ignores stale positions.
                        List<TaskStepDetailsInfo> data = mAdapter.getData();
                        if (data != null && data.size() > position) {
                            TaskStepDetailsInfo tInfo = data.get(position);
                            tInfo.setSelImgUrl("");
                            tInfo.setUploadUrl("");
                            mAdapter.setData(position, tInfo);
                        }
                        break;
                }
            }
        });
    }
    /**
     * Turns each step of type 5 or 6, in list order, into a TaskCheckPicsInfo with its type,
     * indexNo, uploadUrl and value. The Content-MD5 is added only when the upload returned one,
     * and an empty adapter yields an empty list.
     */
    private List<TaskCheckPicsInfo> getVerificationData() {
        List<TaskCheckPicsInfo> datas = new ArrayList<>();
        if (mAdapter.getData().size() > 0) {
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                TaskStepDetailsInfo item = mAdapter.getData().get(i);
                if (item.getDtype() == 5 || item.getDtype() == 6) {
                    TaskCheckPicsInfo tInfo = new TaskCheckPicsInfo(item.getDtype(), item.getIndexNo(), "", item.getUploadUrl(), item.getValue());
                    if (!TextUtils.isEmpty(item.getContentMd5())) {
                        tInfo.setContentMd5(item.getContentMd5());
                    }
                    datas.add(tInfo);
                }
            }
        }
        return datas;
    }

    /**
     * Back closes without a result; commit sends only when every step passes
     * checkoutVerificationInfo.
     */
    @OnClick({R.id.rl_left, R.id.btnCommit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                finish();
                break;
            case R.id.btnCommit:
                if (checkoutVerificationInfo())
                commitVerification();
                break;
        }
    }

    private void selectPhoto(){
        ImageLoader2.openPicker(this,1);
    }
    //  刷新第position条数据
    private void showPhoto(String imgUrl) {
        // Puts a newly picked image on the row at currPosition and starts its upload; an
        // out-of-range row is ignored. The old uploadUrl is cleared first, so the step fails the
        // commit check until this upload finishes. setNewData then redraws the row with the local
        // preview.
        if (mAdapter!=null &&mAdapter.getItemCount()>currPosition){
            List<TaskStepDetailsInfo> data = mAdapter.getData();
            TaskStepDetailsInfo tInfo = data.get(currPosition);
            tInfo.setUploadUrl("");//清空
            tInfo.setSelImgUrl(imgUrl);
            mAdapter.setNewData(data);
            // 去oss 上传图片
            upLoadUrl(imgUrl,currPosition);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or unrelated result is ignored, and only the first picked item is used.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> mList = PictureSelector.obtainMultipleResult(data);
            if (mList!=null && mList.size()>0){
                String path  =  MediaUtil.getMediaPath(mList.get(0));
                showPhoto(path);
            }
        }
    }
    /**
     * Reuses the cached OSS client and credentials when both are set; otherwise it initialises
     * them, caches them and then uploads. If init fails, nothing is uploaded and the row gets no
     * uploadUrl.
     */
    private void upLoadUrl(String url,int position) {
        if (mOss != null && mCredentials != null) {
            ossUpload(url, mOss, mCredentials,position);
        } else {
            OssImageUploader.initOss(this, new OssImageUploader.OssInitListener() {
                @Override
                public void initOssSuccess(OSS oss, Credentials credentials) {
                    mOss = oss;
                    mCredentials = credentials;
                    ossUpload(url, mOss, mCredentials,position);

                }

                @Override
                public void initOssFail() {
                    showMessage("图片配置获取失败");
                }
            });
        }
    }



    /**
     * Compresses the picked file with Luban and puts the result to OSS under the key
     * userId/millis.jpg, marked public-read. Progress, success and failure all update the row at
     * position through dealVerificationLoad and removeLoad. A blank path or a missing file returns
     * before anything is shown.
     */
    public void ossUpload(final String url, final OSS oss, final Credentials credentials, final int position) {

        if (TextUtils.isEmpty(url)) return;
        File file = new File(url);
        if (!file.exists()) return;

        Luban.with(this)
                .load(file)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onError(Throwable e1) {
                        removeLoad(position,true);
                    }

                    // The overlay shows 0% as soon as compression begins.
                    @Override
                    public void onStart() {
                        dealVerificationLoad(position,0);
                    }

                    @Override
                    public void onSuccess(File file1) {
                        // An absent or empty compressed file is treated as a failed upload.
                        if (file1 == null || !file1.exists() || file1.length() <=0 ){
                            removeLoad(position,true);
                            return;
                        }
                        // The key is the user id, a slash, and the current time in milliseconds.
                        String objKey = AppHelper.getUserId() + "/" + System.currentTimeMillis() + ".jpg";
                        ObjectMetadata metadata = new ObjectMetadata();
                        metadata.setHeader("x-oss-object-acl", "public-read");

                        PutObjectRequest put = new PutObjectRequest(credentials.getBucketName(), objKey, file1.getPath(), metadata);
                        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                            @Override
                            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                                // The percent is computed in long arithmetic before the cast: 512
                                // of 2048 bytes gives 100*512/2048 = 25.
                                int progress = (int) (100 * currentSize / totalSize);
                                dealVerificationLoad(position,progress);
                            }
                        });
                        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                            @Override
                            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                // The stored URL is the fixed image base joined with the object
                                // key, not the local path.
                                String imgUrl= Constants.IMAGE_BASE_URL + objKey;
                                EventTracker.trackEvent("upLoadSuccess","imgUrl=="+imgUrl);
                                String contentMd5 = null;
                                Map<String, String> tHeader = result.getResponseHeader();
                                if (tHeader != null) {
                                    contentMd5 = tHeader.get("Content-MD5");
                                }
                                // The row may have changed while the upload ran. The result is
                                // applied only if the position is still in range and the row still
                                // holds the same local path, so a re-picked or deleted image keeps
                                // its new state and the stale result is dropped. The overlay is
                                // hidden either way.
                                if (mAdapter != null && mAdapter.getItemCount() > position&&position>-1) {
                                    TaskStepDetailsInfo tInfo = mAdapter.getItem(position);
                                    if (url.equals(tInfo.getSelImgUrl()) ) {
                                        if (!TextUtils.isEmpty(contentMd5)) {
                                            tInfo.setContentMd5(contentMd5);
                                        }
                                        tInfo.setUploadUrl(imgUrl);//url 显示本地 imgUrl 上传服务器
                                    }
                                }
                                 //移除相应的进度显示
                                removeLoad(position,false);
                            }

                            @Override
                            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                //移除相应的进度显示
                                removeLoad(position,true);
                            }
                        });
                    }
                }).launch();

    }

    //显示上传进度
    private void dealVerificationLoad(final int position, final int progress) {
        // Shows the overlay with the given percent on the row for position. getChildAt takes an
        // index among the attached child views, so the update is applied only when that child's
        // rlProgress tag, which the adapter sets to its adapter position, equals position;
        // otherwise nothing changes. The view changes go through runOnUiThread so they run on the
        // main thread, whichever thread reports the progress.
        try{
            if (rcyCommit != null && mAdapter!=null && position < mAdapter.getItemCount()) {

                View childAt = rcyCommit.getChildAt(position);
                if (childAt != null && rcyCommit.getChildViewHolder(childAt) != null) {
                    final BaseViewHolder viewHolder = ((BaseViewHolder) rcyCommit.getChildViewHolder(childAt));
                    Object tag = childAt.getTag();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (viewHolder!=null && viewHolder.getView(R.id.rlProgress)!=null&&position==(int)viewHolder.getView(R.id.rlProgress).getTag()){
                                EventTracker.trackEvent("dealVerificationLoad","dealVerificationLoad===>"+ viewHolder.getView(R.id.rlProgress).getTag()+"==progress=="+progress);
                                viewHolder.setVisible(R.id.rlProgress,true);
                                if (viewHolder.getView(R.id.tvProgress)!=null && viewHolder.getView(R.id.tvProgress) instanceof TextView) {
                                    ((TextView) viewHolder.getView(R.id.tvProgress)).setText(String.valueOf(progress)+"%");
                                }
                                if (viewHolder.getView(R.id.circularProgressBar)!=null && viewHolder.getView(R.id.circularProgressBar) instanceof CircularProgressBar) {
                                    ((CircularProgressBar) viewHolder.getView(R.id.circularProgressBar)).setProgress(progress);
                                }
                            }
                        }
                    });

                }
            }
        }catch (NullPointerException e){

        }


    }

    /**
     * Ends the overlay for the row at position, matching the row the same way as
     * dealVerificationLoad. On a failure with a matching tag, the overlay stays visible with the
     * failed text and zero progress. On success, or on a failure whose tag does not match, the
     * overlay is hidden.
     */
    private void removeLoad(final int position,final boolean isFail) {
        try {
            if (rcyCommit != null && mAdapter != null) {
                if (position < mAdapter.getItemCount()) {
                    View childAt = rcyCommit.getChildAt(position);
                    if (childAt != null && rcyCommit.getChildViewHolder(childAt) != null) {
                        final BaseViewHolder viewHolder = ((BaseViewHolder) rcyCommit.getChildViewHolder(childAt));
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (isFail){
                                            if (viewHolder != null && viewHolder.getView(R.id.rlProgress) != null && position == (int) viewHolder.getView(R.id.rlProgress).getTag()) {
                                                EventTracker.trackEvent("dealVerificationLoad", "dealVerificationLoad=fail==>" + viewHolder.getView(R.id.rlProgress).getTag());
                                                viewHolder.setVisible(R.id.rlProgress, true);
                                                if (viewHolder.getView(R.id.tvProgress) != null && viewHolder.getView(R.id.tvProgress) instanceof TextView) {
                                                    ((TextView) viewHolder.getView(R.id.tvProgress)).setText("上传失败");
                                                }
                                                if (viewHolder.getView(R.id.circularProgressBar) != null && viewHolder.getView(R.id.circularProgressBar) instanceof CircularProgressBar) {
                                                    ((CircularProgressBar) viewHolder.getView(R.id.circularProgressBar)).setProgress(0);
                                                }
                                            return;
                                        }
                                    }
                                    if (viewHolder != null) {
                                        viewHolder.setVisible(R.id.rlProgress, false);
                                    }
                                }catch (NullPointerException e2){
                                        e2.printStackTrace();
                                }
                            }
                        });
                    }
                }
            }
        }catch (NullPointerException e1){
            e1.printStackTrace();
        }
    }
}
