/*
 * Connects BusinessActivity's view fields and its close handler to the layout, and unbind undoes
 * both. The one-argument constructor binds against the window's decor view, so it needs the
 * content view to be set first.
 */
package xst.ubz.rqw.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xst.ubz.rqw.R;

/**
 * Binds the QR image, title and back icon, and routes ivClose to onclick.
 */
public class BusinessActivity_ViewBinding implements Unbinder {
    private BusinessActivity target;

    private View viewClose;

    @UiThread
    public BusinessActivity_ViewBinding(BusinessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BusinessActivity_ViewBinding(final BusinessActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if an id is missing from the layout or has the wrong type,
        // so layout changes fail at bind time.
        target.img_qr_code = Utils.findRequiredViewAsType(source, R.id.img_qr_code, "field 'img_qr_code'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ivClose, "method 'onclick'");
        viewClose = view;
        // The debouncing listener ignores a tap that follows too quickly on one being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BusinessActivity target = this.target;
        // unbind may run only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_qr_code = null;
        target.tvTitle = null;
        target.ivLeft = null;

        // Removing the listener drops the view's reference back to the activity.
        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
