/*
 * Connects PhoneVerificationCodeActivity to its layout. The constructor finds each required view
 * under the source view, casts it and stores it in the activity's fields, then sets debouncing
 * click listeners on tv_verificationCode and iv_close that forward to onclick. unbind reverses
 * this by nulling the fields and detaching both listeners, and it may run only once.
 */
package xst.ubz.rqw.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xst.ubz.rqw.R;
import xst.ubz.rqw.widget.PayPsdInputView;

public class PhoneVerificationCodeActivity_ViewBinding implements Unbinder {
    private PhoneVerificationCodeActivity target;

    /**
     * These two views are held only so that unbind can remove the listeners set on them.
     */
    private View view2131232385;
    private View view2131231508;

    @UiThread
    public PhoneVerificationCodeActivity_ViewBinding(PhoneVerificationCodeActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhoneVerificationCodeActivity_ViewBinding(final PhoneVerificationCodeActivity target, View source) {
        this.target = target;

        View view;
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTipTitle = Utils.findRequiredViewAsType(source, R.id.tv_tip_title, "field 'tvTipTitle'", TextView.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
        // tv_verificationCode is both a field and a click target, so it is fetched as a plain View
        // first, then cast into the field and given its listener.
        view = Utils.findRequiredView(source, R.id.tv_verificationCode, "field 'tvVerificationCode' and method 'onclick'");
        target.tvVerificationCode = Utils.castView(view, R.id.tv_verificationCode, "field 'tvVerificationCode'", TextView.class);
        view2131232385 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        target.imgUserHead = Utils.findRequiredViewAsType(source, R.id.img_user_head, "field 'imgUserHead'", ImageView.class);
        target.passwordInputView = Utils.findRequiredViewAsType(source, R.id.passwordInputView, "field 'passwordInputView'", PayPsdInputView.class);
        // iv_close has no field in the activity; only its click listener is attached.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onclick'");
        view2131231508 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PhoneVerificationCodeActivity target = this.target;
        // A second call throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.tvTitle = null;
        target.tvTipTitle = null;
        target.tvDes = null;
        target.tvVerificationCode = null;
        target.imgUserHead = null;
        target.passwordInputView = null;

        view2131232385.setOnClickListener(null);
        view2131232385 = null;
        view2131231508.setOnClickListener(null);
        view2131231508 = null;
    }
}
