/*
 * Binds the fragment's views and its two page buttons. The constructor looks up seven views by id
 * under the given root and writes them into the fragment's fields. It then gives the next and
 * previous buttons debounced listeners that both call onclick with the tapped view. unbind clears
 * those fields and listeners, and may run only once.
 */
package xst.ubz.rqw.ui.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xst.ubz.rqw.R;

public class BagFinishCheckFragment_ViewBinding implements Unbinder {
    private BagFinishCheckFragment target;

    private View view7f0800f1;
    private View view7f080154;

    @UiThread
    public BagFinishCheckFragment_ViewBinding(final BagFinishCheckFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
        // another type, so the layout must keep all these ids.
        target.tvCheckCount = Utils.findRequiredViewAsType(source, R.id.tv_check_count, "field 'tvCheckCount'", TextView.class);
        target.rcyImg = Utils.findRequiredViewAsType(source, R.id.rcy_img, "field 'rcyImg'", RecyclerView.class);
        target.rcyText = Utils.findRequiredViewAsType(source, R.id.rcy_text, "field 'rcyText'", RecyclerView.class);
        target.tv_user_info = Utils.findRequiredViewAsType(source, R.id.tv_user_info, "field 'tv_user_info'", TextView.class);
        // Looked up as a plain View because the field is typed View.
        target.ll_empty = Utils.findRequiredView(source, R.id.ll_empty_layout, "field 'll_empty'");
        target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
        target.tvEmptyTip = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tvEmptyTip'", TextView.class);
        // The debouncing listener collapses rapid repeated taps, so a quick double tap does not
        // fire two requests.
        view = Utils.findRequiredView(source, R.id.tv_nextpage, "method 'onclick'");
        view7f0800f1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passing p0 through lets onclick switch on the tapped view's id to tell next from
                // previous.
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_prepage, "method 'onclick'");
        view7f080154 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BagFinishCheckFragment target = this.target;
        // A second unbind fails here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCheckCount = null;
        target.rcyImg = null;
        target.rcyText = null;
        target.tv_user_info = null;
        target.ll_empty = null;
        target.iv_empty = null;
        target.tvEmptyTip = null;

        // Detaching both listeners drops their references to the fragment.
        view7f0800f1.setOnClickListener(null);
        view7f0800f1 = null;
        view7f080154.setOnClickListener(null);
        view7f080154 = null;
    }
}
