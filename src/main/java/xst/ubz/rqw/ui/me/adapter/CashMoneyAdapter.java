/*
 * Shows a list of cash amount choices using each TaskTimeModel's label, and highlights the row at
 * selPosition with a highlight colour and the selected state. setSelPosition moves the highlight
 * and redraws every row, and getSelMoney reads the value behind the current choice.
 */
package xst.ubz.rqw.ui.me.adapter;

import xst.ubz.rqw.R;
import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.model.task.TaskTimeModel;

public class CashMoneyAdapter extends BaseQuickAdapter<TaskTimeModel, BaseViewHolder> {

    /**
     * Index of the highlighted item; it starts at 0, so the first item is selected until
     * setSelPosition changes it.
     */
    private int selPosition;
    private int isNew;

    public CashMoneyAdapter() {
        super(R.layout.item_cash_money);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, TaskTimeModel taskTimeModel) {
        // Colour and selected state are set in both branches because recycled rows must not keep
        // an earlier highlight.
        if (baseViewHolder.getAdapterPosition() == getSelPosition()) {
            baseViewHolder.setTextColor(R.id.tv_money, mContext.getResources().getColor(R.color.highlight_text));
            baseViewHolder.getView(R.id.item_cash_money).setSelected(true);
        } else {
            baseViewHolder.setTextColor(R.id.tv_money, mContext.getResources().getColor(R.color.text_normal));
            baseViewHolder.getView(R.id.item_cash_money).setSelected(false);
        }
        baseViewHolder.setText(R.id.tv_money, taskTimeModel.getLabel());
    }

    public int getSelPosition() {
        return selPosition;
    }

    public void setNew(int anew) {
        isNew = anew;
    }

    /**
     * Rebinds all rows so the old highlight is cleared and the new one drawn; an index that
     * matches no row highlights nothing.
     */
    public void setSelPosition(int selPosition) {
        this.selPosition = selPosition;
        notifyDataSetChanged();
    }

    /**
     * Returns the selected item's value, or 0 when getItem finds nothing at selPosition, for
     * example on an empty list.
     */
    public int getSelMoney() {
        if (getItem(selPosition) != null) {
            return getItem(selPosition).getValue();
        }
        return 0;
    }
}
