/*
 * Connects PromotionReportActivity to its layout. The constructor looks up each bound view by id,
 * stores it in the matching activity field, and wires the back row and report button to the
 * activity's onClick through debouncing listeners that ignore rapid repeat clicks. unbind reverses
 * this by nulling the fields and removing both listeners, and it may run only once.
 */
package xst.ubz.rqw.ui.promotion;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xst.ubz.rqw.R;

public class PromotionReportActivity_ViewBinding implements Unbinder {
    private PromotionReportActivity target;

    /**
     * Kept only so unbind can remove the click listeners from these two views.
     */
    private View view2131231044;
    private View view2131231508;

    @UiThread
    public PromotionReportActivity_ViewBinding(PromotionReportActivity target) {
        // Uses the window's decor view as the root, so every id is searched in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PromotionReportActivity_ViewBinding(final PromotionReportActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an exception naming the field if the id is missing from
        // the layout or the view has another type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.rcyOption = Utils.findRequiredViewAsType(source, R.id.rcy_option, "field 'rcyOption'", RecyclerView.class);
        target.tv_content_count = Utils.findRequiredViewAsType(source, R.id.tv_content_count, "field 'tv_content_count'", TextView.class);
        target.rcy_img = Utils.findRequiredViewAsType(source, R.id.rcy_img, "field 'rcy_img'", RecyclerView.class);
        target.ed_content = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'ed_content'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
        view2131231508 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_report, "method 'onClick'");
        view2131231044 = view;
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
        PromotionReportActivity target = this.target;
        // A second call finds target already null and throws, so each binding allows exactly one
        // unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivBack = null;
        target.rcyOption = null;
        target.tv_content_count = null;
        target.rcy_img = null;
        target.ed_content = null;

        view2131231508.setOnClickListener(null);
        view2131231508 = null;
        view2131231044.setOnClickListener(null);
        view2131231044 = null;
    }
}
