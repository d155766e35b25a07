/*
 * Lists payment methods with a Glide-loaded icon and name, and tracks one chosen row. Selection is
 * shown through img_sel's selected state. getPayItem returns the data item at the stored index,
 * which defaults to 0, so the first method counts as chosen until setSelPosition is called.
 */
package xst.ubz.rqw.ui.me.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.PayMethodInfo;

public class PayTaskMethodAdapter extends BaseQuickAdapter<PayMethodInfo, BaseViewHolder> {

    private int selPosition;

    public PayTaskMethodAdapter() {
        super(R.layout.item_pay_task_method);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayMethodInfo item) {
        Glide.with(mContext).load(item.getIco()).into((ImageView) helper.getView(R.id.img_pay_ico));
        helper.setText(R.id.tv_title,item.getName());
        // Compares the layout position with the stored index, which getPayItem also uses as a data
        // index.
        int pos = helper.getLayoutPosition();
        helper.getView(R.id.img_sel).setSelected(pos == selPosition);
    }

    public PayMethodInfo getPayItem() {
        return getItem(selPosition);
    }

    /**
     * Rebinds all rows so only the row at the new index stays marked.
     */
    public void setSelPosition(int selPosition) {
        this.selPosition = selPosition;
        notifyDataSetChanged();
    }
}
