package xst.ubz.rqw.ui.task;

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

/**
 * Rows with item type 1 use the batch layout; rows with item type 0 use the single-task layout.
 */
public class NewOrderTaskAdapter extends BaseMultiItemQuickAdapter<MyTask, BaseViewHolder> {
    private int type;
    private boolean isEvaluate = false;

    public NewOrderTaskAdapter(List<MyTask> data) {
        super(data);
        // The item type is read from each MyTask; type 0 and type 1 each map to their own layout.
        addItemType(0, 2131427775);
        addItemType(1, 2131427774);
    }

    /**
     * Opens the evaluation screen with request code 180, so the result comes back to the hosting
     * Activity. mContext must be an Activity or the cast fails. A null item does nothing.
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
     * Returns true only when the value is strictly greater than the constant; an equal value gives
     * false.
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
                .error(2131558776))
                .into((ImageView) helper.getView(2131231410));
        // Type 1 rows are fully bound inside this block and return early; everything after it
        // binds type 0 rows only.
        if (helper.getItemViewType() == 1) {
            helper.setText(2131232309, item.getTitle())
                    .setText(2131232307, "报名时间:" + item.getSubTime())
                    .setText(2131232300, "+" + MoneyFormat.boxedCentsToYuan(item.getAmount()) + "元")
                    .setText(2131232353, Html.fromHtml(mContext.getResources().getString(2131689514, item.getTaskNo(), item.getTypeName(), item.getTagName())))
                    .setGone(2131230871, false)//设待定的布局都为隐藏
                    .setGone(2131230864, false)
                    .setGone(2131230869, false)
                    .setGone(2131230872, false)
                    .setGone(2131230870, false)
                    .setGone(2131230868, false)
                    .setGone(2131230865, false)
                    .setGone(2131232273, false)
                    .setGone(2131230863, false)
                    .addOnClickListener(2131230871)//添加点击事件
                    .addOnClickListener(2131230864)
                    .addOnClickListener(2131230869)
                    .addOnClickListener(2131230872)
                    .addOnClickListener(2131230870)
                    .addOnClickListener(2131230868)
                    .addOnClickListener(2131230865)
                    .addOnClickListener(2131230863);

            // Items still to go in the batch, e.g. base 5 with 2 completed gives 3.
            int scructCount = item.getBaseCount() - item.getBatchCmpCount();
            helper.setText(2131232295, Html.fromHtml(mContext.getResources().getString(2131689509, "" + item.getBatchCmpCount(), "" + scructCount)));

            // A batch sub type of 1 uses the first set of ids; any other value uses the second.
            if (item.getBatchSubType() == 1) {
                int checkStaus = item.getCheckStaus();
                switch (checkStaus) {
                    case 0:
                        helper.setGone(2131230865, true);
                        // A sub count above 0 selects a different set of ids than a count of 0.
                        if (item.getSubCount() > 0) {
                            helper.setGone(2131230868, true).setGone(2131230863, true);
                        } else {
                            helper.setGone(2131230870, true);
                        }
                        break;
                    case 2:
                    case 8://已完成
                        helper.setText(2131232295, "已完成：" + item.getBatchCmpCount());
                        helper.setGone(2131230863, true);
                        break;
                    case 100://已过期
                        if (item.getSubCount() > 0) {
                            helper.setGone(2131230863, true).setGone(2131230868, true);
                        } else {
                            helper.setGone(2131232273, true).setText(2131232273, "已过期");
                        }
                        break;
                    case 101://已放弃
                        helper.setGone(2131232273, true).setText(2131232273, "已放弃");
                        break;
                    default:
                        helper.setGone(2131230863, true).setGone(2131230868, true).setGone(2131230865, true);
                        break;
                }
            } else {
                int checkStaus = item.getCheckStaus();
                switch (checkStaus) {
                    case 0:
                        if (item.getSubCount() > 0) {
                            helper.setGone(2131230864, true)
                                    .setGone(2131230869, true)
                                    .setGone(2131230872, true)
                                    .setGone(2131230865, true)
                                    .setGone(2131230868, true);
                        } else {
                            helper.setGone(2131230865, true).setGone(2131230870, true);
                        }
                        break;
                    case 2:
                    case 8:
                        helper.setGone(2131230871, true);
                        break;
                    case 100://已过期
                        if (item.getSubCount() > 0) {
                            helper.setGone(2131230864, true)
                                    .setGone(2131230869, true)
                                    .setGone(2131230872, true)
                                    .setGone(2131230868, true);
                        } else {
                            helper.setGone(2131232273, true).setText(2131232273, "已过期");
                        }
                        break;
                    case 101://已放弃
                        helper.setGone(2131232273, true).setText(2131232273, "已放弃");
                        break;
                    default:
                        helper.setGone(2131230864, true)
                                .setGone(2131230869, true)
                                .setGone(2131230872, true)
                                .setGone(2131230868, true);
                        // Only when base count and sub count differ does 2131230865 also get true.
                        if (item.getBaseCount() != item.getSubCount()) {
                            helper.setGone(2131230865, true);
                        }
                        break;
                }
            }
            return;
        }

        String showInfo = "编号：" + item.getTaskNo() + " | " + item.getTypeName();
        if (!TextUtils.isEmpty(item.getTagName())) {
            showInfo = showInfo + " | " + item.getTagName();
        }
        // Every type 0 bind first passes false to l for these ids and empties the status text, so
        // states set for a reused holder do not carry over.
        helper.setText(2131232309, item.getTitle())//任务名
                .setText(2131232353, showInfo)
                .setText(2131232300, "+" + MoneyFormat.boxedCentsToYuan(item.getAmount()) + "元")
                .setText(2131232307, "报名时间:" + item.getSubTime())
                .setGone(2131232073, false)
                .setGone(2131230892, false)
                .setGone(2131230999, false)
                .setGone(2131230911, false)
                .setGone(2131230914, false)
                .setGone(2131230974, false)
                .setText(2131232273, "");
        switch (item.getCheckStaus()) {
            case 0:
                helper.setGone(2131230892, true)
                        .setGone(2131232073, true)
                        .addOnClickListener(2131230892)
                        .addOnClickListener(2131232073);
                break;
            case 1://1:审核中
                helper.setText(2131232273, "审核中")
                        .setText(2131232307, "提交时间:" + item.getSubTime())
                        .setTextColor(2131232273, mContext.getResources().getColor(2131034168));
                break;
            case 2://2:完成

                // A redbag value of 1 also passes true and a click to 2131230911; the status
                // text gets colour 2131034167 in both branches.
                if (item.getRedbag() == 1) {
                    helper.setGone(2131230911, true)
                            .addOnClickListener(2131230911).setText(2131232273, "已完成")
                            .setTextColor(2131232273, mContext.getResources().getColor(2131034167));
                } else {
                    helper.setText(2131232273, "已完成")
                            .setTextColor(2131232273, mContext.getResources().getColor(2131034167));
                }
                // Shown only after setEvaluate(true) and when the examine time is past the cutoff
                // in isOverTime().
                if (isEvaluate && isOverTime(item.getExamineTime())) {
                    helper.setGone(2131230914, true);
                    helper.getView(2131230914).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goEvaluate(item);
                        }
                    });
                    // An empty or "-1" commentId means no comment exists yet; otherwise
                    // updateTimes 0 and any other value get different labels.
                    helper.setText(2131230914, TextUtils.isEmpty(item.getCommentId()) || "-1".equals(item.getCommentId())
                            ? "评价" : item.getUpdateTimes() == 0 ? "查看评价" : "修改评价");
                    // The status text is cleared while the evaluate control is shown.
                    helper.setText(2131232273, "");
                }
                // A nextId of "-1" is treated the same as an empty one.
                if (!TextUtils.isEmpty(item.getNextId()) && !"-1".equals(item.getNextId())) {//有下一个任务
                    helper.setGone(2131230974, true).addOnClickListener(2131230974);
                }
                helper.setText(2131232307, "审核时间:" + TimeUtil.formatTimestamp(item.getExamineTime(), TimeUtil.dateTimePattern));
                break;
            case 3://3:失败
                helper.setGone(2131230999, true)
                        .addOnClickListener(2131230999)
                        .setGone(2131232073, true)
                        .setText(2131232307, "驳回时间:" + TimeUtil.formatTimestamp(item.getExamineTime(), TimeUtil.dateTimePattern))
                        .addOnClickListener(2131232073);
                break;
            case 4://4:申诉

                helper.setText(2131232273, "申诉中")
                        .setTextColor(2131232273, mContext.getResources().getColor(2131034168));
                break;
            case 100:
                helper.setText(2131232273, "已过期")
                        .setTextColor(2131232273, mContext.getResources().getColor(2131034192));
                break;
            // Any status not listed above, including 101, shows the abandoned text.
            default:
                helper.setText(2131232273, "已放弃")
                        .setTextColor(2131232273, mContext.getResources().getColor(2131034184));
                break;
        }
    }

    public int getType() {
        return type;
    }

    /**
     * Off by default; evaluation controls on completed rows stay hidden until this is set to true.
     */
    public void setEvaluate(boolean evaluate) {
        this.isEvaluate = evaluate;
    }
}
