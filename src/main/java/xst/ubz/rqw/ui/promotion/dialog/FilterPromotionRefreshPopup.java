/*
 * Full-width popup listing TaskTimeModel options in a 4-column grid, where one tap picks a single
 * option. The item click hands the tapped model to the FilterLister and closes the popup. No
 * selection state is kept and there is no confirm button. Tapping the dimmed background closes the
 * popup without reporting anything.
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

import java.util.List;

import xst.ubz.rqw.R;
import app.model.task.TaskTimeModel;
import app.util.AppHelper;

public class FilterPromotionRefreshPopup extends PopupWindow {
    RecyclerView recyFilter;// 筛选View
    List<TaskTimeModel> dataList;
    View rootLayout;
    FilterAdapter mAdapter;
    Context mContext;
    FilterLister filterLister;
    public FilterPromotionRefreshPopup(Context context, List<TaskTimeModel> filterList) {
        mContext=context;
        dataList = filterList;
        View root = LayoutInflater.from(context).inflate(R.layout.popup_promotion_refresh_filter, null, false);
        recyFilter = root.findViewById(R.id.recyFilter);
        rootLayout = root.findViewById(R.id.viewBgLayout);
        // Closes without calling the listener.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(root);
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
               // getItem returns null for a position outside the data, and such a tap is ignored.
               TaskTimeModel model = mAdapter.getItem(position);
               if (null!=model){
                   // With no listener set, the tap does nothing and the popup stays open.
                   if (null!=filterLister){
                       filterLister.sure(model);
                       dismiss();
                   }
               }

            }
        });
    }

    private class FilterAdapter extends BaseQuickAdapter<TaskTimeModel, BaseViewHolder> {

        public FilterAdapter(@Nullable List<TaskTimeModel> data) {
            super(R.layout.item_select_detail, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TaskTimeModel item) {
            // Rows show only the label, because no choice is stored.
            helper.setText(R.id.tv_condtion, item.getLabel());
        }
    }

    public void setFilterLister(FilterLister filterLister) {
        this.filterLister = filterLister;
    }

    /**
     * Gets the single tapped model.
     */
    public interface FilterLister {
        void sure(TaskTimeModel model);
    }

}
