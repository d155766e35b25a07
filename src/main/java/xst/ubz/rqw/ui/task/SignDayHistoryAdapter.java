/*
 * Binds one daily history record to a list row, filling the date heading, the completed and
 * uncompleted counts, the rewarded and unrewarded counts, and the per-person reward text. It then
 * sets two circular progress bars to percentages worked out from the same counts.
 */
package xst.ubz.rqw.ui.task;

import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.task.SignDayHistoryInfo;
import app.util.MoneyFormat;
import app.util.TimeUtil;

public class SignDayHistoryAdapter extends BaseQuickAdapter<SignDayHistoryInfo, BaseViewHolder> {
    public SignDayHistoryAdapter() {
        super(R.layout.item_sign_day_history);
    }

    @Override
    protected void convert(BaseViewHolder holder, SignDayHistoryInfo t) {
        holder.setText(R.id.tv_date, TimeUtil.formatTimestamp(t.getSettleDate(),TimeUtil.chineseDatePattern)+"的战绩")
                .setText(R.id.tv_total_cmp,""+t.getTotalCmp())
                .setText(R.id.tv_total_unCmp,""+(t.getTotalCount()-t.getTotalCmp()))
                .setText(R.id.tv_reward_cmp,""+t.getRewardCount())
                .setText(R.id.tv_reward_unCmp,""+(t.getTotalCmp()-t.getRewardCount()))
                .setText(R.id.tv_reward, Html.fromHtml(mContext.getResources().getString(R.string.sign_day_reward_yuan, MoneyFormat.longCentsToYuan(t.getPerAmout()))));

        CircularProgressBar progressBar=(CircularProgressBar)holder.getView(R.id.cp_total);
        CircularProgressBar progressBar1=(CircularProgressBar)holder.getView(R.id.cp_reward);

        // Integer percentage with a zero guard: 7 done out of 20 gives 7*100/20 = 35, and a zero
        // total would otherwise throw ArithmeticException.
        if(t.getTotalCount()!=0){
           progressBar.setProgress(t.getTotalCmp()*100/t.getTotalCount());
        }else {
            progressBar.setProgress(0);
        }

        // The reward ratio is taken against completed items, not the total: 3 rewarded out of 7
        // completed gives 300/7 = 42 after integer truncation.
        if(t.getTotalCmp()!=0){
            progressBar1.setProgress(t.getRewardCount()*100/t.getTotalCmp());
        }else {
            progressBar1.setProgress(0);
        }

    }
}
