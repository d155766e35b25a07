package xst.ubz.rqw.ui.task;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.info.task.MyTask;
import app.util.MoneyFormat;
import app.util.TimeUtil;

public class NewMyPublishAdapter extends BaseQuickAdapter<MyTask, BaseViewHolder> {

    public NewMyPublishAdapter() {
        // Every row is inflated from the single layout passed here.
        super(2131427669);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyTask item) {
        ((RequestBuilder) Glide.with(mContext)
                .load(item.getTypeIcon())
                .error(2131558401))
                .into((ImageView) helper.getView(2131231365));
        // Every bind first passes false to l for these ids, then the status switch passes true
        // only for the ones its state needs, so a reused holder never keeps a previous row's
        // setting.
        helper.setText(2131232309, item.getTitle())
                .setText(2131232127, "+" + MoneyFormat.boxedCentsToYuan(item.getAmount()))
                .setGone(2131230855, false)//设待定的布局都为隐藏
                .setGone(2131231004, false)
                .setGone(2131231061, false)
                .setGone(2131231031, false)
                .setGone(2131231001, false)
                .setGone(2131230993, false)
                .setGone(2131230949, false)
                .setGone(2131230904, false)
                .setGone(2131230909, false)
                .setGone(2131230842, false)
                .setGone(2131230843, false)
                .setGone(2131230883, false)
                .setGone(2131230845, false)
                .setGone(2131231015, false)
                .setGone(2131232322, false)
                .setGone(2131231570, false)
                .setGone(2131230922, false)
                .addOnClickListener(2131230855)//添加点击事件
                .addOnClickListener(2131231004)
                .addOnClickListener(2131231061)
                .addOnClickListener(2131231031)
                .addOnClickListener(2131231001)
                .addOnClickListener(2131230993)
                .addOnClickListener(2131230949)
                .addOnClickListener(2131230904)
                .addOnClickListener(2131230909)
                .addOnClickListener(2131230842)
                .addOnClickListener(2131230843)
                .addOnClickListener(2131230883)
                .addOnClickListener(2131230845)
                .addOnClickListener(2131231015)
                .addOnClickListener(2131230922)
                .addOnClickListener(2131231393);

        // Remaining is total minus completed minus in-progress, e.g. 10 total, 3 completed, 2 in
        // progress gives 5.
        int status = item.getStatus();
        switch (status) {
            case 0:
                helper.setGone(2131230949, true);
                // upSelf is compared as the string "1"; a null or any other value takes the else
                // branch.
                if ("1".equals(item.getUpSelf())) {
                    helper.setGone(2131230909, true)
                            .setGone(2131230842, true)
                            .setGone(2131230845, true)
                            .setGone(2131230855, true)
                            .setText(2131231934, "审核：" + item.getCheckingCount())
                            .setText(2131232006, "总数：" + item.getTotalAcount() + " | 剩余：" + (item.getTotalAcount() - item.getCompleteCount() - item.getApplyCount()));
                } else {
                    helper.setGone(2131230904, true)
                            .setText(2131232006, "总数：" + item.getTotalAcount());
                }
                break;
            case 1:
                helper.setGone(2131230883, true)
                        .setText(2131232006, "总数：" + item.getTotalAcount())
                        .setGone(2131232322, true);
                String str = "";
                // Examine status 3 shows the reject reason on its own line, only when it is
                // non-empty, followed by the resubmit hint; any other examine status shows the
                // plain in-review text.
                if (item.getExamineStatus() == 3) {
                    StringBuilder stringBuilder = new StringBuilder();
                    if(!TextUtils.isEmpty(item.getCheckFailReason())){
                        stringBuilder.append("驳回原因："+item.getCheckFailReason()+"\n");
                    }
                    stringBuilder.append("任务被挂起:请撤销后按要求修改重新提交。");
                    str = stringBuilder.toString();
                } else {
                    str = "审核中";
                }
                helper.setText(2131232322, str);
                break;
            case 2:
            case 4:
            case 5:
                helper.setGone(2131230855, true)
                        .setGone(2131231031, true)
                        .setGone(2131231001, true)
                        .setText(2131231934, "审核：" + item.getCheckingCount())
                        .setText(2131232006, "进行中：" + item.getApplyCount() + " | 剩余：" + (item.getTotalAcount() - item.getCompleteCount() - item.getApplyCount()));
                // Status 4 passes true for 2131231061; statuses 2 and 5 pass true for 2131231004.
                helper.setGone(status != 2 && status != 5 ? 2131231061 : 2131231004, true);
                if (item.getAutoRefresh() == 1) {
                    helper.setText(2131232322, "自动刷新进行中").setGone(2131232322, true);
                }
                break;
            // Both branches show the reject reason text; only an upSelf of "1" adds the review
            // count.
            case 3://被驳回
                if ("1".equals(item.getUpSelf())) {
                    helper.setText(2131232322, "已驳回：" + item.getCheckFailReason())
                            .setGone(2131230949, true)
                            .setGone(2131230909, true)
                            .setGone(2131230842, true)
                            .setGone(2131230855, true)
                            .setText(2131231934, "审核：" + item.getCheckingCount())
                            .setGone(2131230845, true)
                            .setGone(2131232322, true)
                            .setText(2131232006, "总数：" + item.getTotalAcount());
                } else {
                    helper.setText(2131232322, "已驳回：" + item.getCheckFailReason())
                            .setGone(2131230904, true)
                            .setGone(2131232322, true)
                            .setGone(2131230949, true)
                            .setText(2131232006, "总数：" + item.getTotalAcount());
                }
                break;
            case 6://已下架
                helper.setGone(2131231015, true)
                        .setText(2131232322, "已下架   （下架时间：" + TimeUtil
                                .formatTimestamp(item.getOffTime(), TimeUtil.dateTimePattern) + "）")
                        .setGone(2131230904, true)
                        .setGone(2131232322, true)
                        .setGone(2131230922, true)
                        .setText(2131232006, "完成数：" + item.getCompleteCount() +
                                " | 剩余：" + (item.getTotalAcount() - item.getCompleteCount() - item.getApplyCount()));
                break;
            // An unknown status leaves every id at the false set above; title, amount and task
            // number still show.
            default:
                break;
        }
        // Runs for every status, after the switch.
        helper.setText(2131232186, "编号：" + item.getTaskNo()+" | " + item.getTagName())
                .setGone(2131232186, true);
        // Entered when either flag is 1. An expiry of 0 or less clears its text and passes false
        // for that id.
        if (item.getToped() == 1 || item.getRecommend() == 1) {
            helper.setGone(2131231570, true);
            if (item.getTopExpired() > 0) {
                helper.setText(2131232344, "置顶："
                        + TimeUtil.formatTimestamp(item.getTopExpired(), TimeUtil.shortDateTimePattern))
                        .setGone(2131232344, true);
            } else {
                helper.setText(2131232344, "").setGone(2131232344, false);
            }
            if (item.getRecommendExpired() > 0) {
                helper.setText(2131232204, "推荐："
                        + TimeUtil.formatTimestamp(item.getRecommendExpired(), TimeUtil.shortDateTimePattern))
                        .setGone(2131232204, true);
            } else {
                helper.setText(2131232204, "").setGone(2131232204, false);
            }
        }
    }

}
