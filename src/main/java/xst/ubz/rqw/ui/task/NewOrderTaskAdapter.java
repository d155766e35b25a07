/*
 * Renders task-order rows in two layouts, chosen by each MyTask's item type. Type 1 uses the batch
 * layout; its buttons depend on the batch sub type, the check status and the submitted count. Any
 * other type uses the single layout, whose status switch sets buttons, status text and colours,
 * and times. Both layouts first load the user avatar as a centre-cropped circle. The evaluate
 * button appears only after setEvaluate(true). It starts EvaluateTaskActivity through goEvaluate
 * with request code 180, so the hosting Activity receives the outcome in onActivityResult.
 */
package xst.ubz.rqw.ui.task;

import xst.ubz.rqw.R;
import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import xst.ubz.rqw.info.task.MyTask;
import app.util.Constants;
import app.util.MoneyFormat;
import app.util.TimeUtil;
import xst.ubz.rqw.widget.CircleCropTransform;

public class NewOrderTaskAdapter extends BaseMultiItemQuickAdapter<MyTask, BaseViewHolder> {
    private int type;
    /**
     * Defaults to false, which keeps the evaluate button off for every completed row until a
     * caller enables it.
     */
    private boolean isEvaluate = false;

    /**
     * Item type 0 maps to the single layout and 1 to the batch layout. MyTask's item type has to
     * be one of these for BaseMultiItemQuickAdapter to find a layout.
     */
    public NewOrderTaskAdapter(List<MyTask> data) {
        super(data);
        addItemType(0, R.layout.item_new_order_task_single);
        addItemType(1, R.layout.item_new_order_task_batch);
    }

    /**
     * Does nothing for a null item. Otherwise it copies the submit id, task number, title, avatar,
     * amount, comment id and update count into extras. The cast requires mContext to be an
     * Activity; any other context throws ClassCastException.
     */
    private void goEvaluate(MyTask item) {
        if (item != null) {
            Intent intent = new Intent(mContext, EvaluateTaskActivity.class);
            intent.putExtra(Constants.SUBMIT_ID_KEY, item.getSubmitId());
            intent.putExtra(Constants.TASK_NO_KEY, item.getTaskNo());
            intent.putExtra(Constants.TASK_NAME_KEY, item.getTitle());
            intent.putExtra("userIco", item.getUserIco());
            intent.putExtra("money", item.getAmount());//金额
            intent.putExtra("commentId", item.getCommentId());
            intent.putExtra("updateTimes", item.getUpdateTimes());
            ((Activity) mContext).startActivityForResult(intent, 180);
        }
    }

