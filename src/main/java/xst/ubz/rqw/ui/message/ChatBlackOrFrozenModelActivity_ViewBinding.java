/*
 * Connects a ChatBlackOrFrozenModelActivity to its inflated layout. The constructor looks up five
 * required views by id, stores them in the activity's fields, and hooks two more views so that
 * their clicks call the activity's onClick. unbind reverses every step and may run only once per
 * binding; a second call throws.
 */
package xst.ubz.rqw.ui.message;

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

public class ChatBlackOrFrozenModelActivity_ViewBinding implements Unbinder
{
    private ChatBlackOrFrozenModelActivity target;

    /**
     * Holds the ll_left view only so that unbind can detach its click listener.
     */
    private View view2131231508;

    /**
     * Plays the same role for btn_send.
     */
    private View view2131231025;

    @UiThread
    public ChatBlackOrFrozenModelActivity_ViewBinding(ChatBlackOrFrozenModelActivity target) {
        // Searches the window's decor view, so the activity's content must already be set. An id
        // that is absent, or a view of the wrong type, makes the Utils lookup throw here.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChatBlackOrFrozenModelActivity_ViewBinding(final ChatBlackOrFrozenModelActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'tvTitle'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'ivBack'", ImageView.class);
        target.rcy_img = Utils.findRequiredViewAsType(source, R.id.rcy_img, "field 'rcy_img'", RecyclerView.class);
        target.edReason = Utils.findRequiredViewAsType(source, R.id.ed_reason, "field 'edReason'", EditText.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        // ll_left and btn_send get no target field; only the listener holders below keep them.
        view = Utils.findRequiredView(source, R.id.ll_left, "method 'onClick'");
        view2131231508 = view;
        // Both listeners forward to the same onClick, which tells the two views apart by id. The
        // debouncing base class drops clicks that follow one another too quickly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_send, "method 'onClick'");
        view2131231025 = view;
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
        ChatBlackOrFrozenModelActivity target = this.target;
        // A cleared target marks a binding that is already unbound, so a second unbind fails here
        // instead of touching the nulled views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.ivBack = null;
        target.rcy_img = null;
        target.edReason = null;
        target.tvCount = null;

        // Detaching the listeners drops the anonymous classes' reference to target, so the views
        // no longer keep the activity reachable.
        view2131231508.setOnClickListener(null);
        view2131231508 = null;
        view2131231025.setOnClickListener(null);
        view2131231025 = null;
    }
}
