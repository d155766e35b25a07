/*
 * Connects FollowActivity's title, back button and tab layout to the layout, and routes clicks on
 * the back button to toOnckick. The tab layout is bound only as a field, because its selection is
 * handled by the listener the activity sets in initTab. Lookups throw at once on a missing id or
 * wrong type. unbind can run only once and clears the three fields and the back listener.
 */
package xst.ubz.rqw.ui.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xst.ubz.rqw.R;
import xst.ubz.rqw.widget.tablayout.CommonTabLayout;

public class FollowActivity_ViewBinding implements Unbinder {
    private FollowActivity target;
    private View ivLeftBtnView;

    @UiThread
    public FollowActivity_ViewBinding(FollowActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public FollowActivity_ViewBinding(FollowActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View view;
        // The back view is both a field and a click target, so it is looked up once, cast for the
        // field, and kept untyped for unbind.
        view = Utils.findRequiredView(source, R.id.iv_left_btn,"field 'ivLeftBtn' and method 'toOnckick'");
        target.ivLeftBtn = Utils.castView(view, R.id.iv_left_btn, "field 'ivLeftBtn'", ImageView.class);
        ivLeftBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toOnckick(v);
            }
        });
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", CommonTabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FollowActivity target = this.target;
        if (target == null) {throw new IllegalStateException("Bindings already cleared."); }
        this.target = null;

        target.tvTitle = null;
        target.ivLeftBtn = null;
        target.tabLayout = null;

        ivLeftBtnView.setOnClickListener(null);
        ivLeftBtnView = null;

    }
}
