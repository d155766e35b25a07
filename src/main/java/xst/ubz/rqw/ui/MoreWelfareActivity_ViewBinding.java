/*
 * ButterKnife binding for MoreWelfareActivity. The constructor assigns the back icon, title and
 * grid views to the activity, searching the decor view when no root is given. It routes clicks on
 * ll_left to onClick through a debouncing listener. unbind nulls the fields and removes that
 * listener.
 */
package xst.ubz.rqw.ui;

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

public class MoreWelfareActivity_ViewBinding implements Unbinder {
    private MoreWelfareActivity target;

    /**
     * Kept only so unbind can remove the ll_left listener.
     */
    private View view7f080314;

    @UiThread
    public MoreWelfareActivity_ViewBinding(MoreWelfareActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MoreWelfareActivity_ViewBinding(final MoreWelfareActivity target, View source) {
        this.target = target;

        View view;
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rcyWelfare = Utils.findRequiredViewAsType(source, R.id.rcy_more_welfare, "field 'rcyWelfare'", RecyclerView.class);
        // ll_left has no field on the activity; only its click is bound.
        view = Utils.findRequiredView(source, R.id.ll_left, "method 'onClick'");
        view7f080314 = view;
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
        MoreWelfareActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.rcyWelfare = null;

        view7f080314.setOnClickListener(null);
        view7f080314 = null;
    }
}
