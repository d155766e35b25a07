/*
 * Attaches BlackContactActivity's annotated fields and its back-arrow handler to views found under
 * a source view, and detaches them again in unbind. The one-argument constructor uses the window's
 * decor view as the source. Each required lookup throws, naming the field, if the id is missing or
 * the view has the wrong type. Clicks on the back arrow are debounced before toClick runs.
 */
package xst.ubz.rqw.ui.me;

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

public class BlackContactActivity_ViewBinding implements Unbinder {
  private BlackContactActivity target;

  private View viewIvLeft;

  @UiThread
  public BlackContactActivity_ViewBinding(BlackContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlackContactActivity_ViewBinding(final BlackContactActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'toClick'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    // Kept so that unbind can remove the click listener later.
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlackContactActivity target = this.target;
    // unbind may run only once. A second call finds target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.recycler = null;
    target.swipeRefreshLayout = null;

    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
  }
}
