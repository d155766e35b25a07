/*
 * Shows one submission of a completed batch. It requests that submission's detail from the server,
 * then fills a two-column grid with image steps and a vertical list with text steps, and sets the
 * user info and a count header. Paging follows the neighbour ids returned with each detail: the
 * next and previous buttons put one of them into subId and request again. submitId must be set by
 * the host before the view is set up, since initAllMembersView sends the first request at once.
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

import io.reactivex.disposables.Disposable;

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
import xst.ubz.rqw.base.BaseFragment;
import xst.ubz.rqw.info.task.BagTaskDetailInfo;
import xst.ubz.rqw.info.task.TaskStepDetailsInfo;
import app.util.AppHelper;

/**
 * 已完成
 */

public class BagFinishCheckFragment extends BaseFragment {

    @BindView(R.id.tv_check_count)
    TextView tvCheckCount;
    @BindView(R.id.rcy_img)
    RecyclerView rcyImg;
    @BindView(R.id.rcy_text)
    RecyclerView rcyText;
    @BindView(R.id.tv_user_info)
    TextView tv_user_info;

    @BindView(R.id.ll_empty_layout)
    View ll_empty;
    @BindView(R.id.iv_empty)
    ImageView iv_empty;
    @BindView(R.id.tv_empty_tip)
    TextView tvEmptyTip;

    BagSubImgAdapter subImgAdapter;
    BagSubTextAdapter subTextAdapter;
    /**
     * Batch id supplied by the host and sent with every request.
     */
    String submitId;
    /**
     * Id of the submission to ask for. While it is empty or null the request carries no subId
     * parameter.
     */
    String subId;
    /**
     * Neighbour ids from the last response; a value of "-1" is treated as having no neighbour.
     */
    String preSubId;
    String nextSubId;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_bag_finish_check;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // The adapters must exist before submitDetail runs, because filterData only fills adapters
        // that are non-null.
        initAdapter();
        submitDetail();
    }

    @OnClick({R.id.tv_nextpage, R.id.tv_prepage})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_nextpage:
                // This check is on subId, which dealData has already set to the next id. So "-1"
                // here means the last response reported no next item.
                if ("-1".equals(subId)) {
                    showMessage("已经是最后一条数据");
                    return;
                }
                subId = nextSubId;
                submitDetail();

                break;
            case R.id.tv_prepage:
                // A previous id of "-1" from the last response stops paging backwards.
                if ("-1".equals(preSubId)) {
                    showMessage("已是第一条数据");
                    return;
                }
                subId = preSubId;
                submitDetail();
                break;
        }

    }

    private void dealData(BagTaskDetailInfo data) {
        if (data != null) {
            preSubId = data.getPreSubId();
            nextSubId = data.getNextSubId();
            // After each load, subId already holds the next id, so the next button ends up
            // requesting that same id.
            subId = data.getNextSubId() + "";

            //数据过滤
            filterData(data.getCheckPics());
            String userInfo = data.getUserInfo();
            if (TextUtils.isEmpty(userInfo)) {
                // A missing or empty user info is shown as the placeholder text.
                userInfo = "未填写";
            }
            tv_user_info.setText(userInfo);

            // The count is formatted into a string resource and parsed as HTML, so markup inside
            // the resource is rendered.
            tvCheckCount.setText(Html.fromHtml(getResources().getString(R.string.str_finish_detail_title, String.valueOf(data.getCmpCount()))));

            // The empty view depends only on the raw check list. For example, a non-empty list
            // holding only type 3 entries hides the empty view while both lists stay empty.
            if (data.getCheckPics() == null || data.getCheckPics().size() == 0) {
                ll_empty.setVisibility(View.VISIBLE);
                iv_empty.setImageResource(R.drawable.empty_data);
                tvEmptyTip.setText("暂无相关数据");
            } else {
                ll_empty.setVisibility(View.GONE);
            }
        }
    }

    private void filterData(List<TaskStepDetailsInfo> listStep) {
        List<TaskStepDetailsInfo> listImage = new ArrayList<>();
        List<TaskStepDetailsInfo> listText = new ArrayList<>();

        if (listStep != null && listStep.size() > 0) {
            for (TaskStepDetailsInfo data : listStep) {
                // Type 5 goes to the image grid and type 6 to the text list; entries of any other
                // type are dropped.
                if (data.getDtype() == 5) {
                    listImage.add(data);
                } else if (data.getDtype() == 6) {
                    listText.add(data);
                }
            }

        }
        // Each call hands the adapters brand-new lists, so a null or empty input clears both.
        if (subImgAdapter != null) {
            subImgAdapter.setNewData(listImage);
        }
        if (subTextAdapter != null) {
            subTextAdapter.setNewData(listText);
        }

    }

    /**
     * 获取批量提交详情
     */
    private void submitDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("status",  2);
        // Omitted while empty, so the first load sends only status and submitId.
        if (!TextUtils.isEmpty(subId)) {
            params.put("subId", subId);
        }
        params.put("submitId", submitId);

        showLoading();
        // The nonce and the endpoint path both go into the signature, and the same nonce travels
        // with the request, so they must come from this one call.
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(params, ApiUrl.TASK_BATCH_SUBMIT_DETAIL, nonce);
        ApiBase.getHttpService()
                .submitDetail(sign, nonce, params)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<BagTaskDetailInfo>>() {
                    @Override
                    public void onNext(ResponseTemplate<BagTaskDetailInfo> gsonPerson) {
                        // The loading shown before the call is closed on both the success path and
                        // the error path.
                        dismiss();
                        // A response whose data is null leaves the screen unchanged, because
                        // dealData skips it.
                        dealData(gsonPerson.getData());
                    }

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
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Adding the subscription to the shared disposables ties the request to
                        // the fragment's disposal, when that container exists.
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }
                });
    }

    private void initAdapter() {
        rcyImg.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        subImgAdapter = new BagSubImgAdapter();
        rcyImg.setAdapter(subImgAdapter);
        rcyText.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        subTextAdapter = new BagSubTextAdapter();
        rcyText.setAdapter(subTextAdapter);
    }

    /**
     * Must be called before the fragment's view is set up; a later call only affects requests sent
     * after it.
     */
    public void setSubmitId(String submitId) {
        this.submitId = submitId;
    }
}
