/*
 * Shows one rejected submission's check details and lets the user step to neighbouring
 * submissions, contact support, resubmit or appeal. submitId, taskId and checkStatus arrive
 * through setSubmitId before the view is built, or from saved state after recreation.
 * initAllMembersView creates three lists and then calls submitDetail, which posts a signed
 * request. On success, dealData stores the neighbour ids and childId and fills the views, using
 * filterData to split check items into image and text lists. Previous and next taps set subId and
 * repeat the request, while contact, resubmit and appeal use childId and taskId from the latest
 * response.
 */
package xst.ubz.rqw.ui.task;

import android.content.Intent;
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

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
import xst.ubz.rqw.info.SessionList;
import xst.ubz.rqw.info.task.BagTaskDetailInfo;
import xst.ubz.rqw.info.task.TaskStepDetailsInfo;
import xst.ubz.rqw.ui.message.ChatActivity;
import app.util.AppHelper;
import xst.ubz.rqw.widget.dialog.NoticeDialog;

public class BagRejectCheckFragment extends BaseFragment {
    @BindView(R.id.tv_check_count)
    TextView tvCheckCount;
    @BindView(R.id.rcy_img)
    RecyclerView rcyImg;
    @BindView(R.id.rcy_text)
    RecyclerView rcyText;
    @BindView(R.id.rcy_reject)
    RecyclerView rcyReject;
    @BindView(R.id.tv_user_info)
    TextView tv_user_info;
    @BindView(R.id.ll_empty)
    View ll_empty;
    @BindView(R.id.iv_empty)
    ImageView iv_empty;
    @BindView(R.id.tv_empty_tip)
    TextView tvEmptyTip;
    @BindView(R.id.tv_reject_reason)
    TextView tvRejectReason;
    @BindView(R.id.btn_to_contact)
    TextView btnToContact;
    @BindView(R.id.btn_appeal)
    TextView btnAppeal;
    @BindView(R.id.btn_to_commit)
    TextView btnToCommit;
    BagSubImgAdapter subImgAdapter;
    BagSubTextAdapter subTextAdapter;
    /**
     * Holds the reference pictures parsed from the response's subPics string. The other two
     * adapters hold the check items split by filterData.
     */
    RejectPicsAdapter rejectAdapter;

    String submitId;
    String taskId;
    /**
     * Stays empty until the user pages with previous or next. Once set, it is sent as subId in
     * every later request alongside the unchanged submitId.
     */
    String subId;
    /**
     * Taken from the latest response. It is used as the session sub id for both chat screens and
     * as the submitId extra for the resubmit screen.
     */
    String childId;
    /**
     * preSubId and nextSubId are "-1" when there is no neighbour in that direction. Before the
     * first response both are null, which is not "-1", so a tap then sets subId to null and the
     * request goes out without subId.
     */
    String preSubId;
    String nextSubId;
    int checkStatus;
    @Override
    public int getContentViewId() {
        return R.layout.frl_bag_reject_check;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Restores only when setSubmitId has not already supplied values, which is the case for a
        // fragment the system recreated. A freshly configured instance keeps what it was given.
        if (savedInstanceState != null && submitId == null) {
            submitId = savedInstanceState.getString("submitId");
            taskId = savedInstanceState.getString("taskId");
            checkStatus = savedInstanceState.getInt("checkStatus");
        }
        // The adapters must exist before submitDetail, because dealData calls
        // rejectAdapter.setNewData without a null check.
        initAdapter();
        submitDetail();
    }

