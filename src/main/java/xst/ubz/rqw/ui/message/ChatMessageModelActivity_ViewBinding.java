/*
 * Connects a ChatMessageModelActivity to its layout. The constructor finds each required view by
 * id, stores the typed views in the activity's fields, and routes clicks on btn_submit, ll_video,
 * btn_del and close_img to the activity's onClick. unbind nulls every field and detaches every
 * listener, and may run only once per binding.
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

public class ChatMessageModelActivity_ViewBinding implements Unbinder
{
    private ChatMessageModelActivity target;

    /**
     * Listener holders, one per clickable view, kept so that unbind can detach each listener.
     */
    private View view2131231025;

    private View view2131231586;

    private View view2131230904;

    private View view2131231508;

    @UiThread
    public ChatMessageModelActivity_ViewBinding(ChatMessageModelActivity target) {
        // Uses the window's decor view as the search root, so the content view must be set first.
        // A missing id or a wrong view type throws here.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChatMessageModelActivity_ViewBinding(final ChatMessageModelActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'tvTitle'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'ivBack'", ImageView.class);
        target.rcy_img = Utils.findRequiredViewAsType(source, R.id.rcy_img, "field 'rcy_img'", RecyclerView.class);
        target.edReason = Utils.findRequiredViewAsType(source, R.id.ed_reason, "field 'edReason'", EditText.class);
        // btn_submit is both a field and a click target. It is found once, cast to TextView for
        // tvSend, and then given the listener.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'tvSend' and method 'onClick'");
        target.tvSend = Utils.castView(view, R.id.btn_submit, "field 'tvSend'", TextView.class);
        view2131231025 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.img_video = Utils.findRequiredViewAsType(source, R.id.img_video, "field 'img_video'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_video, "field 'll_video' and method 'onClick'");
        // ll_video is declared as a plain View, so it is stored without a cast.
        target.ll_video = view;
        view2131231586 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_del, "field 'btn_del' and method 'onClick'");
        target.btn_del = Utils.castView(view, R.id.btn_del, "field 'btn_del'", ImageView.class);
        view2131230904 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // close_img has no field; only view2131231508 keeps it, for unbind. Its click makes
        // onClick finish the activity.
        view = Utils.findRequiredView(source, R.id.close_img, "method 'onClick'");
        view2131231508 = view;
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
        ChatMessageModelActivity target = this.target;
        // A null target means unbind has already run, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.ivBack = null;
        target.rcy_img = null;
        target.edReason = null;
        target.tvSend = null;
        target.tvCount = null;
        target.img_video = null;
        target.ll_video = null;
        target.btn_del = null;

        // Removing the listeners drops their reference to target, so the views no longer keep the
        // activity reachable.
        view2131231025.setOnClickListener(null);
        view2131231025 = null;
        view2131231586.setOnClickListener(null);
        view2131231586 = null;
        view2131230904.setOnClickListener(null);
        view2131230904 = null;
        view2131231508.setOnClickListener(null);
        view2131231508 = null;
    }
}
