/*
 * Shows one crowd-sourced submission under review and pages through its neighbours. The submit id
 * comes from the intent, and submitDetail requests details with status 1 plus an optional subId.
 * dealData stores the previous and next ids, splits the check items into image and text lists for
 * two adapters, and shows the user info, pending count and empty state. The previous and next
 * buttons set subId to a stored neighbour id and request again. This makes subId, preSubId and
 * nextSubId shared state between the click handler and the response handler.
 */
package xst.ubz.rqw.ui.task;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
import xst.ubz.rqw.info.task.BagTaskDetailInfo;
import xst.ubz.rqw.info.task.TaskStepDetailsInfo;
import app.util.AppHelper;
import app.util.Constants;

/**
 * 众包审核中
 */
public class BagCheckActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_check_count)
    TextView tvCheckCount;
    @BindView(R.id.rcy_img)
    RecyclerView rcyImg;
    @BindView(R.id.rcy_text)
    RecyclerView rcyText;

    @BindView(R.id.tv_user_info)
    TextView tv_user_info;

    @BindView(R.id.ll_empty)
    View ll_empty;
    @BindView(R.id.iv_empty)
    ImageView iv_empty;
    @BindView(R.id.tv_empty_tip)
    TextView tvEmptyTip;
    BagSubImgAdapter subImgAdapter;
    BagSubTextAdapter subTextAdapter;

    /**
     * Empty on the first request, so no subId is sent. After each response it holds the next id as
     * text.
     */
    String subId;
    String submitId;
    String preSubId;
    String nextSubId;

    @Override
    public int getContentViewId() {
        return R.layout.activity_bag_check;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        ivBack.setImageResource(R.mipmap.arrow_left_grey);
        tvTitle.setText("审核中");
        submitId = getIntent().getStringExtra(Constants.SUBMIT_ID_KEY);
        initAdapter();
        submitDetail();
    }

    private void initAdapter() {
        // Image items are laid out in two columns.
        rcyImg.setLayoutManager(new GridLayoutManager(this, 2));
        subImgAdapter = new BagSubImgAdapter();
        rcyImg.setAdapter(subImgAdapter);

        rcyText.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        subTextAdapter = new BagSubTextAdapter();
        rcyText.setAdapter(subTextAdapter);
    }

    @OnClick({R.id.iv_close, R.id.tv_next_order, R.id.tv_pre_order})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_next_order:
                // subId was set to the last response's next id, so "-1" here means the server
                // reported no later submission.
                if ("-1".equals(subId)) {
                    showMessage("已经是最后一条数据");
                    return;
                }
                subId = nextSubId;
                submitDetail();
                break;
            case R.id.tv_pre_order:
                // "-1" as the previous id marks the first submission.
                if ("-1".equals(preSubId)) {
                    showMessage("已是第一条数据");
                    return;
                }
                // After this request completes, dealData replaces subId with the new response's
                // next id.
                subId = preSubId;
                submitDetail();
                break;
        }
    }

    /**
     * 查询提交详情
     */
    private void submitDetail() {
        Map params = new HashMap();
        params.put("status", 1);
        if (!TextUtils.isEmpty(subId)) {
            params.put("subId", subId);
        }
        params.put("submitId", submitId);
        // The loading indicator is dismissed in both onError and onNext.
        showLoading();
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(params, ApiUrl.TASK_BATCH_SUBMIT_DETAIL, nonce);
        ApiBase.getHttpService().submitDetail(sign, nonce, params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<BagTaskDetailInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        dismiss();
                        showMessage(e.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }

                    @Override
                    public void onNext(ResponseTemplate<BagTaskDetailInfo> info) {
                        dismiss();
                        dealData(info.getData());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (disposables != null) {
                            disposables.add(d);
                        }

                    }
                });
    }

    private void dealData(BagTaskDetailInfo data) {
        if (data != null) {
            preSubId = data.getPreSubId();
            nextSubId = data.getNextSubId();
            // Converting to a string lets the next-button check compare it with "-1".
            subId = data.getNextSubId() + "";
            filterData(data.getCheckPics());
            String userInfo = data.getUserInfo();
            if (TextUtils.isEmpty(userInfo)) userInfo = "未填写";
            tv_user_info.setText(userInfo);

            // Pending count is submitted minus completed minus failed, e.g. 10 - 6 - 1 = 3.
            int checkCount = data.getSubCount() - data.getCmpCount() - data.getFailCount();
            // The formatted resource string is parsed as HTML, so markup inside it is rendered.
            tvCheckCount.setText(Html.fromHtml(getResources().getString(R.string.bag_check_num, String.valueOf(checkCount))));
            // Visibility depends on the raw list, so a list holding only items other than types 5
            // and 6 hides the empty view while both adapters are empty.
            if (data.getCheckPics() == null || data.getCheckPics().size() == 0) {
                ll_empty.setVisibility(View.VISIBLE);
                iv_empty.setImageResource(R.mipmap.no_common);
                tvEmptyTip.setText("暂无相关数据");
            } else {
                ll_empty.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Type 5 items go to the image grid and type 6 items to the text list. Other types are
     * dropped. A null or empty input clears both adapters.
     */
    private void filterData(List<TaskStepDetailsInfo> checkPics) {
        List<TaskStepDetailsInfo> pics = new ArrayList<>();
        List<TaskStepDetailsInfo> texts = new ArrayList<>();
        if (checkPics != null && checkPics.size() > 0) {
            for (TaskStepDetailsInfo stepDetailsInfo : checkPics) {
                if (stepDetailsInfo.getDtype() == 5) {
                    pics.add(stepDetailsInfo);
                } else if (stepDetailsInfo.getDtype() == 6) {
                    texts.add(stepDetailsInfo);
                }
            }
        }
        if (subImgAdapter != null) {
            subImgAdapter.setNewData(pics);
        }
        if (subTextAdapter != null) {
            subTextAdapter.setNewData(texts);
        }

    }


}
