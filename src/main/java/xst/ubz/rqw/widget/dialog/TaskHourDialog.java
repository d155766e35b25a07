/*
 * Lets the user pick one of three fixed durations in a three-column grid and returns the chosen
 * TaskTimeModel through ConfirmListener. getView inflates the layout, fills the grid from
 * buildHours and wires the clicks. Tapping an item marks it as selected in CheckHourAdapter and
 * rewrites the label from the hour_finish_label string, using that item's label. setPriceInfo can
 * reveal a price row after getView has run.
 */
package xst.ubz.rqw.widget.dialog;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.task.OneHourInfo;
import app.model.task.TaskTimeModel;
import app.util.AppHelper;
import app.util.MoneyFormat;

public class TaskHourDialog extends BaseDialog {
    private Context ctx;
    private ConfirmListener confirmListener;

    private TextView cancelView;
    private TextView confirmView;
    private TextView titleView;
    private TextView labelView;
    private TextView priceView;
    RecyclerView hourList;
    CheckHourAdapter adapter;
    View priceRow;

    public TaskHourDialog(Context context, ConfirmListener listener) {
        super(context);
        this.ctx = context;
        Window window = dialog.getWindow();
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值

        p.width = AppHelper.dpToPx(context,321.0F); //宽度
        window.setAttributes(p);


        this.confirmListener = listener;
    }

    /**
     * Returns a new list on every call, with labels and ids in display order. Three items in three
     * grid columns fill exactly one row.
     */
    private List<TaskTimeModel> buildHours(){
        List<TaskTimeModel> hours = new ArrayList<>();
        hours.add(new TaskTimeModel("1小时",1));
        hours.add(new TaskTimeModel("30分钟",3));
        hours.add(new TaskTimeModel("15分钟",2));
        return hours;
    }

    private void initViewClick() {
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses the dialog and never notifies confirmListener.
                dismiss();
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (confirmListener != null) {
                    // Passes whatever adapter.getSelItem returns, which follows the selection set
                    // by item taps.
                    confirmListener.confirmListener(adapter.getSelItem());
                }
            }
        });
    }

    @Override
    protected int getDialogStyleId() {
        return R.style.Dialog;
    }

    @Override
    protected View getView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_task_hour, null);
        cancelView = view.findViewById(R.id.action_cancel);
        confirmView = view.findViewById(R.id.action_confirm);
        titleView = view.findViewById(R.id.dialog_message);
        labelView = view.findViewById(R.id.dialog_title);
        hourList = view.findViewById(R.id.hour_list);
        priceRow = view.findViewById(R.id.price_row);
        hourList.setLayoutManager(new GridLayoutManager(ctx,3));
        adapter = new CheckHourAdapter();
        adapter.setNewData(buildHours());
        hourList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TaskHourDialog.this.adapter.setSelPosition(position);
                TaskTimeModel hour = TaskHourDialog.this.adapter.getItem(position);
                // Html.fromHtml renders any markup in the formatted resource string into styled
                // text.
                labelView.setText(Html.fromHtml(ctx.getResources().getString(R.string.hour_finish_label,hour.getLabel())));
            }
        });
        priceView = view.findViewById(R.id.hour_price);
        initViewClick();
        return view;
    }

    /**
     * Shows the price only when the info is non-null, getPayed() is 0 and getView has already
     * created priceView; otherwise nothing changes. The amount goes through
     * MoneyFormat.centsToYuan and gets the 元/单/天 suffix.
     */
    public TaskHourDialog setPriceInfo(OneHourInfo oneHourInfo) {
        if(oneHourInfo!=null&&oneHourInfo.getPayed()==0){
            if(priceView!=null){
                priceView.setText(MoneyFormat.centsToYuan(oneHourInfo.getPayAmount())+ "元/单/天");
                priceRow.setVisibility(View.VISIBLE);
            }
        }
        return this;
    }

    public interface ConfirmListener {
        void confirmListener(TaskTimeModel item);
    }
}
