/*
 * ButterKnife binding for LoginActivity. The constructor finds seven views in the root, using the
 * decor view when no root is given, and stores iv_agree on the activity. Each view gets a
 * debouncing click listener that forwards to toClick. Every clickable view is also kept in a field
 * named after its resource id, so unbind can detach its listener and drop the reference.
 */
package xst.ubz.rqw.ui;

import xst.ubz.rqw.R;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * These seven fields exist only so unbind can remove each view's click listener.
     */
    private View view7f0802a8;
    private View view7f080314;
    private View view7f08010d;
    private View view7f080163;
    private View view7f080158;
    private View view7f080159;
    private View view7f0804b0;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the window's decor view as the root to search.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // iv_agree is both a bound field and a click target, so it is found once and then cast to
        // ImageView.
        view = Utils.findRequiredView(source, R.id.iv_agree, "field 'iv_agree' and method 'toClick'");
        target.iv_agree = Utils.castView(view, R.id.iv_agree, "field 'iv_agree'", ImageView.class);
        view7f0802a8 = view;
        // The debouncing listener lets rapid repeated taps reach toClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toClick(p0);
            }
        });
        // The remaining six targets have no field on the activity. Only their clicks are bound,
        // all to the same toClick, which switches on the view id.
        view = Utils.findRequiredView(source, R.id.ll_left, "method 'toClick'");
        view7f080314 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_phone_login, "method 'toClick'");
        view7f08010d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_wx_login, "method 'toClick'");
        view7f080163 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_user_agreement, "method 'toClick'");
        view7f080158 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_user_message, "method 'toClick'");
        view7f080159 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_agree, "method 'toClick'");
        view7f0804b0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // unbind may run only once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The field is cleared first, then every listener is removed so the views no longer call
        // into the activity.
        target.iv_agree = null;

        view7f0802a8.setOnClickListener(null);
        view7f0802a8 = null;
        view7f080314.setOnClickListener(null);
        view7f080314 = null;
        view7f08010d.setOnClickListener(null);
        view7f08010d = null;
        view7f080163.setOnClickListener(null);
        view7f080163 = null;
        view7f080158.setOnClickListener(null);
        view7f080158 = null;
        view7f080159.setOnClickListener(null);
        view7f080159 = null;
        view7f0804b0.setOnClickListener(null);
        view7f0804b0 = null;
    }
}
