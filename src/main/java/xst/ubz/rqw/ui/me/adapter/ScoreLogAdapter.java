/*
 * Shows score history rows. Each row has the remark, the submit time in the month-day-minute
 * pattern, and the score signed and coloured by its direction.
 */
package xst.ubz.rqw.ui.me.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.me.ScoreInfo;
import app.util.TimeUtil;

/**
 * Description: score log adapter
 */
public class ScoreLogAdapter extends BaseQuickAdapter<ScoreInfo, BaseViewHolder> {
    public ScoreLogAdapter() {
        super(R.layout.item_score_log);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScoreInfo item) {
        helper.setText(R.id.tv_title,item.getRemarker())
                .setText(R.id.tv_time,TimeUtil.formatTimestamp(item.getSubTime(), TimeUtil.chineseMonthDayMinutePattern));
        // Only inFlag 1 counts as a gain, shown as "+20" in tab_color. Any other value, including
        // 0, is shown as "-20" in base_color.
        if (item.getInFlag() == 1) {
            helper.setText(R.id.tv_score, "+" + item.getScores()).setTextColor(R.id.tv_score, mContext.getResources().getColor(R.color.tab_color));
        } else {
            helper.setText(R.id.tv_score, "-" + item.getScores()).setTextColor(R.id.tv_score, mContext.getResources().getColor(R.color.base_color));
        }
    }
}
