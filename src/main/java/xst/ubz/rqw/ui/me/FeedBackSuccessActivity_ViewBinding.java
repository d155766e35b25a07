/*
 * Connects FeedBackSuccessActivity's back image, title, icon and message views to the layout, and
 * routes clicks on the confirm view to the activity's onClick. ivLeft is bound only as a field, so
 * tapping it calls nothing through this class. Lookups throw at once on a missing id or wrong
 * type. unbind can run only once and clears the four fields and the confirm listener.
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

public class FeedBackSuccessActivity_ViewBinding implements Unbinder {
    private FeedBackSuccessActivity target;
    /**
     * The confirm view has no field in the activity, so this reference is the only way unbind can
     * reach it to drop the listener.
     */
    private View onClickView;

    @UiThread
    public FeedBackSuccessActivity_ViewBinding(FeedBackSuccessActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public FeedBackSuccessActivity_ViewBinding(FeedBackSuccessActivity target, View source) {
        this.target = target;

        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left_btn, "field 'ivLeft'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSuccessIcon = Utils.findRequiredViewAsType(source, R.id.tv_success_icon, "field 'tvSuccessIcon'", ImageView.class);
        target.tvSuccessText = Utils.findRequiredViewAsType(source, R.id.tv_success_text, "field 'tvSuccessText'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_confirm,"method 'onClick'");
        onClickView = view;
        // Debounced, so a very quick second tap on confirm is dropped before it reaches onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedBackSuccessActivity target = this.target;
        if (target == null) {throw new IllegalStateException("Bindings already cleared."); }
        this.target = null;

        target.ivLeft = null;
        target.tvTitle = null;
        target.tvSuccessIcon = null;
        target.tvSuccessText = null;

        onClickView.setOnClickListener(null);
        onClickView = null;

    }
}
