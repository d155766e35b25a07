/*
 * Connects XsContactActivity's back icon and title fields to its layout and routes taps on ll_left
 * to onClick; unbind undoes this, once.
 */
package xst.ubz.rqw.change.xstop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xst.ubz.rqw.R;

public class XsContactActivity_ViewBinding implements Unbinder {
    private XsContactActivity target;

    /**
     * Kept so unbind can remove the click listener it was given.
     */
    private View view2131231508;

    @UiThread
    public XsContactActivity_ViewBinding(XsContactActivity target) {
        // Without an explicit root, views are looked up in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public XsContactActivity_ViewBinding(final XsContactActivity target, View source) {
        this.target = target;

        View view;
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_left, "method 'onClick'");
        view2131231508 = view;
        // Debouncing lets a quick repeated tap reach onClick only once.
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
        XsContactActivity target = this.target;
        // A second unbind throws rather than clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;

        // Removing the listener drops the view's reference to the activity.
        view2131231508.setOnClickListener(null);
        view2131231508 = null;
    }
}
