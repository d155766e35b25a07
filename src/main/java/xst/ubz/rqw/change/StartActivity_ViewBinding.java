/*
 * ButterKnife-style binder for StartActivity: the constructor finds img_open in the given view and
 * assigns it to the target, and unbind clears that field and the target reference, throwing if
 * called a second time.
 */
package xst.ubz.rqw.change;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import xst.ubz.rqw.R;

public class StartActivity_ViewBinding implements Unbinder {
    private StartActivity target;

    @UiThread
    public StartActivity_ViewBinding(StartActivity target, View source) {
        this.target = target;

        // Throws if the view is missing or has the wrong type; the quoted field name appears in
        // that error.
        target.img_open = Utils.findRequiredViewAsType(source, R.id.img_open, "field 'img_open'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StartActivity target = this.target;
        // A null target means unbind already ran, so a second call fails here instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.img_open = null;
    }
}
