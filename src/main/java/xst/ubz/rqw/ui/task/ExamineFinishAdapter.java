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

/**
 * One layout for all rows. The optional parts depend on proStatus.
 */
public class ExamineFinishAdapter extends BaseQuickAdapter<ExamineInfo, BaseViewHolder> {
    public ExamineFinishAdapter() {
        super(R.layout.item_examine_proving_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamineInfo item) {
        AppHelper.loadImage(mContext,item.getIco(), (ImageView) helper.getView(R.id.img_user_header));
        helper.o(R.id.tvName, item.getAlias() + "(ID:" + item.getUserNo() + ")")
                .o(R.id.tvtime,   "审核时间：" + TimeUtil.formatTimestamp(item.getExamineTime(), TimeUtil.dateTimePattern))
                .o(R.id.tvexpiredtime, "保号过期时间：" + TimeUtil.formatTimestamp(item.getProExpiredTime(), TimeUtil.dateTimePattern))
                .o(R.id.tvamount, "+" + MoneyFormat.longCentsToYuan(item.getAmount()) + "元");

        helper.c(R.id.tvreson).c(R.id.tvProve);
        // Every optional part gets false first, because rows are reused. The branches below then
        // pass true only for what applies.
        helper.l(R.id.reasonlayout,false)
                .l(R.id.tvexpiredtime,false)
                .l(R.id.tvreson,false)
                .l(R.id.tvProve,false);
        // proStatus 0 turns on the reason, prove and expiry views. The reason layout is added only
        // when a reason text exists.
        if(item.getProStatus() == 0){
            helper.l(R.id.tvreson,true)
                    .l(R.id.tvProve,true)
                    .l(R.id.tvexpiredtime,true);
            if(!TextUtils.isEmpty(item.getProReason()))
                helper.o(R.id.reasonlayout, item.getProReason())
                    .l(R.id.reasonlayout,true);
        }else if(item.getProStatus() == 1 || item.getProStatus() == 4 ||item.getProStatus() == 2){
            helper.l(R.id.tvexpiredtime,true);
        }
    }

}
