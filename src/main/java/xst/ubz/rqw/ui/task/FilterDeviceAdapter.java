/*
 * Single-selection adapter for a filter list. The chosen item is kept as one value string in the
 * adapter rather than as a flag on the items. An item is drawn highlighted with a check mark when
 * its value equals that string.
 */
package xst.ubz.rqw.ui.task;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.task.ConditionVOs;

public class FilterDeviceAdapter extends BaseQuickAdapter<ConditionVOs, BaseViewHolder> {
    /**
     * An empty string means nothing is selected.
     */
    private String selDeviceId = "";

    public FilterDeviceAdapter(@Nullable List<ConditionVOs> data) {
        super(R.layout.item_filter_type_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ConditionVOs item) {
        holder.setText(R.id.tv_type_name, item.getLabel());
        boolean isSelected = false;
        // Compares against item.getValue(), not item.getId(), so callers must pass the value field
        // to setSelDeviceId.
        if (!TextUtils.isEmpty(selDeviceId) && selDeviceId.equals(item.getValue())) {//已经选中
            isSelected = true;
        }
        if (isSelected) {
            // Blue text and visible check and highlight layout for the chosen row. Other rows use
            // INVISIBLE, which keeps their layout size.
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
        selDeviceId = "";
        notifyDataSetChanged();
    }

    public String getSelDeviceId() {
        return selDeviceId;
    }

    /**
     * Redraws the whole list, since the previously selected row is not tracked.
     */
    public void setSelDeviceId(String selDeviceId) {
        this.selDeviceId = selDeviceId;
        notifyDataSetChanged();
    }
}
