/*
 * ButterKnife binding for HomeBtnFragment. The constructor finds the RecyclerView in the given
 * root and assigns it to the fragment; unbind clears that reference.
 */
package xst.ubz.rqw.ui;

import xst.ubz.rqw.R;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HomeBtnFragment_ViewBinding implements Unbinder {
    private HomeBtnFragment target;

    @UiThread
    public HomeBtnFragment_ViewBinding(HomeBtnFragment target, View source) {
        this.target = target;

        // Throws if rcy_btn is missing or is not a RecyclerView.
        target.rcyBtn = Utils.findRequiredViewAsType(source, R.id.rcy_btn, "field 'rcyBtn'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeBtnFragment target = this.target;
        // unbind may run only once; a second call throws because target was already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcyBtn = null;
    }
}
