/*
 * Connects MakeMoneyFragment to its layout and undoes that link. The constructor looks up four
 * views into the fragment's fields and attaches a DebouncingOnClickListener to each of three
 * buttons. Each of those listeners forwards to toClick. unbind reverses every step: it nulls the
 * fragment's fields, detaches the listeners and drops its own references. It can run once per
 * binding.
 */
package xst.ubz.rqw.change;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xst.ubz.rqw.R;
import xst.ubz.rqw.widget.tablayout.CommonTabLayout;

public class MakeMoneyFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until unbind; null marks the bindings as cleared.
     */
    private MakeMoneyFragment target;

    /**
     * Holds the my_group_btn view so unbind can detach its listener.
     */
    private View view2131232340;
    /**
     * Holds the return_btn view so unbind can detach its listener.
     */
    private View view2131231423;
    /**
     * Holds the retry_btn view so unbind can detach its listener.
     */
    private View view2131231004;

    @UiThread
    public MakeMoneyFragment_ViewBinding(final MakeMoneyFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or has another type; the
        // quoted text names the field in that error.
        target.commonTabLayout = Utils.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.llGetDataError = Utils.findRequiredViewAsType(source, R.id.ll_get_data_error, "field 'llGetDataError'", LinearLayout.class);
        target.top_bar = Utils.findRequiredView(source, R.id.top_bar, "field 'top_bar'");
        view2131232340 = Utils.findRequiredView(source, R.id.my_group_btn, "method 'toClick'");
        // The debouncing listener drops clicks that arrive too soon after a previous one, then
        // calls toClick with the clicked view.
        view2131232340.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toClick(p0);
            }
        });
        view2131231423 = Utils.findRequiredView(source, R.id.return_btn, "method 'toClick'");
        view2131231423.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toClick(p0);
            }
        });
        view2131231004 = Utils.findRequiredView(source, R.id.retry_btn, "method 'toClick'");
        view2131231004.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MakeMoneyFragment target = this.target;
        // A second unbind on the same object throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the views are released, so a repeated unbind call takes the throwing
        // path.
        this.target = null;

        target.commonTabLayout = null;
        target.viewPager = null;
        target.llGetDataError = null;
        target.top_bar = null;

        // Detaching the listeners drops their references to the fragment.
        view2131232340.setOnClickListener(null);
        view2131232340 = null;
        view2131231423.setOnClickListener(null);
        view2131231423 = null;
        view2131231004.setOnClickListener(null);
        view2131231004 = null;
    }
}
