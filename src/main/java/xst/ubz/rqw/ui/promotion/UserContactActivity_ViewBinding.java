/*
 * Connects UserContactActivity to its layout. The constructor finds the title, back icon and three
 * contact text views by id and stores them in the activity's fields. It also wires the back row
 * and the three buttons to the activity's single onClick, which tells them apart by view id. The
 * clicked views are kept in fields so that unbind can remove their listeners. unbind clears the
 * activity's fields and the listeners, then drops the target, so a second call throws.
 */
package xst.ubz.rqw.ui.promotion;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xst.ubz.rqw.R;

public class UserContactActivity_ViewBinding implements Unbinder {
    /**
     * This is null after unbind, which is how a repeated unbind is detected.
     */
    private UserContactActivity target;

    private View view7f080314;

    private View view7f080113;

    private View view7f080162;

    private View view7f08010c;

    @UiThread
    public UserContactActivity_ViewBinding(UserContactActivity target) {
        // Uses the activity window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserContactActivity_ViewBinding(final UserContactActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.tv_wx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tv_wx'", TextView.class);
        target.tv_qq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tv_qq'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
        view7f080314 = view;
        // DebouncingOnClickListener ignores a click that arrives while a previous one is still
        // being handled, and otherwise passes the view on unchanged.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_chat_qq, "method 'onClick'");
        view7f080113 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_copy_wx, "method 'onClick'");
        view7f080162 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_call, "method 'onClick'");
        view7f08010c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserContactActivity target = this.target;
        // Clearing target first makes any later call fail here instead of touching the activity
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivBack = null;
        target.tv_phone = null;
        target.tv_wx = null;
        target.tv_qq = null;

        // Removing the listeners releases the anonymous classes that hold a reference to the
        // activity.
        view7f080314.setOnClickListener(null);
        view7f080314 = null;
        view7f080113.setOnClickListener(null);
        view7f080113 = null;
        view7f080162.setOnClickListener(null);
        view7f080162 = null;
        view7f08010c.setOnClickListener(null);
        view7f08010c = null;
    }
}
