package xst.ubz.rqw.ui.me.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import xst.ubz.rqw.info.me.UserTrans;
import app.util.MoneyFormat;
import app.util.ImageLoader2;
import app.util.TimeUtil;

/**
 * Shows one transaction per row. The sign and colour of the amount depend on inflag.
 */
public class BillAdapter extends BaseQuickAdapter<UserTrans, BaseViewHolder> {
    public BillAdapter(List<UserTrans> data) {
        super(2131427461, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserTrans item) {
        helper.setText(2131231966, item.getTypeName())
                .setText(2131231967, MoneyFormat.boxedCentsToYuan(item.getBalance()))
                .setText(2131231963, TimeUtil.formatTimestamp(item.getSubTime(), TimeUtil.chineseMonthDayMinutePattern));
        //判断交易状态
        helper.setText(2131231965, item.getStatusName());
        // Only inflag 1 counts as income. Every other value, including unknown ones, is shown with
        // a minus sign.
        if (1 == item.getInflag()) {

            helper.setText(2131231964, "+" + MoneyFormat.boxedCentsToYuan(item.getAmount())).setTextColor(2131231964, mContext.getResources().getColor(2131034182));
        } else {
            helper.setText(2131231964, "-" + MoneyFormat.boxedCentsToYuan(item.getAmount())).setTextColor(2131231964, mContext.getResources().getColor(2131034181));
        }
        // Only the pair status 0 and inflag 0 takes this branch; every other combination takes the
        // else.
        if(item.getStatus()==0&&item.getInflag()==0){
           helper.setGone(2131230883,true).addOnClickListener(2131230883);
        }else {
            helper.setGone(2131230883,false);
        }
        //加载ico
        ImageLoader2.loadImageWithPlaceholder(mContext, item.getTypeIco(), (ImageView) helper.getView(2131231285));
    }


}
