/*
 * Connects ContactUserActivity's search field and contact list to views in its layout, and routes
 * clicks on the cancel view to the activity's toOnckick. The constructor looks up every view under
 * one root view and throws at once if an id is missing or the view has the wrong type. unbind can
 * run only once. It clears the activity fields and the click listener, so the views no longer hold
 * the activity.
 */
package xst.ubz.rqw.ui.me;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xst.ubz.rqw.R;

public class ContactUserActivity_ViewBinding implements Unbinder {
    private ContactUserActivity target;
    /**
     * Kept only so unbind can detach the listener from the cancel view, which has no field in the
     * activity.
     */
    private View toOnckickView;

    @UiThread
    public ContactUserActivity_ViewBinding(ContactUserActivity activity) {
        // Uses the window's decor view as the root, so ids anywhere in the activity's content can
        // be found.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public ContactUserActivity_ViewBinding(ContactUserActivity target, View source) {
        this.target = target;

        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.recyContactList = Utils.findRequiredViewAsType(source, R.id.recy_contact_list, "field 'recyContactList'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_cancel,"method 'toOnckick'");
        toOnckickView = view;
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
        ContactUserActivity target = this.target;
        if (target == null) {throw new IllegalStateException("Bindings already cleared."); }
        this.target = null;

        target.etSearch = null;
        target.recyContactList = null;

        toOnckickView.setOnClickListener(null);
        toOnckickView = null;

    }
}
