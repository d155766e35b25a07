/*
 * Lists score rules as a title, a remark and a signed score; the flag set by setAdd picks one sign
 * for every row.
 */
package xst.ubz.rqw.ui.me.adapter;

import xst.ubz.rqw.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.info.me.IntegralRuleItem;
import app.util.MoneyFormat;

public class IntegralRuleAdapter extends BaseQuickAdapter<IntegralRuleItem, BaseViewHolder> {
    public IntegralRuleAdapter() {
        super(R.layout.item_integral_rule);
    }
     /**
      * Defaults to false, so rows show "-" until setAdd(true); only rows bound after the change
      * use the new sign.
      */
     boolean isAdd;
    @Override
    protected void convert(BaseViewHolder helper, IntegralRuleItem item) {
        String name=item.getName();
        // Funit 2 appends the amount converted from cents to yuan with "元", funit 1 appends the
        // raw amount with "次", and any other unit leaves the bare name. Example: funit 1 with
        // amount 3 gives the name followed by "：3次".
        if(2==item.getFunit()){
            name=item.getName()+"："+ MoneyFormat.longCentsToYuan(item.getAmout())+"元";
        }else if(1==item.getFunit()){
            name=item.getName()+"："+ item.getAmout()+"次";
        }
        helper.setText(R.id.tv_title, name)
                .setText(R.id.tv_detail, "备注："+item.getRemarker())
                .setText(R.id.tv_score,(isAdd?"+":"-")+item.getScores()+"分");
    }

    public void setAdd(boolean add) {

        isAdd = add;
    }
}