    /**
     * The comparison is strict, so a value equal to the constant returns false.
     */
    private boolean isOverTime(long timeStr) {
        //true when the time lies after the fixed cutoff timestamp
        return 1606752000000L < timeStr;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyTask item) {
        ((RequestBuilder) ((RequestBuilder) Glide.with(mContext)
                .load(item.getUserIco())
                .transform(new CircleCropTransform(mContext), new com.bumptech.glide.load.resource.bitmap.CenterCrop()))
                .error(R.mipmap.xs_top_user_default))
                .into((ImageView) helper.getView(R.id.iv_icon));
        // Batch rows are handled completely inside this branch and end with a return. Everything
        // after it applies only to single rows.
        if (helper.getItemViewType() == 1) {
            // Batch baseline: all nine conditional batch controls are hidden and get child-click
            // registration before the status switches turn some back on.
            helper.setText(R.id.tv_task_title, item.getTitle())
                    .setText(R.id.tv_task_time, "报名时间:" + item.getSubTime())
                    .setText(R.id.tv_task_money, "+" + MoneyFormat.boxedCentsToYuan(item.getAmount()) + "元")
                    .setText(R.id.tv_type, Html.fromHtml(mContext.getResources().getString(R.string.bag_task_info, item.getTaskNo(), item.getTypeName(), item.getTagName())))
                    .setGone(R.id.btn_bag_record, false)//设待定的布局都为隐藏
                    .setGone(R.id.btn_bag_check, false)
                    .setGone(R.id.btn_bag_finish, false)
                    .setGone(R.id.btn_bag_reject, false)
                    .setGone(R.id.btn_bag_give_up, false)
                    .setGone(R.id.btn_bag_end, false)
                    .setGone(R.id.btn_bag_commit, false)
                    .setGone(R.id.tv_status, false)
                    .setGone(R.id.btn_bag_batch_rd, false)
                    .addOnClickListener(R.id.btn_bag_record)//添加点击事件
                    .addOnClickListener(R.id.btn_bag_check)
                    .addOnClickListener(R.id.btn_bag_finish)
                    .addOnClickListener(R.id.btn_bag_reject)
                    .addOnClickListener(R.id.btn_bag_give_up)
                    .addOnClickListener(R.id.btn_bag_end)
                    .addOnClickListener(R.id.btn_bag_commit)
                    .addOnClickListener(R.id.btn_bag_batch_rd);

            // The not-yet-done count is base minus batch-completed. For example, a base of 20 with
            // 5 completed passes 5 and 15 into the bag_cmp_count string.
            int scructCount = item.getBaseCount() - item.getBatchCmpCount();
            helper.setText(R.id.tv_task_count, Html.fromHtml(mContext.getResources().getString(R.string.bag_cmp_count, "" + item.getBatchCmpCount(), "" + scructCount)));

            // A batch sub type of 1 uses the first switch. Any other sub type uses the second,
            // which adds check, finish and reject buttons for rows that have submissions.
            if (item.getBatchSubType() == 1) {
                int checkStaus = item.getCheckStaus();
                switch (checkStaus) {
                    case 0:
                        helper.setGone(R.id.btn_bag_commit, true);
                        // A positive submitted count offers end and batch-record. Zero offers
                        // give-up instead, so a row cannot be both ended and given up.
                        if (item.getSubCount() > 0) {
                            helper.setGone(R.id.btn_bag_end, true).setGone(R.id.btn_bag_batch_rd, true);
                        } else {
                            helper.setGone(R.id.btn_bag_give_up, true);
                        }
                        break;
                    case 2:
                    case 8://已完成
                        // This overwrites the count text set above with a plain completed count.
                        helper.setText(R.id.tv_task_count, "已完成：" + item.getBatchCmpCount());
                        helper.setGone(R.id.btn_bag_batch_rd, true);
                        break;
                    // An expired row that has submissions still shows batch-record and end
                    // buttons. Only an expired row without submissions gets the expired status
                    // label.
                    case 100://已过期
                        if (item.getSubCount() > 0) {
                            helper.setGone(R.id.btn_bag_batch_rd, true).setGone(R.id.btn_bag_end, true);
                        } else {
                            helper.setGone(R.id.tv_status, true).setText(R.id.tv_status, "已过期");
                        }
                        break;
                    case 101://已放弃
                        helper.setGone(R.id.tv_status, true).setText(R.id.tv_status, "已放弃");
                        break;
                    // Any check status not listed here shows batch-record, end and commit.
                    default:
                        helper.setGone(R.id.btn_bag_batch_rd, true).setGone(R.id.btn_bag_end, true).setGone(R.id.btn_bag_commit, true);
                        break;
                }
            } else {
                int checkStaus = item.getCheckStaus();
                switch (checkStaus) {
                    case 0:
                        if (item.getSubCount() > 0) {
                            helper.setGone(R.id.btn_bag_check, true)
                                    .setGone(R.id.btn_bag_finish, true)
                                    .setGone(R.id.btn_bag_reject, true)
                                    .setGone(R.id.btn_bag_commit, true)
                                    .setGone(R.id.btn_bag_end, true);
                        } else {
                            // With no submissions, only commit and give-up appear.
                            helper.setGone(R.id.btn_bag_commit, true).setGone(R.id.btn_bag_give_up, true);
                        }
                        break;
                    case 2:
                    case 8:
                        // Statuses 2 and 8 show only the record button.
                        helper.setGone(R.id.btn_bag_record, true);
                        break;
                    case 100://已过期
                        if (item.getSubCount() > 0) {
                            helper.setGone(R.id.btn_bag_check, true)
                                    .setGone(R.id.btn_bag_finish, true)
                                    .setGone(R.id.btn_bag_reject, true)
                                    .setGone(R.id.btn_bag_end, true);
                        } else {
                            helper.setGone(R.id.tv_status, true).setText(R.id.tv_status, "已过期");
                        }
                        break;
                    case 101://已放弃
                        helper.setGone(R.id.tv_status, true).setText(R.id.tv_status, "已放弃");
                        break;
                    default:
                        // For unlisted statuses, the review buttons and end always show. Commit
                        // joins them only as the next condition allows.
                        helper.setGone(R.id.btn_bag_check, true)
                                .setGone(R.id.btn_bag_finish, true)
                                .setGone(R.id.btn_bag_reject, true)
                                .setGone(R.id.btn_bag_end, true);
                        // Only when base count and sub count differ does R.id.btn_bag_commit also get true.
                        if (item.getBaseCount() != item.getSubCount()) {
                            helper.setGone(R.id.btn_bag_commit, true);
                        }
                        break;
                }
            }
            // Without this return, the single-row code below would also run on batch rows.
            return;
        }

        // The tag is added only when non-empty. For example, number 12 and type A with no tag give
        // "编号：12 | A", and with tag B they give "编号：12 | A | B".
        String showInfo = "编号：" + item.getTaskNo() + " | " + item.getTypeName();
        if (!TextUtils.isEmpty(item.getTagName())) {
            showInfo = showInfo + " | " + item.getTagName();
        }
        // Single-row baseline: every conditional button is hidden and the status text cleared
        // before the switch. Because holders are recycled, a status that does not set text leaves
        // the status blank.
        helper.setText(R.id.tv_task_title, item.getTitle())//任务名
                .setText(R.id.tv_type, showInfo)
                .setText(R.id.tv_task_money, "+" + MoneyFormat.boxedCentsToYuan(item.getAmount()) + "元")
                .setText(R.id.tv_task_time, "报名时间:" + item.getSubTime())
                .setGone(R.id.tv_give_up, false)
                .setGone(R.id.btn_commit, false)
                .setGone(R.id.btn_reason, false)
                .setGone(R.id.btn_draw_package, false)
                .setGone(R.id.btn_evaluate, false)
                .setGone(R.id.btn_other_task, false)
                .setText(R.id.tv_status, "");
        switch (item.getCheckStaus()) {
            // Only status 0 registers clicks for commit and give-up; status 3 registers give-up
            // again along with reason.
            case 0:
                helper.setGone(R.id.btn_commit, true)
                        .setGone(R.id.tv_give_up, true)
                        .addOnClickListener(R.id.btn_commit)
                        .addOnClickListener(R.id.tv_give_up);
                break;
            case 1://1:审核中
                // For in-review rows, the time label changes to the submit-time prefix while
                // keeping the same subTime value.
                helper.setText(R.id.tv_status, "审核中")
                        .setText(R.id.tv_task_time, "提交时间:" + item.getSubTime())
                        .setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.status_checking));
                break;
            case 2://2:完成

