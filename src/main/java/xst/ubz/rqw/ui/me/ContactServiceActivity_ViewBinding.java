/*
 * Binds ContactServiceActivity's five view fields by id under a root view, and sends clicks on the
 * back icon, the contact button and the right-hand area to toOnckick through debouncing listeners.
 * unbind clears the fields, detaches the three listeners and drops their views; a second call
 * throws.
 */
package xst.ubz.rqw.ui.me;

import xst.ubz.rqw.R;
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

public class ContactServiceActivity_ViewBinding implements Unbinder {
    private ContactServiceActivity target;

    /**
     * Each view with a click listener is held here so that unbind can remove its listener after
     * the activity's fields are cleared.
     */
    private View view2131231413;

    private View view2131231999;

    private View view2131231554;

    @UiThread
    public ContactServiceActivity_ViewBinding(ContactServiceActivity target) {
        // The one-argument form searches the window's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ContactServiceActivity_ViewBinding(final ContactServiceActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeftBtn' and method 'toOnckick'");
        target.ivLeftBtn = Utils.castView(view, R.id.iv_left, "field 'ivLeftBtn'", ImageView.class);
        view2131231413 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toOnckick(v);
            }
        });
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.recyContactList = Utils.findRequiredViewAsType(source, R.id.recy_contact_list, "field 'recyContactList'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
        // tv_contact_btn and ll_right have no field of their own. They are looked up only to
        // attach a click listener, and each is still required, so binding fails if either is
        // missing.
        view = Utils.findRequiredView(source, R.id.tv_contact_btn, "method 'toOnckick'");
        view2131231999 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toOnckick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_right, "method 'toOnckick'");
        view2131231554 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toOnckick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactServiceActivity target = this.target;
        // A repeated call throws here, because the first call sets target to null just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivLeftBtn = null;
        target.tvRight = null;
        target.recyContactList = null;
        target.swipeRefreshLayout = null;

        // The listeners are removed through these saved references, since no activity field points
        // at the two click-only views.
        view2131231413.setOnClickListener(null);
        view2131231413 = null;
        view2131231999.setOnClickListener(null);
        view2131231999 = null;
        view2131231554.setOnClickListener(null);
        view2131231554 = null;
    }
}
