/*
 * Shows a bottom sheet that lists RefreshFeqInfo choices under a title. Tapping a row passes that
 * item to the listener and closes the sheet. onCreate inflates and binds the views, pins the
 * window to the bottom at full display width, then sets the title and builds the list.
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
import xst.ubz.rqw.info.task.RefreshFeqInfo;
import xst.ubz.rqw.ui.task.RefreshFeqAdapter;

public class RefreshFeqDialog extends Dialog {
    private Context context;
    /**
     * May be null, and the sheet still closes on a tap.
     */
    private ItemSelectListener listener;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    List<RefreshFeqInfo> items;
    private String title;
    private RefreshFeqAdapter adapter;

    public RefreshFeqDialog(Context context, String title, List<RefreshFeqInfo> items, ItemSelectListener listener) {
        super(context, R.style.sheet_dialog);
        this.context = context;
        this.listener = listener;
        this.title = title;
        this.items = items;
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new RefreshFeqAdapter(items);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listener != null) {
                    listener.sureItem((RefreshFeqInfo) adapter.getItem(position));
                }
                // The listener is called before dismiss, so it runs while the sheet is still
                // showing.
                dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_refresh_feq);
        ButterKnife.bind(this);
        Window win = this.getWindow();
        // With bottom gravity, wp.y is measured from the bottom edge, so -20 moves the sheet 20
        // pixels lower.
        win.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wp = win.getAttributes();
        wp.x = 0;
        wp.y = -20;
        // Uses the full display width in pixels, for example 1080 on a screen 1080 pixels wide.
        wp.width = this.getContext().getResources().getDisplayMetrics().widthPixels;
        win.setAttributes(wp);

        ButterKnife.bind(this);
        // The title and the list are set only after binding, because both use bound views.
        tvTitle.setText(title);
        setupRecyclerView();

    }


    /**
     * Receives the tapped item. It is called once per tap, just before the sheet dismisses.
     */
    public interface ItemSelectListener {
        void sureItem(RefreshFeqInfo item);

    }
}
