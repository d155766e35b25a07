/*
 * Shows a titled three-column grid of TaskTimeModel options and hands the chosen item to a
 * listener on confirm. getView builds the grid and its CheckHourAdapter, and the constructor then
 * sets the title and the data. Tapping a cell only moves the highlight, and cancel closes without
 * calling back.
 */
package xst.ubz.rqw.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import xst.ubz.rqw.R;
import app.model.task.TaskTimeModel;
import app.util.AppHelper;

/**
 * 发布任务时的选项弹窗（保号期、审核时间、接单限时等）：标题 + 三列单选格子，确定后回调所选项。
 */
public class TaskTimeDialog extends BaseDialog {
    /**
     * Set in getView rather than at declaration. If getView runs inside super(context), an
     * initializer here would reset the value once super returns.
     */
    private TimeSelectListener listener;
    private TextView titleView;
    private CheckHourAdapter adapter;

    public TaskTimeDialog(Context context, String title, List<TaskTimeModel> items, TimeSelectListener listener) {
        super(context);
        this.listener = listener;
        // titleView and adapter come from getView, so these lines need it to have run inside
        // super(context).
        titleView.setText(title);
        adapter.setNewData(items);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Fixed width of 321dp converted to pixels; height is left as the window had it.
        params.width = AppHelper.dpToPx(context, 321.0F);
        window.setAttributes(params);
    }

    @Override
    protected int getDialogStyleId() {
        return R.style.Dialog;
    }

    @Override
    protected View getView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_task_time, null);
        titleView = view.findViewById(R.id.time_title);
        RecyclerView list = view.findViewById(R.id.time_list);
        // Three columns, so seven options lay out as rows of 3, 3 and 1.
        list.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new CheckHourAdapter();
        list.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener's parameter is also named adapter and shadows the field, so the
                // outer field is named explicitly.
                TaskTimeDialog.this.adapter.setSelPosition(position);
            }
        });
        view.findViewById(R.id.time_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.time_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a tap, the adapter's default selection of the first item is returned. An
                // empty list yields null and no callback.
                dismiss();
                TaskTimeModel item = adapter.getSelItem();
                if (listener != null && item != null) {
                    listener.sureItem(item);
                }
            }
        });
        return view;
    }

    public interface TimeSelectListener {
        void sureItem(TaskTimeModel item);
    }
}
