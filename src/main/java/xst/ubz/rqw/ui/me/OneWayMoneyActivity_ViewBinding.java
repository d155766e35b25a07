/*
 * Binds OneWayMoneyActivity's title, back icon and list views and routes btn_left clicks to
 * onClick through a debouncing listener. unbind nulls the fields and removes the listener; a
 * second call throws because target is already null.
 */
package xst.ubz.rqw.ui.me;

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

public class OneWayMoneyActivity_ViewBinding implements Unbinder {
    private OneWayMoneyActivity target;

    private View viewBtnLeft;

    @UiThread
    public OneWayMoneyActivity_ViewBinding(OneWayMoneyActivity target) {
        // Uses the window's decor view, so the content view must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OneWayMoneyActivity_ViewBinding(final OneWayMoneyActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
        // btn_left has no field on the activity; it is kept in viewBtnLeft only so that unbind can
        // remove its listener.
        view = Utils.findRequiredView(source, R.id.btn_left, "method 'onClick'");
        viewBtnLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OneWayMoneyActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.ivBack = null;
        target.rcy = null;

        // Detaching the listener drops its reference to the activity held by the button.
        viewBtnLeft.setOnClickListener(null);
        viewBtnLeft = null;
    }
}
