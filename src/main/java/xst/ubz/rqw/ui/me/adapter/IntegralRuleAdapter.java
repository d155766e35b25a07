package xst.ubz.rqw.ui.me.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.info.me.IntegralRuleItem;
import app.util.MoneyFormat;

public class IntegralRuleAdapter extends BaseQuickAdapter<IntegralRuleItem, BaseViewHolder> {
    public IntegralRuleAdapter() {
        super(2131427602);
    }
     /**
      * Defaults to false, so scores show a minus sign until setAdd(true) is called. One sign
      * applies to every row.
      */
     boolean isAdd;
    @Override
    protected void convert(BaseViewHolder helper, IntegralRuleItem item) {
        String name=item.getName();
        // funit 2 treats the amount as money and funit 1 as a count. Any other value shows the
        // name alone.
        if(2==item.getFunit()){
            name=item.getName()+"："+ MoneyFormat.longCentsToYuan(item.getAmout())+"元";
        }else if(1==item.getFunit()){
            name=item.getName()+"："+ item.getAmout()+"次";
        }
        helper.setText(2131232329, name)
                .setText(2131232022, "备注："+item.getRemarker())
                .setText(2131232253,(isAdd?"+":"-")+item.getScores()+"分");
    }

    /**
     * Does not refresh the list; rows already bound keep their old sign until they are rebound.
     */
    public void setAdd(boolean add) {

        isAdd = add;
    }
}
