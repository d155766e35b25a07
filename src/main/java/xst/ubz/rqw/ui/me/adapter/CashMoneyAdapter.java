package xst.ubz.rqw.ui.me.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.model.task.TaskTimeModel;

public class CashMoneyAdapter extends BaseQuickAdapter<TaskTimeModel, BaseViewHolder> {

    /**
     * Starts at 0, so the first item counts as selected until setSelPosition is called.
     */
    private int selPosition;
    private int isNew;

    public CashMoneyAdapter() {
        super(2131427622);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, TaskTimeModel taskTimeModel) {
        if (baseViewHolder.getAdapterPosition() == getSelPosition()) {
            baseViewHolder.setTextColor(2131232127, mContext.getResources().getColor(2131034155));
            baseViewHolder.getView(2131231392).setSelected(true);
        } else {
            baseViewHolder.setTextColor(2131232127, mContext.getResources().getColor(2131034181));
            baseViewHolder.getView(2131231392).setSelected(false);
        }
        baseViewHolder.setText(2131232127, taskTimeModel.getLabel());
    }

    public int getSelPosition() {
        return selPosition;
    }

    public void setNew(int anew) {
        isNew = anew;
    }

    /**
     * Rebinds every row so that both the old and the new selection redraw.
     */
    public void setSelPosition(int selPosition) {
        this.selPosition = selPosition;
        notifyDataSetChanged();
    }

    /**
     * Returns 0 when getItem yields nothing at the selected position, for example on an empty
     * list.
     */
    public int getSelMoney() {
        if (getItem(selPosition) != null) {
            return getItem(selPosition).getValue();
        }
        return 0;
    }
}
