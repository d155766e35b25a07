/*
 * Collects one file per picture or video step of a task and then submits the task. Steps come from
 * the "data" extra and are filtered into an adapter. Tapping a step's add control opens the system
 * content chooser, and onActivityResult writes the chosen URI back into the step at
 * choosePosition. The submit button proceeds only when every step has a file, then sends the
 * submission id and returns RESULT_OK on success.
 */
package xst.ubz.rqw.change.xstop;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.config.api.ApiConstants;
import app.util.AppHelper;
import app.util.Constants;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.BaseActivity;

/**
 * Submits a cover-mode task whose steps ask for pictures or videos (XsTaskDetailActivity): each
 * picture (typeId 2) or video (typeId 3) step of the "data" list gets a file chosen from the
 * phone, then the submission id (TASK_ID_KEY) is submitted and RESULT_OK returned.
 */
public class XsCommitImgActivity extends BaseActivity {
    /**
     * This request code lets onActivityResult tell the chooser result apart from other results.
     */
    private static final int REQUEST_CHOOSE = 0x9002;

    String subId;
    XsCommitStepAdapter mAdapter;
    /** The step whose file is being chosen. */
    int choosePosition = -1;

    @Override
    public int getContentViewId() {
        return R.layout.activity_xs_commit_img;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        ((ImageView) findViewById(R.id.iv_left)).setImageResource(R.mipmap.ic_biz_return);
        ((TextView) findViewById(R.id.tv_title)).setText("提交悬赏");
        findViewById(R.id.ll_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The submission id is sent as "id" by submitXsTask.
        subId = getIntent().getStringExtra(Constants.TASK_ID_KEY);
        List<XsTaskStepInfo> steps = new ArrayList<>();
        // Only a Serializable List is read, and only XsTaskStepInfo elements are kept. A missing
        // or other extra leaves the step list empty.
        Serializable data = getIntent().getSerializableExtra("data");
        if (data instanceof List) {
            for (Object o : (List<?>) data) {
                // The adapter has layouts for picture and video steps only; text steps stay on the
                // detail page.
                if (o instanceof XsTaskStepInfo && ((XsTaskStepInfo) o).getItemType() != 1) {
                    steps.add((XsTaskStepInfo) o);
                }
            }
        }
        RecyclerView rcyStep = findViewById(R.id.rcy_step);
        rcyStep.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new XsCommitStepAdapter();
        rcyStep.setAdapter(mAdapter);
        // The filtered steps become the adapter's data, and submit and onActivityResult both read
        // them back from there.
        mAdapter.setNewData(steps);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position is remembered because the chooser result arrives later in
                // onActivityResult, without it.
                choosePosition = position;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType(view.getId() == R.id.add_video ? "video/*" : "image/*");
                startActivityForResult(Intent.createChooser(intent, "选择文件"), REQUEST_CHOOSE);
            }
        });
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first step without an upload URL stops the submit with a message, where
                // typeId 3 says video and anything else says picture. An empty step list passes
                // straight to the submit.
                for (XsTaskStepInfo step : mAdapter.getData()) {
                    if (TextUtils.isEmpty(step.getUploadUrl())) {
                        showMessage("请按要求上传" + (step.getTypeId() == 3 ? "视频" : "图片"));
                        return;
                    }
                }
                submitXsTask();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of other requests, cancelled choices and null data are ignored.
        if (requestCode != REQUEST_CHOOSE || resultCode != RESULT_OK || data == null) {
            return;
        }
        Uri uri = data.getData();
        // The null check covers a position that has no item in the adapter.
        XsTaskStepInfo step = mAdapter.getItem(choosePosition);
        if (uri != null && step != null) {
            // The chosen content URI string becomes the step's upload URL, which is what the
            // submit check looks for.
            step.setUploadUrl(uri.toString());
            // Adapter positions count header views, so the data index is shifted by the header
            // count.
            mAdapter.notifyItemChanged(choosePosition + mAdapter.getHeaderLayoutCount());
        }
    }

    public void submitXsTask() {
        Map params = new HashMap<>();
        params.put("id", subId);
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(params, ApiConstants.SIGN_KEY, nonce);
        // Each callback below dismisses this loading dialog.
        showLoading();
        ApiBase.getHttpService().submitXsTask(sign, nonce, params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResponseTemplate responseTemplate) {
                        dismiss();
                        showMessage("提交成功");
                        // RESULT_OK tells the calling screen that the submission went through.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        dismiss();
                        showMessage(e.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        dismiss();
                    }
                });
    }
}
