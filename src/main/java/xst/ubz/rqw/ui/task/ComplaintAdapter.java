/*
 * Lists complaint reasons as numbered rows and shows a check mark only on the row at selPosition.
 */
package xst.ubz.rqw.ui.task;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.R;
import app.model.task.TaskTimeModel;

public class ComplaintAdapter extends BaseQuickAdapter<TaskTimeModel,BaseViewHolder> {

    /**
     * Defaults to 0, so the first row is checked until setSelPosition is called. The setter does
     * not redraw rows by itself.
     */
    private int selPosition;
    public ComplaintAdapter(){
        super(R.layout.item_complaint);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TaskTimeModel taskTimeModel) {
        // Shows a 1-based index, so position 0 reads "1" and position 4 reads "5".
        baseViewHolder.setText(R.id.tv_status,""+(baseViewHolder.getAdapterPosition()+1))
                .setText(R.id.tv_title,taskTimeModel.getLabel());

        if(selPosition==baseViewHolder.getAdapterPosition()){
            baseViewHolder.setVisible(R.id.iv_check,true);
        }else {
            baseViewHolder.setVisible(R.id.iv_check,false);

        }


    }

    public int getSelPosition() {
        return selPosition;
    }

    public void setSelPosition(int selPosition) {
        this.selPosition = selPosition;
    }
}
