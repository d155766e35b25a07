/*
 * Binds FilterPtPbDg's grid and title views and routes the confirm button to the dialog's onClick.
 * The dialog window's decor view is used as the lookup root. unbind clears those fields and the
 * listener, and throws if it is called twice.
 */
package xst.ubz.rqw.ui.promotion.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xst.ubz.rqw.R;

public class FilterPtPbDg_ViewBinding implements Unbinder {
    private FilterPtPbDg target;

    private View view7f080144;

    @UiThread
    public FilterPtPbDg_ViewBinding(FilterPtPbDg target) {
        // The decor view holds the dialog's views only after setContentView, so binding must come
        // after it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FilterPtPbDg_ViewBinding(final FilterPtPbDg target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or the view has another type.
        target.rcy_filter = Utils.findRequiredViewAsType(source, R.id.rcy_filter, "field 'rcy_filter'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
        view7f080144 = view;
        // Ignores a click that arrives while a previous one is still being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FilterPtPbDg target = this.target;
        // Clearing target first makes a second unbind fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcy_filter = null;
        target.tvTitle = null;

        view7f080144.setOnClickListener(null);
        view7f080144 = null;
    }
}
