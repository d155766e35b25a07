/*
 * Renders refresh-price options as a single-choice list. The row at selPosition is drawn selected,
 * each row shows its count and price, and a coupon line appears only when the option has a coupon.
 */
package xst.ubz.rqw.ui.task;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.task.RefreshPriceInfo;
import app.util.MoneyFormat;

public class BuyRefreshAdapter extends BaseQuickAdapter<RefreshPriceInfo, BaseViewHolder> {

    /**
     * Selected row index. It starts at 0, so the first option is highlighted before any choice.
     * The setter does not redraw rows, so the caller must refresh the adapter afterwards.
     */
    private int selPosition=0;

    public BuyRefreshAdapter(){
         super(R.layout.item_buy_refresh);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RefreshPriceInfo refreshPriceInfo) {

         if(selPosition==baseViewHolder.getAdapterPosition()){

             baseViewHolder.getView(R.id.tv_amount).setSelected(true);
             baseViewHolder.getView(R.id.rl_select).setSelected(true);

         }else {

             baseViewHolder.getView(R.id.tv_amount).setSelected(false);
             baseViewHolder.getView(R.id.rl_select).setSelected(false);
         }
        baseViewHolder.setText(R.id.tv_amount,refreshPriceInfo.getFtimes()+"次/"+MoneyFormat.longCentsToYuan(refreshPriceInfo.getPrice())+"元");

        // A coupon amount of zero or below hides the line. In this BaseViewHolder, setGone(id,
        // true) makes the view visible and false sets it to GONE.
        if(refreshPriceInfo.getCouponAmount()>0){
            baseViewHolder.setText(R.id.tv_coupon,"代金券抵扣"+ MoneyFormat.centsToYuan(refreshPriceInfo.getCouponAmount())+"元").setGone(R.id.tv_coupon,true);
        }else {
            baseViewHolder.setGone(R.id.tv_coupon,false);

        }
    }

    public int getSelPosition() {
        return selPosition;
    }

    public void setSelPosition(int selPosition) {
        this.selPosition = selPosition;
    }
}
