/*
 * Bottom-aligned multi-select dialog over a list of TaskTimeModel options. The caller passes the
 * list and a FilterItem callback, and may set a title with setTitleStr before the dialog is first
 * shown, because onCreate applies the title once. Tapping a cell flips its selected flag in the
 * caller's list. Confirm passes the whole list, both selected and unselected items, to the
 * callback and closes the dialog only if at least one item is selected. Otherwise it shows a toast
 * built from the title.
 */
package xst.ubz.rqw.ui.promotion.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import xst.ubz.rqw.R;
import app.model.task.TaskTimeModel;
import app.util.AppHelper;

public class FilterPtPbDg extends Dialog {
   List<TaskTimeModel> filterList;
    FilterPtPbAdapter mAdapter;
    FilterItem listener;
    Context context;
    String titleStr ;
    @BindView(R.id.rcy_filter)
    RecyclerView rcy_filter;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    public FilterPtPbDg(@NonNull Context context, List<TaskTimeModel> filterList, FilterItem listener) {
        super(context, R.style.WheelViewDialog);
        this.context=context;
        this.filterList=filterList;
        this.listener=listener;
    }

    /**
     * Stops at the first selected model; an empty list gives false.
     */
    private boolean isSel(){
        boolean selFlag = false;
        List<TaskTimeModel> list = mAdapter.getData();
        if (list!=null&&list.size()>0){
            for (TaskTimeModel model:list) {
                if (model.isSelected()){
                    selFlag=true;
                    break;
                }
            }
        }
        return selFlag;
    }

    @OnClick(R.id.btn_confirm)
    public void onClick(View v) {
        if (isSel()){
            if (null!=listener){
                // The full list is passed, so the receiver must check isSelected on each item.
                listener.OnItem(mAdapter.getData());
            }
            dismiss();
        }else {
            AppHelper.showToast("请选择"+titleStr);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ptpb_filter);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams lp = window.getAttributes();
        // Offsets the window -20 px from the bottom edge, and sets its width to the full display
        // width in pixels.
        lp.y = -20;
        lp.x=0;
        lp.width = getContext().getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(lp);

        // bind must follow setContentView so that the views exist. Until this line, rcy_filter and
        // tvTitle are null.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);

        // Keeps the layout's own title text when no title was set.
        if (!TextUtils.isEmpty(titleStr)){
            tvTitle.setText(titleStr);
        }
        rcy_filter.setLayoutManager(new GridLayoutManager(context,4));
        mAdapter = new FilterPtPbAdapter(filterList);
        rcy_filter.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TaskTimeModel item = mAdapter.getItem(position);
                if (item != null) {
                    // A null item is skipped, but the list is still refreshed.
                    item.setSelected(!item.isSelected());
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }
    public void setTitleStr(String titleStr) {
        this.titleStr = titleStr;
    }

    public interface FilterItem{
        void OnItem( List<TaskTimeModel> list);
    }
}
