/*
 * Lists payment methods by name and marks one row as chosen through the selected state of its
 * img_sel view. selPosition starts at 0, so the first method is marked until another index is set.
 */
package xst.ubz.rqw.ui.me.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.PayMethodInfo;

public class PaySecurityMethodAdapter extends BaseQuickAdapter<PayMethodInfo, BaseViewHolder> {

    private int selPosition;

    public PaySecurityMethodAdapter() {
        super(R.layout.item_pay_security_method);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayMethodInfo item) {
        helper.setText(R.id.tv_title,item.getName());
        int pos = helper.getAdapterPosition();
        helper.getView(R.id.img_sel).setSelected(pos == selPosition);
    }

    /**
     * Stores the new index and rebinds every row so the previously marked row is cleared. An index
     * outside the list leaves no row marked.
     */
    public void setSelPosition(int selPosition) {
        this.selPosition = selPosition;
        notifyDataSetChanged();
    }
}
