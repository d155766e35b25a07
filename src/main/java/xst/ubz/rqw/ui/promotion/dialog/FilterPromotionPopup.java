/*
 * Full-width popup with a 4-column grid of TaskTimeModel options where any number of cells can be
 * toggled. Tapping a cell flips the selected flag on a model in the list the caller passed in.
 * Reset clears all flags. Confirm dismisses, collects the values of the selected models, clears
 * every flag and hands the values to the FilterLister. setFilterData preselects models from a list
 * of values. Because the models are edited in place, the selection lives in the caller's list
 * rather than in the popup.
 */
package xst.ubz.rqw.ui.promotion.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import xst.ubz.rqw.R;
import app.model.task.TaskTimeModel;
import app.util.AppHelper;

public class FilterPromotionPopup extends PopupWindow {
    RecyclerView recyFilter;// 筛选View
    /**
     * This is the caller's own list, and the selected flags are written into it.
     */
    List<TaskTimeModel> dataList;
    View rootLayout;
    FilterAdapter mAdapter;
    Context mContext;
    FilterLister filterLister;
    public FilterPromotionPopup(Context context, List<TaskTimeModel> filterList) {
        mContext=context;
        dataList = filterList;
        View root = LayoutInflater.from(context).inflate(R.layout.popup_promotion_filter, null, false);
        recyFilter = root.findViewById(R.id.recyFilter);
        // Tapping the dimmed background closes the popup without reporting anything.
        rootLayout = root.findViewById(R.id.viewBgLayout);
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.findViewById(R.id.tv_passin_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears every flag but keeps the popup open.
                if (null!=mAdapter){
                    mAdapter.reSet();
                }
            }
        });
        root.findViewById(R.id.tv_passin_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses before reporting. getFilterData also clears every flag, so the next
                // showing starts empty unless setFilterData is called again.
                dismiss();
                if (filterLister!=null){
                    filterLister.sure(mAdapter.getFilterData());
                }
            }
        });
        setContentView(root);
        // initAdapter needs recyFilter, so it must run after the lookup above.
        initAdapter();

        // The height is the screen height minus 120dp in pixels. For example, at density 3 on a
        // 2340 px screen, this gives 2340 - 360 = 1980 px.
        setHeight(AppHelper.getScreenHeight(context)-AppHelper.dpToPx(mContext,120F));//设置PopupWindow页面的高度
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000"))); // 设置弹窗的背景颜色

        // Together with setFocusable below, a tap outside or the back key also dismisses the
        // popup.
        setOutsideTouchable(true); // 设置点击外部窗体，即dismiss弹窗
        setTouchable(true);

        setFocusable(true);


    }

    private void initAdapter() {
        recyFilter.setLayoutManager(new GridLayoutManager(mContext,4));
        mAdapter = new FilterAdapter(dataList);
        recyFilter.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TaskTimeModel dr = (TaskTimeModel) adapter.getItem(position);
                // Toggles the tapped model, then rebinds all rows so its colour and markers follow
                // the new flag.
                dr.setSelected(!dr.isSelected());
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    public void setFilterData(List<Integer> selList){
        // Marks each model whose value appears in selList and never clears a flag, so earlier
        // selections remain. A null or empty selList skips both the marking and the refresh.
        if (dataList!=null&&selList!=null&&selList.size()>0){
            for (TaskTimeModel model:dataList) {
                for (Integer value:selList) {
                    if (value==model.getValue()){
                        model.setSelected(true);
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }
    private class FilterAdapter extends BaseQuickAdapter<TaskTimeModel, BaseViewHolder> {

        public FilterAdapter(@Nullable List<TaskTimeModel> data) {
            super(R.layout.item_select_detail, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TaskTimeModel item) {
            helper.setText(R.id.tv_condtion, item.getLabel());
            // Selected rows use text_red and show both marker images. Other rows hide the markers
            // with INVISIBLE, so they keep their space.
            if (item.isSelected()) {
                helper.setTextColor(R.id.tv_condtion, mContext.getResources().getColor(R.color.text_red));
                helper.setGone(R.id.iv_choose,true);
                helper.setGone(R.id.ivSelInc,true);
            } else {
                helper.setTextColor(R.id.tv_condtion, mContext.getResources().getColor(R.color.filter_selected_text));
                helper.getView(R.id.iv_choose).setVisibility(View.INVISIBLE);
                helper.getView(R.id.ivSelInc).setVisibility(View.INVISIBLE);
            }
        }
        /**
         * Reads and resets in one pass. For example, values 1, 2, 3 with 1 and 3 selected give [1,
         * 3] and leave all three unselected.
         */
        public List<Integer> getFilterData(){
            List<Integer> filterInt = new ArrayList<>();
            List<TaskTimeModel> data = getData();
            if (data!=null&&data.size()>0){
                for (TaskTimeModel model:data) {
                    if (model.isSelected()){
                        filterInt.add(model.getValue());
                    }
                    model.setSelected(false);//恢复默认
                }
            }
            return filterInt;
        }

        /**
         * An empty list still triggers a refresh.
         */
        public void reSet(){
            List<TaskTimeModel> data = getData();
            if (data!=null&&data.size()>0){
                for (TaskTimeModel model:data) {
                    model.setSelected(false);//恢复默认
                }
            }
            notifyDataSetChanged();
        }
    }

    public void setFilterLister(FilterLister filterLister) {
        this.filterLister = filterLister;
    }

    /**
     * Receives the selected values, which form an empty list when nothing was chosen.
     */
    public interface FilterLister {
        void sure(List<Integer> filterInt);
    }

}
