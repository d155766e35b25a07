/*
 * Binds the task-type screen's views to XsTaskTypeActivity's fields and routes taps on v_back to
 * onClick(), which finishes the activity. unbind() clears those fields and the listener. A second
 * call throws.
 */
package xst.ubz.rqw.change.xstop;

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

public class XsTaskTypeActivity_ViewBinding implements Unbinder {
  private XsTaskTypeActivity target;

  /**
   * v_back has no field on the activity. This reference exists only so unbind() can detach its
   * listener.
   */
  private View backView;

  @UiThread
  public XsTaskTypeActivity_ViewBinding(XsTaskTypeActivity target) {
    // Looks views up under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XsTaskTypeActivity_ViewBinding(final XsTaskTypeActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyTaskList = Utils.findRequiredViewAsType(source, R.id.recy_task_list, "field 'recyTaskList'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.v_back, "method 'onClick'");
    backView = view;
    // The debouncing listener ignores rapid repeat taps on v_back.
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
    XsTaskTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.recyTaskList = null;
    target.swipeRefreshLayout = null;

    // The listener holds the target activity, so it is removed before the view reference is
    // dropped.
    backView.setOnClickListener(null);
    backView = null;
  }
}
