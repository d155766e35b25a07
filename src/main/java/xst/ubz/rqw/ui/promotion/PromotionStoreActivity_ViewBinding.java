/*
 * Binds PromotionStoreActivity's @BindView fields and its ll_left click handler with ButterKnife,
 * and clears them again in unbind. The constructor looks up each view under the given root and
 * fails with the quoted field or method name if a view is missing or has the wrong type. unbind
 * may run only once per binding.
 */
package xst.ubz.rqw.ui.promotion;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import xst.ubz.rqw.R;

public class PromotionStoreActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks this binding as cleared.
     */
    private PromotionStoreActivity target;

    /**
     * Keeps the ll_left view so unbind can remove the click listener it was given.
     */
    private View view2131231508;

    @UiThread
    public PromotionStoreActivity_ViewBinding(PromotionStoreActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must be set
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PromotionStoreActivity_ViewBinding(final PromotionStoreActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
        // quoted text names the field in that error.
        target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.image_icon_dark, "field 'ivUserIcon'", ImageView.class);
        target.iv_member = Utils.findRequiredViewAsType(source, R.id.iv_member, "field 'iv_member'", ImageView.class);
        target.rclyTask = Utils.findRequiredViewAsType(source, R.id.rcly_task, "field 'rclyTask'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_left, "method 'toClick'");
        view2131231508 = view;
        // The debouncing listener drops a click that arrives right after an accepted one, then
        // forwards to toClick.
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
        PromotionStoreActivity target = this.target;
        // Calling unbind a second time throws, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity's view fields are null, which is what the null check in its
        // dismiss guards against.
        target.ivUserIcon = null;
        target.iv_member = null;
        target.rclyTask = null;
        target.swipeRefreshLayout = null;
        target.tvTitle = null;
        target.ivBack = null;

        // Removes the click listener so the view no longer calls back into the activity.
        view2131231508.setOnClickListener(null);
        view2131231508 = null;
    }
}
