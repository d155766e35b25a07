/*
 * Wires RedPackPushActivity's two view fields and its toClick handler to a layout root, and
 * releases them in unbind. Without an explicit root, the activity window's decor view is searched.
 * The task-detail, close and see-red views each get a debounced listener that forwards to toClick.
 * Each of those views is kept in a field so unbind can detach its listener.
 */
package xst.ubz.rqw.ui.redpacket;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xst.ubz.rqw.R;

public class RedPackPushActivity_ViewBinding implements Unbinder {
    private RedPackPushActivity target;

    private View taskDetailView;
    private View closeView;
    private View seeRedView;

    @UiThread
    public RedPackPushActivity_ViewBinding(RedPackPushActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RedPackPushActivity_ViewBinding(final RedPackPushActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw when the id is absent or the view is not of the requested type,
        // naming the field in the message.
        target.userImg = Utils.findRequiredViewAsType(source, R.id.img_user_header, "field 'userImg'", ImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_task_detail, "method 'toClick'");
        taskDetailView = view;
        // The debouncing wrapper drops rapid repeat clicks, so one tap cannot start the same
        // screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'toClick'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_see_red, "method 'toClick'");
        seeRedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RedPackPushActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userImg = null;
        target.tvUserName = null;

        // Removing the listeners stops the views from calling back into the released activity.
        taskDetailView.setOnClickListener(null);
        taskDetailView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        seeRedView.setOnClickListener(null);
        seeRedView = null;
    }
}