    private void initAdapter() {
        rcyImg.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        subImgAdapter=new BagSubImgAdapter();
        rcyImg.setAdapter(subImgAdapter);
        rcyText.setLayoutManager(new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false
        ));
        subTextAdapter=new BagSubTextAdapter();
        rcyText.setAdapter(subTextAdapter);
        rcyReject.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Starts with no data; dealData always supplies a list, either parsed or empty.
        rejectAdapter=new RejectPicsAdapter(null);
        rcyReject.setAdapter(rejectAdapter);
        // With checkStatus 8 the appeal and resubmit buttons are hidden. Any other value leaves
        // them as the layout declares.
        if(checkStatus==8){
            btnAppeal.setVisibility(View.GONE);
            btnToCommit.setVisibility(View.GONE);
        }
    }
    /*
     *过滤数据
     *
     **/

    private void filterData(List<TaskStepDetailsInfo> checkPics) {
        // Items with dtype 5 go to the image grid and items with dtype 6 go to the text list; all
        // others are dropped. For example, dtypes [5, 6, 5, 3] give two images and one text item.
        // Null or empty input produces two empty lists, which clears both views.
        List<TaskStepDetailsInfo> subImgList=new ArrayList<>();
        List<TaskStepDetailsInfo> subTextList=new ArrayList<>();
        if(checkPics!=null&& checkPics.size()>0){
            for(TaskStepDetailsInfo one:checkPics){
                if(one.getDtype()== 5){
                    subImgList.add(one);
                }else  if(one.getDtype()==6){
                    subTextList.add(one);
                }
            }
        }
        // The null checks let filterData run even if initAdapter has not created the adapters.
        if(subImgAdapter!=null){
            subImgAdapter.setNewData(subImgList);
        }
        if(subTextAdapter!=null){
            subTextAdapter.setNewData(subTextList);
        }
    }

    /*
     *请求详情
     *
     **/
    private void submitDetail() {
        // The body always carries status 3 and submitId. subId is added only once previous or next
        // has set it, and an empty or null subId is omitted.
        Map<String,Object> bodyParams=new HashMap<>();
        bodyParams.put("status",3);
        if(!TextUtils.isEmpty(subId)){
            bodyParams.put("subId",subId);
        }
        bodyParams.put("submitId",submitId);

        showLoading();
        // bodyParams is complete before signing, and the same nonce is passed both to signParams
        // and with the request.
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(bodyParams, ApiUrl.TASK_BATCH_SUBMIT_DETAIL, nonce);
        // The call runs on the io scheduler and results arrive on the Android main thread, so the
        // callbacks may update views directly.
        ApiBase.getHttpService()
                .submitDetail(sign, nonce, bodyParams)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<BagTaskDetailInfo>>() {

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        // Hides the loading indicator shown before the request and shows the
                        // error's message.
                        BagRejectCheckFragment.this.dismiss();
                        BagRejectCheckFragment.this.showMessage(throwable.message);
                    }

                    @Override
                    public void onNext(ResponseTemplate<BagTaskDetailInfo> taskDetailInfo) {
                        BagRejectCheckFragment.this.dismiss();
                        // getData may be null, in which case dealData returns at once and the
                        // views keep the previous submission's content.
                        dealData(taskDetailInfo.getData());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The subscription is recorded only when the fragment's disposables
                        // container exists.
                        if (BagRejectCheckFragment.this.disposables != null) {
                            BagRejectCheckFragment.this.disposables.add(d);
                        }
                    }
                });
    }
    /*
     *显示详情
     *
     **/
    private void dealData(BagTaskDetailInfo data) {
        // On null data nothing changes, including the neighbour ids and childId.
        if (data == null)
            return;
        // The neighbour ids and childId are overwritten by each response, so paging always starts
        // from the submission currently shown.
        preSubId =data.getPreSubId();
        nextSubId=data.getNextSubId();
        childId=data.getChildId();
        filterData(data.getCheckPics());
        String userInfo = data.getUserInfo();
        // Empty or null user info is shown as a fixed placeholder text.
        if(TextUtils.isEmpty(userInfo)){
            userInfo="未填写";
        }
        tv_user_info.setText(userInfo);
        // failCount is inserted into the failCount string resource and rendered as HTML, so markup
        // in that resource is applied.
        String checkCount=getResources().getString(R.string.failCount,String.valueOf(data.getFailCount()));
        tvCheckCount.setText(Html.fromHtml(checkCount));
        // The empty state depends only on the check items. The contact button is made visible when
        // items exist, and nothing here hides it again.
        if (data.getCheckPics() == null || data.getCheckPics().size() == 0) {
            ll_empty.setVisibility(View.VISIBLE);
            iv_empty.setImageResource(R.mipmap.img_empty_data);
            tvEmptyTip.setText("暂无相关数据");
        } else {
            btnToContact.setVisibility(View.VISIBLE);
            ll_empty.setVisibility(View.GONE);
        }
        tvRejectReason.setText(data.getExamineText());
        //不合格参考图片
        if (!TextUtils.isEmpty(data.getSubPics())) {
            // subPics is a JSON array of strings that Gson parses into a List<String> for the
            // reference-picture grid.
            List<String> mPics = new Gson().fromJson(data.getSubPics(), new TypeToken<List<String>>() {
            }.getType());
            rejectAdapter.setNewData(mPics);
        } else {
            // An empty list replaces any pictures left from a previously shown submission.
            rejectAdapter.setNewData(new ArrayList<String>());
        }
    }

    @OnClick({R.id.tv_next, R.id.tv_pre, R.id.btn_to_contact,R.id.btn_to_commit,R.id.btn_appeal})
    public void onclick(View view){
        switch(view.getId()){
            case R.id.tv_next:
                // "-1" means there is no next submission, so a message is shown and no request is
                // sent.
                if("-1".equals(nextSubId)){
                    showMessage("已是最后一条数据");
                    return;
                }
                // Paging works by setting subId and repeating the request, while submitId in the
                // body stays the same.
                subId=nextSubId;
                submitDetail();
                break;
            case R.id.btn_to_contact:
                // Opens a consultation chat session for this task, keyed by childId from the
                // latest response.
                Intent intentContact=new Intent(getActivity(), ChatActivity.class);
                SessionList sessionList=new SessionList();
                sessionList.setSessionType(ChatActivity.CHAT_SESSION_TYPE_CONSULTATION);
                sessionList.setTaskId(taskId);
                sessionList.setSubId(childId);
                intentContact.putExtra("data", sessionList);
                startActivity(intentContact);
                break;
            case R.id.btn_to_commit:
                // Resubmit opens only when a response has supplied childId. Otherwise the tap does
                // nothing.
                if(!TextUtils.isEmpty(childId)){
                    Intent intent=new Intent(getActivity(), RestartUploadActivity.class);
                    intent.putExtra("submitId",childId);
                    startActivity(intent);
                }
                break;
            case R.id.btn_appeal:
                // The appeal chat opens only after the dialog is confirmed. Its session type is 1
                // and it is keyed by childId and taskId. The session is titled with the user
                // number when one is available, and left untitled otherwise.
                final NoticeDialog noticeDialog=new NoticeDialog(getActivity(), new NoticeDialog.ConfirmAction() {

                    @Override
                    public void confirmListener() {
                        SessionList sessionList=new SessionList();
                        sessionList.setSessionType(1);
                        sessionList.setSubId(childId);
                        sessionList.setTaskId(taskId);
                        String userNo=AppHelper.getUserNo();
                        if (!TextUtils.isEmpty(userNo)) {
                            sessionList.setSessionTitle("[" + userNo + "]-申诉");
                        }
                        Intent intentContact=new Intent(getActivity(), ChatActivity.class);
                        intentContact.putExtra("data", sessionList);
                        startActivity(intentContact);
                    }


                });

                noticeDialog.setTitleId(R.string.statement)
                        .setMessageText("发起申诉后请立即发送申诉理由，超时未发送申诉理由取消申诉资格，去申诉吗？")
                        .setCancelTextId(R.string.dialog_cancel)
                        .setSureText("去申诉")
                        .show();
                break;
            case R.id.tv_pre:
                // "-1" means there is no previous submission. As with next, only a message is
                // shown.
                if("-1".equals(preSubId)){
                    showMessage("已是第一条数据");
                    return;
                }
                subId=preSubId;
                submitDetail();
                break;

        }
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These three values are all initAllMembersView restores. subId and the neighbour ids are
        // not saved, so a recreated fragment reloads the submitId detail rather than the page the
        // user stepped to.
        super.onSaveInstanceState(outState);
        outState.putString("submitId", submitId);
        outState.putString("taskId", taskId);
        outState.putInt("checkStatus", checkStatus);
    }

    /**
     * Only sets fields; it does not reload. It must run before the view is created to affect the
     * first request, and BagRecordActivity calls it on each getItem.
     */
    public void setSubmitId(String submitId,String taskId, int checkStatus) {
        this.submitId=submitId;
        this.taskId=taskId;
        this.checkStatus=checkStatus;
    }
}
