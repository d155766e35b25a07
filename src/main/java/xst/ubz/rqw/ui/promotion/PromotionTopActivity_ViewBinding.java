/*
 * Binds PromotionTopActivity's five @BindView fields with ButterKnife and sends both ll_left and
 * btn_confirm clicks to its onClick through debouncing listeners. unbind clears the fields and
 * listeners, and may run only once.
 */
package xst.ubz.rqw.ui.promotion;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xst.ubz.rqw.R;

public class PromotionTopActivity_ViewBinding implements Unbinder {
    private PromotionTopActivity target;

    /**
     * ll_left view, kept so unbind can detach its listener.
     */
    private View view2131231508;
    /**
     * btn_confirm view, kept so unbind can detach its listener.
     */
    private View view2131230897;

    @UiThread
    public PromotionTopActivity_ViewBinding(PromotionTopActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PromotionTopActivity_ViewBinding(final PromotionTopActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws, naming the quoted field, if the id is missing or the view has the
        // wrong type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tv_top_money = Utils.findRequiredViewAsType(source, R.id.tv_top_money, "field 'tv_top_money'", TextView.class);
        target.ed_top_time = Utils.findRequiredViewAsType(source, R.id.ed_top_time, "field 'ed_top_time'", EditText.class);
        target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
        // Both views go to the same onClick, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.ll_left, "method 'onClick'");
        view2131231508 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
        view2131230897 = view;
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
        PromotionTopActivity target = this.target;
        // A second unbind throws, because target is cleared on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these fields are null, PromotionTopActivity's null check on tv_top_money skips the
        // update for a late price response.
        target.tvTitle = null;
        target.ivBack = null;
        target.tv_top_money = null;
        target.ed_top_time = null;
        target.tv_total_money = null;

        // Removing the listeners stops both views from calling back into the activity.
        view2131231508.setOnClickListener(null);
        view2131231508 = null;
        view2131230897.setOnClickListener(null);
        view2131230897 = null;
    }
}
