/*
 * Connects PromotionDetailActivity to its layout: it finds four views and stores them in the
 * activity's fields, and routes clicks on five views to the activity's Onclick through debouncing
 * listeners. Each clickable view is also kept in a field so that unbind can remove its listener.
 * unbind then clears the activity's fields and these references, and it can run only once.
 */
package xst.ubz.rqw.ui.promotion;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import xst.ubz.rqw.R;

public class PromotionDetailActivity_ViewBinding implements Unbinder {
    private PromotionDetailActivity target;

    /**
     * These hold the views that received click listeners, so that unbind can detach them later.
     */
    private View view2131230890;
    private View view2131231508;
    private View view2131231013;
    private View view2131230898;
    private View view2131230891;

    @UiThread
    public PromotionDetailActivity_ViewBinding(PromotionDetailActivity target) {
        // With no explicit root, lookups start from the activity window's decor view, which covers
        // the whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PromotionDetailActivity_ViewBinding(final PromotionDetailActivity target, View source) {
        this.target = target;

        View view;
        // The quoted description ends up in the error raised when a required view is missing from
        // the layout.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.rcy_comment = Utils.findRequiredViewAsType(source, R.id.rcy_comment, "field 'rcy_comment'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
        // The collection button is both a field and a click source, so it is found once, cast for
        // the field and then given the listener.
        view = Utils.findRequiredView(source, R.id.btn_collection, "field 'btn_collection' and method 'Onclick'");
        target.btn_collection = Utils.castView(view, R.id.btn_collection, "field 'btn_collection'", ImageView.class);
        view2131230890 = view;
        // DebouncingOnClickListener drops rapid repeat clicks before calling Onclick with the
        // clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'Onclick'");
        view2131231508 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_report_promotion, "method 'Onclick'");
        view2131231013 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_contact_user, "method 'Onclick'");
        view2131230898 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_comment_ok_pro, "method 'Onclick'");
        view2131230891 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PromotionDetailActivity target = this.target;
        // A second unbind fails, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.rcy_comment = null;
        target.swipeRefreshLayout = null;
        target.btn_collection = null;

        // Removing the listeners stops views that outlive the binding from calling Onclick on the
        // released activity.
        view2131230890.setOnClickListener(null);
        view2131230890 = null;
        view2131231508.setOnClickListener(null);
        view2131231508 = null;
        view2131231013.setOnClickListener(null);
        view2131231013 = null;
        view2131230898.setOnClickListener(null);
        view2131230898 = null;
        view2131230891.setOnClickListener(null);
        view2131230891 = null;
    }
}
