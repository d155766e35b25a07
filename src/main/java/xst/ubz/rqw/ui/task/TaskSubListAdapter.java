/*
 * Binds one submission record per row: a circle-cropped avatar, the alias with the user number,
 * the sign-up time, an optional review time and a colored status label. Both times are formatted
 * with TimeUtil's date-time pattern. Each status code maps to one label text and one color.
 */
package xst.ubz.rqw.ui.task;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.task.ExamineInfo;
import app.util.TimeUtil;
import xst.ubz.rqw.widget.CircleCropTransform;

public class TaskSubListAdapter extends BaseQuickAdapter<ExamineInfo, BaseViewHolder> {


    public TaskSubListAdapter() {
        super(R.layout.submit_list_item);
    }


    @Override
    protected void convert(BaseViewHolder helper, ExamineInfo item) {
        // Both crop transforms are applied to the avatar, and the head placeholder shows while
        // loading and again if loading fails.
        com.bumptech.glide.Glide.with(mContext).
                load(item.getIco())
                .transform(new CircleCropTransform(mContext), new com.bumptech.glide.load.resource.bitmap.CenterCrop())
                .placeholder(R.mipmap.head_placeholder)
                .error(R.mipmap.head_placeholder)
                .into((ImageView)helper.getView(R.id.icon_image));

        helper.setText(R.id.tv_name,item.getAlias()+"(ID:"+item.getUserNo()+")")
              .setText(R.id.tv_time_claim,"报名时间："+ TimeUtil.formatTimestamp(item.getClaimTime(),TimeUtil.dateTimePattern));

        // The review-time row shows only for a value above 10; otherwise it is hidden. Both
        // branches set it because rows are reused.
        if (item.getExamineTime() > 10) {
            helper.setGone(R.id.tv_exam_time,true);
            helper.setText(R.id.tv_exam_time, "审核时间："+ TimeUtil.formatTimestamp(item.getExamineTime(), TimeUtil.dateTimePattern));
        }else{
            helper.setGone(R.id.tv_exam_time,false);
        }

        // Codes 1 and 4 (under review, under appeal) use the theme color; 2 and 3 (completed,
        // rejected) use the base text color; 100 (expired) uses the fail color. Any other code,
        // including 0, is labeled abandoned.
        switch (item.getStatus()) {
            case 1:
                helper.setText(R.id.btn_exam_status, "审核中").
                        setTextColor(R.id.btn_exam_status, mContext.getResources().getColor(R.color.base_theme_color));
                break;
            case 2:
                helper.setText(R.id.btn_exam_status, "已完成").
                        setTextColor(R.id.btn_exam_status, mContext.getResources().getColor(R.color.base_text_color));
                break;
            case 3:
                helper.setText(R.id.btn_exam_status, "已驳回").
                        setTextColor(R.id.btn_exam_status, mContext.getResources().getColor(R.color.base_text_color));
                break;
            case 4:
                helper.setText(R.id.btn_exam_status, "申诉中").
                        setTextColor(R.id.btn_exam_status, mContext.getResources().getColor(R.color.base_theme_color));
                break;
            case 100:
                helper.setText(R.id.btn_exam_status, "已过期").
                        setTextColor(R.id.btn_exam_status, mContext.getResources().getColor(R.color.base_fail_color));
                break;
            default:
                helper.setText(R.id.btn_exam_status, "已放弃").
                        setTextColor(R.id.btn_exam_status,
                                mContext.getResources().getColor(R.color.task_list_status_color));
                break;
        }
    }
}
