package xst.ubz.rqw.ui.task;

import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.b_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.task.TaskWelfareInfo;
import app.util.MoneyFormat;

/**
 * Task rows for the new-user screen. Reward -1 means not done, 0 means claimable and 1 means
 * claimed.
 */
public class NewPeopleTaskAdapter extends BaseQuickAdapter<TaskWelfareInfo, BaseViewHolder> {

    public NewPeopleTaskAdapter() {
        super(R.layout.layout_item_task_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskWelfareInfo item) {
        helper.o(R.id.tv_title, item.getName() + "（")
                .o(R.id.tv_task_des, MoneyFormat.longCentsToYuan(item.getAmount()) + "元");
        b_2.t(mContext).t(item.getIco()).w0((ImageView) helper.h(R.id.iv_icon));
        // Any other reward value leaves the state label as a recycled row last had it.
        switch (item.getReward()) {
            case -1:
                // rtype 6 asks the user to log in rather than to complete the task.
                helper.o(R.id.text_state, 6 == item.getRtype() ? "去登录" : "去完成")
                        .p(R.id.text_state, Color.parseColor("#FF6148"))
                        .k(R.id.text_state, R.drawable.shape_corner4_stroke_red);
                break;
            case 0:
                helper.o(R.id.text_state, "领取奖励")
                        .k(R.id.text_state, R.drawable.shape_round_red3)
                        .p(R.id.text_state, mContext.getResources().getColor(R.color.white));
                break;
            case 1:
                helper.o(R.id.text_state, "已领奖")
                        .k(R.id.text_state, R.drawable.shape_round_red_stroke)
                        .p(R.id.text_state, mContext.getResources().getColor(R.color.white));
                break;
        }
        // Progress shows as done over total, e.g. "2 /5". Otherwise the counts are blanked so a
        // recycled row keeps no old numbers.
        if (item.getTaskCount() > 0) {
            helper.o(R.id.tv_remark, "已完成：")
                    .o(R.id.tv_cmp_count, item.getCmpCount() + " ")
                    .o(R.id.tv_task_count, "/" + item.getTaskCount());
        } else {
            helper.o(R.id.tv_remark, item.getRemarker())
                    .o(R.id.tv_cmp_count, "")
                    .o(R.id.tv_task_count, "");
        }
    }
}
