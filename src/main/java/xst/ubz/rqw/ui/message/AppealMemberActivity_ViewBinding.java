/*
 * Binds AppealMemberActivity's views with ButterKnife. The constructor looks up the title icon,
 * title text and list by id, stores them into the activity's fields, and wires clicks on the
 * returnBack view to the activity's OnClick, which finishes it. unbind() reverses this and may run
 * only once.
 */
package xst.ubz.rqw.ui.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xst.ubz.rqw.R;

public class AppealMemberActivity_ViewBinding implements Unbinder {
    private AppealMemberActivity target;

    /**
     * Kept only so unbind can detach the click listener from the returnBack view.
     */
    private View viewReturnBack;

    @UiThread
    public AppealMemberActivity_ViewBinding(AppealMemberActivity target) {
        // With no explicit root, lookups search the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppealMemberActivity_ViewBinding(final AppealMemberActivity target, View source) {
        this.target = target;

        View view;
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // findRequiredView throws if the layout has no returnBack view, quoting the bound method
        // in the error.
        view = Utils.findRequiredView(source, R.id.returnBack, "method 'OnClick'");
        viewReturnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AppealMemberActivity target = this.target;
        // Clearing target first makes a second unbind call throw instead of touching fields that
        // are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.tvTitle = null;
        target.recyclerView = null;

        viewReturnBack.setOnClickListener(null);
        viewReturnBack = null;
    }
}