                // A redbag value of 1 also passes true and a click to R.id.btn_draw_package; the status
                // text gets colour R.color.status_done in both branches.
                if (item.getRedbag() == 1) {
                    helper.setGone(R.id.btn_draw_package, true)
                            .addOnClickListener(R.id.btn_draw_package).setText(R.id.tv_status, "已完成")
                            .setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.status_done));
                } else {
                    helper.setText(R.id.tv_status, "已完成")
                            .setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.status_done));
                }
                // The evaluate button needs both the adapter flag and an examine time past the
                // cutoff. Its listener is set directly on the view, so goEvaluate runs here rather
                // than through the adapter's child-click listener.
                if (isEvaluate && isOverTime(item.getExamineTime())) {
                    helper.setGone(R.id.btn_evaluate, true);
                    helper.getView(R.id.btn_evaluate).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goEvaluate(item);
                        }
                    });
                    // The label is "评价" when the comment id is empty or "-1". Otherwise it is
                    // "查看评价" when updateTimes is 0 and "修改评价" for any other count.
                    helper.setText(R.id.btn_evaluate, TextUtils.isEmpty(item.getCommentId()) || "-1".equals(item.getCommentId())
                            ? "评价" : item.getUpdateTimes() == 0 ? "查看评价" : "修改评价");
                    // When the evaluate button shows, it takes the place of the completed status
                    // text.
                    helper.setText(R.id.tv_status, "");
                }
                // A next id that is empty or "-1" means there is no follow-on task, so the
                // other-task button stays hidden.
                if (!TextUtils.isEmpty(item.getNextId()) && !"-1".equals(item.getNextId())) {//有下一个任务
                    helper.setGone(R.id.btn_other_task, true).addOnClickListener(R.id.btn_other_task);
                }
                // For completed rows, the time line is replaced with the examine time formatted by
                // dateTimePattern.
                helper.setText(R.id.tv_task_time, "审核时间:" + TimeUtil.formatTimestamp(item.getExamineTime(), TimeUtil.dateTimePattern));
                break;
            case 3://3:失败
                // Failed rows offer both viewing the reason and giving up, and show the examine
                // time as the rejection time.
                helper.setGone(R.id.btn_reason, true)
                        .addOnClickListener(R.id.btn_reason)
                        .setGone(R.id.tv_give_up, true)
                        .setText(R.id.tv_task_time, "驳回时间:" + TimeUtil.formatTimestamp(item.getExamineTime(), TimeUtil.dateTimePattern))
                        .addOnClickListener(R.id.tv_give_up);
                break;
            case 4://4:申诉

                helper.setText(R.id.tv_status, "申诉中")
                        .setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.status_checking));
                break;
            case 100:
                helper.setText(R.id.tv_status, "已过期")
                        .setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.status_expired));
                break;
            default:
                // Every status not listed, such as 5, shows the given-up text in the light text
                // colour.
                helper.setText(R.id.tv_status, "已放弃")
                        .setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.text_light));
                break;
        }
    }

    public int getType() {
        return type;
    }

    public void setEvaluate(boolean evaluate) {
        this.isEvaluate = evaluate;
    }
}
