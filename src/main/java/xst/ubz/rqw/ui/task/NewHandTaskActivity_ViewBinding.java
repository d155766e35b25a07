/*
 * Connects NewHandTaskActivity to its layout through Butter Knife. A constructor, run on the UI
 * thread, looks up four required views by id, casts them into the activity's fields, and puts a
 * debounced listener on ll_left that calls the activity's onClick(). Construct it only after the
 * activity's content view is set, because each required lookup throws when its id is missing from
 * the source tree.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import xst.ubz.rqw.R;

/**
 * Binds NewHandTaskActivity's views and its ll_left click to the activity; unbind() undoes
 * both and may be called only once.
 */
public class NewHandTaskActivity_ViewBinding implements Unbinder {
  private NewHandTaskActivity target;

  /**
   * Kept only so unbind() can detach the ll_left listener without looking the view up again.
   */
  private View layoutLeftView;

  @UiThread
  public NewHandTaskActivity_ViewBinding(NewHandTaskActivity target) {
    // The window's decor view is the search root, so an id anywhere in the activity's window
    // resolves.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewHandTaskActivity_ViewBinding(final NewHandTaskActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    target.rcyCommon = Utils.findRequiredViewAsType(source, R.id.rcy_common, "field 'rcyCommon'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onClick'");
    layoutLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewHandTaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else is what makes a second unbind() fail the null check
    // above.
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.swipeRefreshLayout = null;
    target.rcyCommon = null;

    layoutLeftView.setOnClickListener(null);
    layoutLeftView = null;
  }
}
