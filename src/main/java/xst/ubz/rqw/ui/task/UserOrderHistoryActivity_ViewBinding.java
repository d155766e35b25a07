/*
 * Connects UserOrderHistoryActivity to its layout. The constructor finds the task list, refresh
 * layout, left icon and title views and assigns them to the activity's fields, and it forwards
 * back_view clicks to onclick. unbind clears those fields and the listener and can be called once
 * only.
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

public class UserOrderHistoryActivity_ViewBinding implements Unbinder {
  private UserOrderHistoryActivity target;

  private View backView;

  @UiThread
  public UserOrderHistoryActivity_ViewBinding(UserOrderHistoryActivity target) {
    // Searches the activity's decor view, so every id must exist somewhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserOrderHistoryActivity_ViewBinding(final UserOrderHistoryActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the given type, naming the
    // field in the message.
    target.recyOrderTask = Utils.findRequiredViewAsType(source, R.id.recy_order_task, "field 'recyOrderTask'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The description names the bound method, so a missing back_view reports which handler could
    // not be attached.
    view = Utils.findRequiredView(source, R.id.back_view, "method 'onclick'");
    backView = view;
    // The debouncing listener ignores further clicks until the first one has been handled, so a
    // quick double tap calls onclick only once.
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
    UserOrderHistoryActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyOrderTask = null;
    target.swipeRefreshLayout = null;
    target.ivLeft = null;
    target.tvTitle = null;

    // Detaching the listener drops the anonymous listener's reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
