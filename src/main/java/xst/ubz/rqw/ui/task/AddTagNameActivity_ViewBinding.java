/*
 * Binds the three views by id into the activity's fields and routes the submit and close clicks to
 * target.onClick through debouncing listeners. unbind clears the fields and removes both
 * listeners. It works only once: a second call throws, because the target has been cleared.
 */
package xst.ubz.rqw.ui.task;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xst.ubz.rqw.R;

public class AddTagNameActivity_ViewBinding implements Unbinder {
    private AddTagNameActivity target;

    /**
     * The two click views are kept so that unbind can remove their listeners.
     */
    private View view2131230848;
    private View view2131231279;

    @UiThread
    public AddTagNameActivity_ViewBinding(AddTagNameActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddTagNameActivity_ViewBinding(final AddTagNameActivity target, View source) {
        this.target = target;

        View view;
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
        target.btn_search = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btn_search'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        view2131230848 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClick'");
        view2131231279 = view;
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
        AddTagNameActivity target = this.target;
        // The target is cleared below, so a repeated unbind fails here with IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.rcy = null;
        target.btn_search = null;

        view2131230848.setOnClickListener(null);
        view2131230848 = null;
        view2131231279.setOnClickListener(null);
        view2131231279 = null;
    }
}
