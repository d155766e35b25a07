/*
 * Wires the activity's views and back button. The constructor looks up the back icon and the title
 * by id and writes them into the activity's fields. It then gives the back container a debounced
 * listener that calls onClick. unbind reverses all of this and may run only once.
 */
package xst.ubz.rqw.ui.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xst.ubz.rqw.R;

public class BagFinishCheckActivity_ViewBinding implements Unbinder {
    private BagFinishCheckActivity target;

    private View view7f080314;

    @UiThread
    public BagFinishCheckActivity_ViewBinding(BagFinishCheckActivity target) {
        // The one-argument form uses the window's decor view as the search root, so ids anywhere
        // in the activity's content are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BagFinishCheckActivity_ViewBinding(final BagFinishCheckActivity target, View source) {
        this.target = target;

        View view;
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fl_back, "method 'onClick'");
        // Held in a field so unbind can later detach this listener.
        view7f080314 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BagFinishCheckActivity target = this.target;
        // A second unbind fails here because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;

        // Removing the listener drops its reference to the activity.
        view7f080314.setOnClickListener(null);
        view7f080314 = null;
    }
}
