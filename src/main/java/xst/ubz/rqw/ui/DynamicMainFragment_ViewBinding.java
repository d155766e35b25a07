/*
 * Connects DynamicMainFragment to its layout: the constructor looks up the tab layout and the
 * ViewPager by id, checks their types and stores them in the fragment's fields. unbind sets them
 * back to null, and a second call throws.
 */
package xst.ubz.rqw.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import xst.ubz.rqw.R;
import xst.ubz.rqw.widget.tablayout.CommonTabLayout;

public class DynamicMainFragment_ViewBinding implements Unbinder
{
    private DynamicMainFragment target;

    @UiThread
    public DynamicMainFragment_ViewBinding(DynamicMainFragment target, View source) {
        this.target = target;

        // A missing id or a mismatched view type fails here, when the views are bound, rather than
        // later as a null field.
        target.commonTabLayout = Utils.findRequiredViewAsType(source, R.id.common_tablayout, "field 'commonTabLayout'", CommonTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_common, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DynamicMainFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields are reset, so any later unbind call finds null
        // and throws.
        this.target = null;

        target.commonTabLayout = null;
        target.viewPager = null;
    }
}
