/*
 * Connects NewPeopleTaskActivity's @BindView fields and its onclick handler to views in the
 * layout, and undoes this in unbind. The one-argument constructor searches the window's decor
 * view. The two-argument constructor looks up each required view by id and keeps the two clickable
 * views so unbind can detach their listeners. unbind may run only once, because it clears the
 * target first and a second call then throws.
 */
package xst.ubz.rqw.ui.task;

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

public class NewPeopleTaskActivity_ViewBinding implements Unbinder {
    private NewPeopleTaskActivity target;

    private View view7f080314;

    private View view7f0800cf;

    @UiThread
    public NewPeopleTaskActivity_ViewBinding(NewPeopleTaskActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public NewPeopleTaskActivity_ViewBinding(final NewPeopleTaskActivity target, View source) {
        this.target = target;

        // Every lookup is required, so a missing id or a wrong view type fails here with the field
        // or method name in the message.
        View view;
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rcy_task = Utils.findRequiredViewAsType(source, R.id.rcy_task, "field 'rcy_task'", RecyclerView.class);
        target.tv_contact_text = Utils.findRequiredViewAsType(source, R.id.tv_contact_text, "field 'tv_contact_text'", TextView.class);
        target.rl_common_top = Utils.findRequiredView(source, R.id.rl_common_top, "field 'rl_common_top'");
        view = Utils.findRequiredView(source, R.id.ll_left, "method 'onclick'");
        view7f080314 = view;
        // Both listeners forward the tap to onclick, which tells the two views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_question, "method 'onclick'");
        view7f0800cf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        NewPeopleTaskActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means a repeated unbind fails at the check above.
        this.target = null;

        target.ivLeft = null;
        target.tvTitle = null;
        target.rcy_task = null;
        target.tv_contact_text = null;
        target.rl_common_top = null;

        // Removing the listeners stops the views from holding the activity through the anonymous
        // classes.
        view7f080314.setOnClickListener(null);
        view7f080314 = null;
        view7f0800cf.setOnClickListener(null);
        view7f0800cf = null;
    }
}
