/*
 * Fills one bill row per UserTrans from the item_bill layout: type name, balance, formatted submit
 * time, status text, a signed amount, an optional cancel button and a type icon. Both amount and
 * balance go through MoneyFormat.boxedCentsToYuan before display.
 */
package xst.ubz.rqw.ui.me.adapter;

import xst.ubz.rqw.R;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import xst.ubz.rqw.info.me.UserTrans;
import app.util.MoneyFormat;
import app.util.ImageLoader2;
import app.util.TimeUtil;

public class BillAdapter extends BaseQuickAdapter<UserTrans, BaseViewHolder> {
    public BillAdapter(List<UserTrans> data) {
        super(R.layout.item_bill, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserTrans item) {
        helper.setText(R.id.tv_bill_item_title, item.getTypeName())
                .setText(R.id.tv_bill_item_widthdrw, MoneyFormat.boxedCentsToYuan(item.getBalance()))
                .setText(R.id.tv_bill_item_data, TimeUtil.formatTimestamp(item.getSubTime(), TimeUtil.chineseMonthDayMinutePattern));
        //判断交易状态
        helper.setText(R.id.tv_bill_item_status, item.getStatusName());
        // Inflag 1 counts as incoming and shows "+" in orange. Every other value, including 0,
        // shows "-" in the normal text colour. Example: inflag 1 with an amount the formatter
        // renders as 12.50 shows "+12.50".
        if (1 == item.getInflag()) {

            helper.setText(R.id.tv_bill_item_money, "+" + MoneyFormat.boxedCentsToYuan(item.getAmount())).setTextColor(R.id.tv_bill_item_money, mContext.getResources().getColor(R.color.text_orange));
        } else {
            helper.setText(R.id.tv_bill_item_money, "-" + MoneyFormat.boxedCentsToYuan(item.getAmount())).setTextColor(R.id.tv_bill_item_money, mContext.getResources().getColor(R.color.text_normal));
        }
        // The cancel button is visible only when status is 0 and inflag is 0, and it is registered
        // as a child click so the adapter's child-click listener gets its taps. Each branch sets
        // visibility explicitly because rows are recycled, and a reused row could otherwise still
        // show the button.
        if(item.getStatus()==0&&item.getInflag()==0){
           helper.setGone(R.id.btn_cancel,true).addOnClickListener(R.id.btn_cancel);
        }else {
            helper.setGone(R.id.btn_cancel,false);
        }
        //加载ico
        ImageLoader2.loadImageWithPlaceholder(mContext, item.getTypeIco(), (ImageView) helper.getView(R.id.img_bill_type));
    }


}
