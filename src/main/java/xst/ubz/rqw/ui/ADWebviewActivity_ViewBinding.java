/*
 * Binds the views of ADWebviewActivity's layout to its fields and routes debounced clicks on
 * btn_left to target.onclick(). unbind reverses this and may run only once.
 */
package xst.ubz.rqw.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xst.ubz.rqw.R;

public class ADWebviewActivity_ViewBinding implements Unbinder {
    private ADWebviewActivity target;

    private View onclickView;

    @UiThread
    public ADWebviewActivity_ViewBinding(ADWebviewActivity target){
        // Uses the window's decor view as the root, so lookups search the activity's whole layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ADWebviewActivity_ViewBinding(final ADWebviewActivity target, View onclickView){
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted field name is used in that error.
        target.ivLeft = Utils.findRequiredViewAsType(onclickView, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(onclickView, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(onclickView, R.id.webView, "field 'webView'", WebView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(onclickView, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        target.tv_start_download = Utils.findRequiredViewAsType(onclickView, R.id.tv_start_download, "field 'tv_start_download'", TextView.class);

        View view = Utils.findRequiredView(onclickView, R.id.btn_left, "method 'onclick'");
        // The clicked view is kept so unbind can remove its listener later.
        this.onclickView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so onclick runs once per burst.
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v){
                target.onclick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind(){
        ADWebviewActivity target = this.target;
        // A second unbind finds target null and throws instead of silently clearing twice.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.tvTitle = null;
        target.webView = null;
        target.swipeLayout = null;
        target.tv_start_download = null;

        // Removing the listener drops its reference to the target activity.
        onclickView.setOnClickListener(null);
        onclickView = null;
    }
}
