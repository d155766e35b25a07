/*
 * Binds report records to list rows and runs the handling flow for pending reports. convert fills
 * each row's text, ID/task line, result block, avatar and image grid. For rows with status 0 it
 * hooks the action buttons to this adapter and tags each button with the row position. onClick
 * reads that tag back: reject and deal call loadSelectOptions with 210 or 211. Its response opens
 * an option dialog, then a result dialog, then submitDealResult, which removes the row once the
 * server answers. The chat, task-detail and reporter buttons open other screens instead.
 */
package xst.ubz.rqw.customer;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;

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
import xst.ubz.rqw.api.ResponseTemplateList;
import xst.ubz.rqw.change.NewTaskDetailActivity;
import xst.ubz.rqw.info.MyReportInfo;
import xst.ubz.rqw.info.SessionList;
import app.model.task.TaskTimeModel;
import xst.ubz.rqw.ui.message.ChatActivity;
import xst.ubz.rqw.ui.promotion.NineGridAdapter;
import xst.ubz.rqw.ui.report.DealReportDialog;
import app.util.AppHelper;
import app.util.Constants;
import app.util.TimeUtil;
import xst.ubz.rqw.widget.dialog.CommonWordDialog;

/***
 * 被举报列表
 */
public class CustReportAdapter extends BaseQuickAdapter<MyReportInfo, BaseViewHolder> implements View.OnClickListener {
    public CustReportAdapter() {
        super(R.layout.item_cust_report);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyReportInfo item) {
        // The reporter label shows the apply number, but a click on it uses the separate applyId.
        helper.setText(R.id.tvContent, item.getAlias())
                .setText(R.id.report_time, "举报时间：" + TimeUtil.formatTimestamp(item.getReportTime(), TimeUtil.dateMinutePattern))
                .setText(R.id.report_type, item.getTypeName())
                .setText(R.id.report_reason, item.getReason())
                .setText(R.id.reporter, "举报者：" + item.getApplyNo());
        // Joins the two identifiers with " / " only when both are present, e.g. userNo "8" and
        // taskNo "T1" give "ID：8 / 任务编号：T1", only taskNo gives "任务编号：T1", and neither gives an
        // empty string.
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(item.getUserNo())) {
            builder.append("ID：" + item.getUserNo());
        }
        if (!TextUtils.isEmpty(item.getTaskNo())) {
            if (!TextUtils.isEmpty(item.getUserNo())) {
                builder.append(" / ");
            }
            builder.append("任务编号：" + item.getTaskNo());
        }
        helper.setText(R.id.no, builder.toString());

        // The text is cleared in the else branch because row views are reused, so a recycled row
        // would otherwise keep another report's result text.
        if (!TextUtils.isEmpty(item.getDoneResult())) {
            helper.setText(R.id.deal_result, item.getDoneResult()).setGone(R.id.result_lay, true);
        } else {
            helper.setText(R.id.deal_result, "").setGone(R.id.result_lay, false);
        }

        AppHelper.loadImage(mContext, item.getIco(), helper.getView(R.id.other_photo));

        String picList = item.getPicList();
        List<ImageInfo> imgList;
        // The image list is parsed only for a non-empty string, and an empty parsed list hides the
        // grid as well.
        if (!TextUtils.isEmpty(picList) && (imgList = getImgList(picList)) != null && imgList.size() > 0) {
            helper.setGone(R.id.nine_grid_view, true);
            NineGridAdapter adapter = new NineGridAdapter(mContext, imgList);
            NineGridView gridView = helper.getView(R.id.nine_grid_view);
            gridView.setAdapter(adapter);
        } else {
            helper.setGone(R.id.nine_grid_view, false);
        }

        // The position is captured at bind time and stored as a view tag, which onClick turns back
        // into an item with getItem.
        int position = helper.getAdapterPosition();

