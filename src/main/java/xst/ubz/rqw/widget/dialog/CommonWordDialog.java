/*
 * Shows a titled list of TaskTimeModel entries in a full-width window at the bottom of the screen.
 * Tapping a row hands that row's label to the caller's OnWordSelectListener and closes the dialog.
 * The constructor only stores the title, items and listener. The views exist only after onCreate
 * binds the layout, and onCreate then fills in the title and builds the list.
 */
package xst.ubz.rqw.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import xst.ubz.rqw.R;
import app.model.task.TaskTimeModel;
import xst.ubz.rqw.ui.message.CommonWordAdapter;

public class CommonWordDialog extends Dialog {
    private OnWordSelectListener listener;
    private Context context;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private CommonWordAdapter adapter;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * This list is handed to the adapter in setupList, which runs from onCreate, so the rows
     * reflect what the list holds when the dialog is first created.
     */
    List<TaskTimeModel> items;
    private String title;

    public CommonWordDialog(Context context, String title, List<TaskTimeModel> items, OnWordSelectListener listener) {
        super(context, R.style.lg_dialog);
        this.context = context;
        this.listener = listener;
        this.title = title;
        this.items = items;
    }

    /**
     * This needs recyclerView to be bound, so it must run after ButterKnife.bind in onCreate.
     */
    private void setupList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        adapter = new CommonWordAdapter(items);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listener != null) {
                    // The row is read through the dialog's own adapter field, not the callback
                    // parameter. A null listener skips reporting, but the dialog still closes.
                    listener.sureItem(CommonWordDialog.this.adapter.getItem(position).getLabel());
                }
                CommonWordDialog.this.dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_word);
        ButterKnife.bind(this);
        Window window = getWindow();
        // Bottom gravity plus a width equal to the display width in pixels stretches the dialog
        // along the lower edge, and y moves it by that offset from the edge.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.x = 0;
        layoutParams.y = -20;
        layoutParams.width = this.getContext().getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(layoutParams);
        ButterKnife.bind(this);
        // Outside touches do not close the dialog. Inside this class, only a row tap closes it.
        this.setCanceledOnTouchOutside(false);
        tvTitle.setText(title);
        setupList();
    }

    //确认选中内容的监听
    public interface OnWordSelectListener {
        /**
         * Receives the label of the tapped row.
         */
        void sureItem(String word);
    }

}
