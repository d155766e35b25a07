/*
 * Connects OwnRewardRecordActivity's annotated fields and its toClick handler to the views of an
 * inflated layout, and undoes that in unbind. The one-argument constructor uses the activity
 * window's decor view as the root for every lookup. The two-argument one fills nine view fields
 * and attaches click listeners to the ll_left and ll_right containers, keeping those two views so
 * unbind can detach them.
 */
package xst.ubz.rqw.ui.redpacket;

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

public class OwnRewardRecordActivity_ViewBinding implements Unbinder {
    private OwnRewardRecordActivity target;

    /**
     * Kept so unbind can remove its click listener.
     */
    private View backView;
    private View rightView;

    @UiThread
    public OwnRewardRecordActivity_ViewBinding(OwnRewardRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OwnRewardRecordActivity_ViewBinding(final OwnRewardRecordActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup is required: ButterKnife's Utils throws if the id is missing from the layout
        // or has the wrong type, naming the field in the message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.img_user_header = Utils.findRequiredViewAsType(source, R.id.img_user_header, "field 'img_user_header'", ImageView.class);
        target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
        target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
        target.tv_get_packet = Utils.findRequiredViewAsType(source, R.id.tv_get_packet, "field 'tv_get_packet'", TextView.class);
        target.tv_height_count = Utils.findRequiredViewAsType(source, R.id.tv_height_count, "field 'tv_height_count'", TextView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_left, "method 'toClick'");
        backView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession before forwarding
        // one to toClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toClick(v);
            }
        });
        // The right container is routed to the same handler.
        view = Utils.findRequiredView(source, R.id.ll_right, "method 'toClick'");
        rightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OwnRewardRecordActivity target = this.target;
        // unbind may run only once: target is cleared first, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields and removing the listeners drops the references between the activity
        // and its views.
        target.recyclerView = null;
        target.iv_left = null;
        target.tvTitle = null;
        target.img_user_header = null;
        target.tv_user_name = null;
        target.tv_total_money = null;
        target.tv_get_packet = null;
        target.tv_height_count = null;
        target.swipeRefreshLayout = null;

        backView.setOnClickListener(null);
        backView = null;
        rightView.setOnClickListener(null);
        rightView = null;
    }
}