        // Only status 0 shows the action area and gets listeners. Other statuses hide it and clear
        // the reporter listener so a recycled row does not keep the click from a pending report.
        if (item.getStatus() == 0) {
            helper.setGone(R.id.deal_lay, true);
            helper.getView(R.id.deal).setOnClickListener(this);
            helper.getView(R.id.deal).setTag(position);
            helper.getView(R.id.reject).setOnClickListener(this);
            helper.getView(R.id.reject).setTag(position);
            helper.getView(R.id.chat).setOnClickListener(this);
            helper.getView(R.id.chat).setTag(position);
            helper.getView(R.id.task_detail).setOnClickListener(this);
            helper.getView(R.id.task_detail).setTag(position);
            helper.getView(R.id.reporter).setOnClickListener(this);
            helper.getView(R.id.reporter).setTag(position);
            // Task detail and chat buttons appear only when their ids are non-empty, so their
            // clicks never start a screen with an empty id.
            if (!TextUtils.isEmpty(item.getTaskId())) {
                helper.setGone(R.id.task_detail, true);
            } else {
                helper.setGone(R.id.task_detail, false);
            }
            if (!TextUtils.isEmpty(item.getSessionId())) {
                helper.setGone(R.id.chat, true);
            } else {
                helper.setGone(R.id.chat, false);
            }
        } else {
            helper.setGone(R.id.deal_lay, false);
            helper.getView(R.id.reporter).setOnClickListener(null);
        }
    }

    /**
     * Expects a JSON array of strings and uses each URL as both thumbnail and large image, e.g.
     * ["a","b"] gives two ImageInfo entries. It returns an empty list rather than null when the
     * input is empty or parses to null.
     */
    private List<ImageInfo> getImgList(String imgStrings) {
        List<ImageInfo> imgList = new ArrayList<>();
        List<String> stringList = null;
        if (!TextUtils.isEmpty(imgStrings)) {
            Gson gson = new Gson();
            stringList = gson.fromJson(imgStrings, new TypeToken<ArrayList<String>>() {
            }.getType());
        }
        if (stringList != null && stringList.size() > 0) {
            for (String uri : stringList) {
                ImageInfo info = new ImageInfo();
                info.setThumbnailUrl(uri);
                info.setBigImageUrl(uri);
                imgList.add(info);
            }
        }
        return imgList;
    }

    @Override
    public void onClick(View v) {
        // Only views that convert tagged with an Integer are handled, and a null item from getItem
        // ends the click.
        final Object tag = v.getTag();
        if (tag instanceof Integer) {
            final int position = (int) tag;
            MyReportInfo item = getItem(position);
            if (item == null) return;
            Intent intent;
            switch (v.getId()) {
                case R.id.reject://驳回
                    // 210 and 211 go to the option request and come back to showDealDialog, where
                    // 210 alone selects the reject status.
                    loadSelectOptions(210, item.getId(), position);
                    break;
                case R.id.deal://处理
                    loadSelectOptions(211, item.getId(), position);
                    break;
                case R.id.chat://聊天
                    intent = new Intent(mContext, ChatActivity.class);
                    SessionList list = new SessionList();
                    list.setId(item.getSessionId());
                    intent.putExtra("data", list);
                    mContext.startActivity(intent);
                    break;
                case R.id.task_detail://任务详情
                    intent = new Intent(mContext, NewTaskDetailActivity.class);
                    intent.putExtra(Constants.TASK_ID_KEY, item.getTaskId());
                    mContext.startActivity(intent);
                    break;
                // The reporter's own report list opens only when applyId is non-empty.
                case R.id.reporter://举报者
                    if (!TextUtils.isEmpty(item.getApplyId())) {
                        intent = new Intent(mContext, CustomerUserReportListActivity.class);
                        intent.putExtra("isLookReport", true);
                        intent.putExtra(Constants.USER_ID_EXTRA_KEY, item.getApplyId());
                        mContext.startActivity(intent);
                    }
                    break;
            }
        }
    }

    /**
     * Posts the typed result, the status and the report id, signed with a fresh nonce against the
     * result endpoint. Any onNext removes the row at the position captured when the button was
     * clicked. An error shows its message and leaves the row in place.
     */
    public void submitDealResult(final String result, int status, final String reportId, final int position) {
        Map<String, Object> postParams = new HashMap<>();
        postParams.put("doneResult", result);
        postParams.put("status", status);
        postParams.put("id", reportId);
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(postParams, ApiUrl.IM_REPORT_DOWITHRESULT, nonce);
        // The request runs on the io scheduler and callbacks arrive on the main thread, so the row
        // removal touches the adapter on the UI thread.
        ApiBase.getHttpService()
                .dealReport(sign, nonce, postParams)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<Object>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {
                        AppHelper.showToast(ex.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }

                    @Override
                    public void onNext(ResponseTemplate<Object> dataTaskInfoListDTOResponse) {
                        removeItemAt(position);
                    }
                });
    }

    /**
     * Guards against the list having shrunk since the position was captured, e.g. after an earlier
     * removal; only the upper bound is checked.
     */
    private void removeItemAt(int position) {
        if (position < getItemCount()) {
            remove(position);
        }
    }

    /**
     * 获取选项
     */
    public void loadSelectOptions(final int id, final String reportId, final int position) {
        // Fetches the option list for the given id. Errors are swallowed, so on failure no dialog
        // appears and nothing is shown to the user.
        Map<String, Object> postParams = new HashMap<>();
        postParams.put("id", id);
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(postParams, ApiUrl.SYS_SELECTS, nonce);
        ApiBase.getHttpService()
                .getSelect(sign, nonce, postParams)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplateList<TaskTimeModel>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                    }

                    @Override
                    public void onNext(ResponseTemplateList<TaskTimeModel> dataTaskInfoListDTOResponse) {
                        // The reportId and position from the click travel through both dialogs to
                        // the final submit.
                        showTimeSelectDialog(dataTaskInfoListDTOResponse.getData(), id, reportId, position);
                    }
                });
    }

    /**
     * 显示处理弹框
     */
    private void showTimeSelectDialog(List<TaskTimeModel> list, final int id, final String reportId, final int position) {
        // The option picked here becomes the prefilled content of the result dialog.
        CommonWordDialog timeDialog = new CommonWordDialog(mContext, "", list, new CommonWordDialog.OnWordSelectListener() {
            @Override
            public void sureItem(String selectTime) {
                showDealDialog(reportId, position, id, selectTime);
            }
        });
        timeDialog.show();
    }

    private void showDealDialog(final String reportId, final int position, final int id, final String content) {
        // The title and status come from id: 210 gives "驳回举报" and status 2, any other id gives
        // "处理举报" and status 1.
        new DealReportDialog(mContext, reportId, position, new DealReportDialog.ConfirmListener() {
            @Override
            public void confirmListener(String result) {
                int status;
                if (id == 210) {
                    status = 2;//驳回
                } else {
                    //处理
                    status = 1;
                }
                submitDealResult(result, status, reportId, position);
            }
        }).setTitle((id == 210 ? "驳回举报" : "处理举报")).setContent(content).show();
    }
}
