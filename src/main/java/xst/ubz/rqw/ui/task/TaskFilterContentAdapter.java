/*
 * Renders filter options as selectable chips and tracks the selection in two parallel lists:
 * selList holds option values and selConditionVOs holds the option objects. Each bind recomputes
 * an item's selected state from selList, so a list set through setSelList shows on the next
 * redraw. Clicks toggle through addItem or removeItem, which report the updated list to whichever
 * listener the constructor received, together with the stored position. In radio mode adding
 * clears the earlier selection first.
 */
package xst.ubz.rqw.ui.task;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.task.ConditionVOs;
import app.util.AppHelper;

public class TaskFilterContentAdapter extends BaseQuickAdapter<ConditionVOs, BaseViewHolder> {

    public boolean isRadio;//是否单选
    public ArrayList<String> selList = new ArrayList<>();//用于选中的数据进行封装
    public ArrayList<ConditionVOs> selConditionVOs = new ArrayList<>();//用于选中的数据进行封装
    private SelItemListener listener;
    private AddSelItemListener addSelItemListener;
    /**
     * Passed back to the callbacks; 0 when built with a constructor that does not take it.
     */
    private int position;//回调时带回的位置
    /**
     * When false, rows are bound without a click listener.
     */
    public boolean isEnable = true;

    public TaskFilterContentAdapter(List<ConditionVOs> data, SelItemListener listener, int position) {
        super(R.layout.item_filter_choice, data);
        this.listener = listener;
        this.position = position;
    }

    public TaskFilterContentAdapter(List<ConditionVOs> data, AddSelItemListener itemListener) {
        super(R.layout.item_filter_choice, data);
        this.addSelItemListener = itemListener;
    }

    public TaskFilterContentAdapter(List<ConditionVOs> data, SelItemListener listener) {
        super(R.layout.item_filter_choice, data);
        this.listener = listener;
    }

    public void setRadio(boolean isRadio) {
        this.isRadio = isRadio;
    }

    @Override
    protected void convert(BaseViewHolder helper, ConditionVOs item) {
        TextView view = helper.getView(R.id.tv_title);
        view.setText(item.getLabel());
        // Selection comes from selList by value, and the item's flag is overwritten here so the
        // click handler reads the current state.
        boolean isExit = isExist(item.getValue());
        view.setSelected(isExit); //被选中设置背景橙色
        item.setSelected(isExit); //被选中设置true
        if(isEnable){
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean isSelect = item.isSelected();
                    item.getValue();
                    if (isSelect) {
                        removeItem(item);
                    } else {
                        addItem(item);
                    }
                    // A full refresh is needed because in radio mode another row may have just
                    // lost its selection.
                    notifyDataSetChanged();
                }
            });
        } else {
            helper.itemView.setOnClickListener(null);
        }
        // The cancel-crowd label is visible only for the option with id "60" while the isCrowdShow
        // preference is 0, which is also its default.
        int isCancel = AppHelper.getIntPref("isCrowdShow",0);
        if("60".equals(item.getId()) && isCancel ==0){
            helper.setGone(R.id.tv_cancel_crowd,true);
        }else{
            helper.setGone(R.id.tv_cancel_crowd,false);
        }

    }

    /**
     * Linear scan comparing values with equals; a null selList is replaced by an empty list and
     * reports false.
     */
    public boolean isExist(String value) {
        if (selList != null) {//是否存在
            for (int i = 0; i < selList.size(); i++) {
                if (selList.get(i).equals(value)) {
                    return true;
                }
            }
        } else {
            selList = new ArrayList<>();
        }
        return false;
    }

    /**
     * Example: in radio mode with A selected, adding B clears both lists, leaving selList as [B].
     */
    public void addItem(ConditionVOs vos) {//添加
        if (isRadio) {
            selList.clear();
            if (null != selConditionVOs && selConditionVOs.size() > 0) {
                selConditionVOs.clear();
            }
        }
        // No duplicate check here; the click handler only calls addItem for an item not yet
        // selected.
        selList.add(vos.getValue());
        if (null == selConditionVOs) {
            selConditionVOs = new ArrayList<>();
        }
        selConditionVOs.add(vos);
        if (null != listener) {
            listener.itemCallBack(selList, position);
        }
        if (null != addSelItemListener) {
            addSelItemListener.itemCallBack(selConditionVOs, position);
        }
    }

    public void removeItem(ConditionVOs vos) {//删除
        // Removes the first matching value from selList and the matching object from
        // selConditionVOs.
        selList.remove(vos.getValue());
        if (null != selConditionVOs && selConditionVOs.size() > 0) {
            selConditionVOs.remove(vos);
        }
        if (null != listener) {
            listener.itemCallBack(selList, position);
        }
        if (null != addSelItemListener) {
            addSelItemListener.itemCallBack(selConditionVOs, position);
        }
    }

    public interface SelItemListener {
        void itemCallBack(ArrayList<String> strList, int position);//用于选中的数据进行封装
    }

    public interface AddSelItemListener {
        void itemCallBack(ArrayList<ConditionVOs> array, int position);//用于选中的数据进行封装
    }

    /**
     * Stores the caller's list itself, so later adds and removes change that list.
     */
    public void setSelList(ArrayList<String> selList) {
        this.selList = selList;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }
}
