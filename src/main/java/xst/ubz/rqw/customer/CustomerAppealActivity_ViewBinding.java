/*
 * Connects CustomerAppealActivity's four view fields and two click handlers to views in its
 * layout, and undoes the connection in unbind. The constructor looks up each required view by id;
 * ButterKnife's Utils throws if a view is missing or has the wrong type. The two clickable views
 * are kept in fields so unbind can detach their listeners. unbind is allowed once, and a second
 * call throws IllegalStateException.
 */
package xst.ubz.rqw.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import xst.ubz.rqw.R;

public class CustomerAppealActivity_ViewBinding implements Unbinder {
    private CustomerAppealActivity target;

    /**
     * Kept only so unbind can remove the click listeners attached in the constructor.
     */
    private View view2131231508;
    private View view2131231022;

    @UiThread
    public CustomerAppealActivity_ViewBinding(final CustomerAppealActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
        target.recyMessage = Utils.findRequiredViewAsType(source, R.id.recy_message, "field 'recyMessage'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.llBack, "method 'onClick'");
        view2131231508 = view;
        // The debouncing listener forwards the clicked view to the activity's onClick, which
        // handles only llBack.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rly_search_btn, "method 'Onclick'");
        view2131231022 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomerAppealActivity target = this.target;
        // target being null shows that unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, which is why its callbacks null-check
        // the refresh layout.
        target.tvTitle = null;
        target.ivBack = null;
        target.swipeRefreshLayout = null;
        target.recyMessage = null;

        view2131231508.setOnClickListener(null);
        view2131231508 = null;
        view2131231022.setOnClickListener(null);
        view2131231022 = null;
    }
}
