/*
 * Shows a popup 250dp wide and 150dp tall, below the parent view and shifted 5dp left and 2dp up.
 * It holds a two-column grid of step types, each cell showing a name and a Glide-loaded icon. The
 * constructor inflates the layout, builds the grid and shows the popup, so the caller gets a
 * window that is already visible. A tap on a cell hands that cell's StepTypeInfo to the listener
 * given through setItemListener, if one is set.
 */
package xst.ubz.rqw.widget.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.task.StepTypeInfo;
import app.util.AppHelper;

public class StepPopupWindow extends PopupWindow {
    Context context;
    List<StepTypeInfo> steps;
    StepSelectListener itemListener;
    RecyclerView recyclerView;
    StepPopupAdapter adapter;

    public StepPopupWindow(Context context, List<StepTypeInfo> steps, View parent) {
        this.context = context;
        this.steps = steps;
        View adapterView = LayoutInflater.from(context).inflate(R.layout.step_popup_window, null, false);
        recyclerView = adapterView.findViewById(R.id.recyclerView);
        setContentView(adapterView);

        int[] location = new int[2];
        parent.getLocationOnScreen(location);

        setHeight(AppHelper.dpToPx(context, 150));
        setWidth(AppHelper.dpToPx(context, 250));

        // Must run after recyclerView is found and steps is stored, because it reads both.
        setupRecyclerView();

        // 设置背景颜色变透明
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // 设置可触摸弹出框以外的区域
        setOutsideTouchable(true);
        // 设置可点击
        setTouchable(true);

        int xOff = (AppHelper.getScreenWidth(context) - AppHelper.dpToPx(context, 250)) / 2;
        // 显示弹出窗口
        this.showAsDropDown(parent, -AppHelper.dpToPx(context, 5), -AppHelper.dpToPx(context, 2));
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        adapter = new StepPopupAdapter(steps);
        recyclerView.setAdapter(adapter);
        // itemListener is read at tap time, so a listener set after the constructor returns still
        // gets taps; with no listener set, taps do nothing.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (itemListener != null) {
                    itemListener.itemOnclick((StepTypeInfo) adapter.getItem(position));
                }
            }
        });

    }

    public void setItemListener(StepSelectListener itemListener) {
        this.itemListener = itemListener;
    }

    public class StepPopupAdapter extends BaseQuickAdapter<StepTypeInfo, BaseViewHolder> {

        public StepPopupAdapter(@Nullable List<StepTypeInfo> data) {
            super(R.layout.step_popup_item, data);
        }

        /**
         * Fills one cell: the step's name goes into step_name, and its icon goes into step_icon,
         * loaded by Glide with the adapter's context.
         */
        @Override
        protected void convert(BaseViewHolder helper, StepTypeInfo step) {
            helper.setText(R.id.step_name, step.getName());
            Glide.with(mContext).load(step.getIcon()).into((ImageView) helper.getView(R.id.step_icon));
        }
    }

    /**
     * Callback for a tapped cell; it receives the StepTypeInfo at the tapped position.
     */
    public interface StepSelectListener {
        void itemOnclick(StepTypeInfo step);
    }
}
