/*
 * Connects XsCommitVoiceActivity's fields to the views of its layout and routes taps on ll_left,
 * btn_submit, btn_play and btn_reset to its onClick. The one-argument constructor searches the
 * window's decor view; the two-argument one searches any given root. unbind reverses all of it,
 * and may run only once per binding.
 */
package xst.ubz.rqw.change.xstop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xst.ubz.rqw.R;

public class XsCommitVoiceActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; null after unbind, which is how a second unbind is detected.
     */
    private XsCommitVoiceActivity target;

    /**
     * Views that got a click listener, kept so unbind can remove it.
     */
    private View view2131231508;
    private View view2131230892;
    private View view2131230991;
    private View view2131230904;

    @UiThread
    public XsCommitVoiceActivity_ViewBinding(XsCommitVoiceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public XsCommitVoiceActivity_ViewBinding(final XsCommitVoiceActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup is required: a missing view or one of the wrong type makes Utils throw,
        // naming the field in its message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.ll_voice = Utils.findRequiredView(source, R.id.ll_voice, "field 'll_voice'");
        target.ll_voice_success = Utils.findRequiredView(source, R.id.ll_voice_success, "field 'll_voice_success'");
        target.btn_auto = Utils.findRequiredView(source, R.id.btn_auto, "field 'btn_auto'");
        target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_left, "method 'onClick'");
        view2131231508 = view;
        // DebouncingOnClickListener drops a further tap that arrives before the previous click's
        // handling finishes, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // All four buttons share the activity's onClick, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        view2131230892 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_play, "method 'onClick'");
        view2131230991 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onClick'");
        view2131230904 = view;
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
        XsCommitVoiceActivity target = this.target;
        // A second unbind fails fast instead of touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivBack = null;
        target.ll_voice = null;
        target.ll_voice_success = null;
        target.btn_auto = null;
        target.tv_tip = null;

        // Removing the listeners drops their references to the activity, so the views no longer
        // keep it reachable.
        view2131231508.setOnClickListener(null);
        view2131231508 = null;
        view2131230892.setOnClickListener(null);
        view2131230892 = null;
        view2131230991.setOnClickListener(null);
        view2131230991 = null;
        view2131230904.setOnClickListener(null);
        view2131230904 = null;
    }
}
