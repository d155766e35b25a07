/*
 * Recycler adapter that renders one row layout per examined submission. Each row shows the examine
 * time, the expiry time and the amount converted from cents to yuan. Every bind first hides the
 * optional parts, then shows them according to proStatus. Taps on the reason and prove buttons are
 * reported as child clicks to the adapter's child-click listener.
 */
package xst.ubz.rqw.ui.task;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.task.ExamineInfo;
import app.util.MoneyFormat;
import app.util.AppHelper;
import app.util.TimeUtil;

public class ExamineFinishAdapter extends BaseQuickAdapter<ExamineInfo, BaseViewHolder> {
    public ExamineFinishAdapter() {
        super(R.layout.item_examine_proving_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamineInfo item) {
        AppHelper.loadImage(mContext,item.getIco(), (ImageView) helper.getView(R.id.img_user_header));
        helper.setText(R.id.tvName, item.getAlias() + "(ID:" + item.getUserNo() + ")")
                .setText(R.id.tvtime,   "审核时间：" + TimeUtil.formatTimestamp(item.getExamineTime(), TimeUtil.dateTimePattern))
                .setText(R.id.tvexpiredtime, "保号过期时间：" + TimeUtil.formatTimestamp(item.getProExpiredTime(), TimeUtil.dateTimePattern))
                .setText(R.id.tvamount, "+" + MoneyFormat.longCentsToYuan(item.getAmount()) + "元");

        // Registering these ids routes their taps to the adapter's item-child click listener
        // instead of the row click.
        helper.addOnClickListener(R.id.tvreson).addOnClickListener(R.id.tvProve);
        // Everything optional is hidden first because holders are recycled and would otherwise
        // keep the visibility from a previous row.
        helper.setGone(R.id.reasonlayout,false)
                .setGone(R.id.tvexpiredtime,false)
                .setGone(R.id.tvreson,false)
                .setGone(R.id.tvProve,false);
        // proStatus 0 shows both buttons and the expiry time; statuses 1, 2 and 4 show only the
        // expiry time, and any other status leaves all of them hidden.
        if(item.getProStatus() == 0){
            helper.setGone(R.id.tvreson,true)
                    .setGone(R.id.tvProve,true)
                    .setGone(R.id.tvexpiredtime,true);
            // The reason block stays hidden when the reason text is empty.
            if(!TextUtils.isEmpty(item.getProReason()))
                helper.setText(R.id.reasonlayout, item.getProReason())
                    .setGone(R.id.reasonlayout,true);
        }else if(item.getProStatus() == 1 || item.getProStatus() == 4 ||item.getProStatus() == 2){
            helper.setGone(R.id.tvexpiredtime,true);
        }
    }

}
