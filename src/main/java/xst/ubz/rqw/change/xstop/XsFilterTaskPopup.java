/*
 * Shows a list of TaskTimeModel choices as a full-width popup and reports the picked one through
 * FilterLister. Tapping an item passes the popup's type, the item's value and its label to sure,
 * then dismisses; tapping root_layout dismisses without a choice. The listener may be set after
 * construction, since it is only read at tap time.
 */
package xst.ubz.rqw.change.xstop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import xst.ubz.rqw.R;
import app.model.task.TaskTimeModel;
import app.util.AppHelper;

public class XsFilterTaskPopup extends PopupWindow {
    Context mContext;
    XsFilterAdapter mAdapter;
    List<TaskTimeModel> dataList;
    RecyclerView recyFilter;
    View rootLayout;
    FilterLister filterLister;
    /**
     * Passed back unchanged in every sure call so one listener can tell several popups apart.
     */
    int type;
    public XsFilterTaskPopup(Context context, List<TaskTimeModel> list, int type) {
        mContext = context;
        dataList = list;
        this.type = type;
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_xs_filter_task, null, false);
        recyFilter = contentView.findViewById(R.id.recy_filter_task);
        rootLayout = contentView.findViewById(R.id.root_layout);
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        setContentView(contentView);
        initAdapter();
        // Height is the screen height minus the pixels for 120 dp, e.g. a 1920-pixel screen where
        // dpToPx gives 360 yields 1560.
        setHeight(AppHelper.getScreenHeight(mContext) - AppHelper.dpToPx(mContext,120.0F));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The half-transparent black background dims what lies behind the list; outside touch plus
        // focus lets a tap outside or the back key close the popup.
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(true);

    }
    private void initAdapter(){
        recyFilter.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mAdapter = new XsFilterAdapter(dataList);
        recyFilter.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TaskTimeModel data = mAdapter.getItem(position);
                // With no listener set, a tap only dismisses.
                if(filterLister != null){
                    filterLister.sure(type,data.getValue(),data.getLabel());
                }
                dismiss();
            }
        });
    }

    public void setFilterLister(FilterLister filterLister) {
        this.filterLister = filterLister;
    }

    private class XsFilterAdapter extends BaseQuickAdapter<TaskTimeModel, BaseViewHolder> {
        public XsFilterAdapter(@Nullable List<TaskTimeModel> data) {
            super(R.layout.item_xs_text, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TaskTimeModel item) {
            // Each row shows only the label; the value travels only through the listener.
            helper.setText(R.id.tv_type,item.getLabel());
        }

    }
    public interface FilterLister{
        public void sure(int type,int value,String name);
    }
}
