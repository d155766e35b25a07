/*
 * Multi-selection adapter for a filter list. Each item's own selected flag decides whether it is
 * drawn in blue with a check mark. The adapter can clear all flags, or collect the ids of the
 * selected items.
 */
package xst.ubz.rqw.ui.task;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.task.ConditionVOs;

public class FilterTypeAdapter extends BaseQuickAdapter<ConditionVOs, BaseViewHolder> {

    public FilterTypeAdapter(@Nullable List<ConditionVOs> data) {
        super(R.layout.item_filter_type_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ConditionVOs item) {
        holder.setText(R.id.tv_type_name, item.getLabel());
        // The state comes from the item itself, so changing an item's flag needs a notify call
        // before it shows.
        if (item.isSelected()) {
            holder.setTextColor(R.id.tv_type_name, mContext.getResources().getColor(R.color.col_2C80F4)).setGone(R.id.img_check, true).setGone(R.id.layout_filter_type, true);
        } else {
            holder.setTextColor(R.id.tv_type_name, mContext.getResources().getColor(R.color.col_17171A));
            holder.getView(R.id.img_check).setVisibility(View.INVISIBLE);
            holder.getView(R.id.layout_filter_type).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 重置数据
     */
    public void reSet() {
        List<ConditionVOs> dataList = getData();
        if (dataList != null && dataList.size() > 0) {
            for (ConditionVOs item : dataList) {
                item.setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the ids of the selected items in list order, or an empty list if none are selected.
     * It also clears every item's flag without redrawing, so the rows still look selected and a
     * second call returns an empty list.
     */
    public List<String> getFilterData() {
        List<String> resultLists = new ArrayList<>();
        List<ConditionVOs> dataList = getData();
        if (dataList != null && dataList.size() > 0) {
            for (ConditionVOs item : dataList) {
                if (item.isSelected()) {
                    resultLists.add(item.getId());
                }
                item.setSelected(false);
            }
        }
        return resultLists;
    }
}
