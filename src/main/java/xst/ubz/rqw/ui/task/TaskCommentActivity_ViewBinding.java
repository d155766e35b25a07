/*
 * Binds TaskCommentActivity's views from the given root, or from the window's decor view in the
 * single-argument constructor. It assigns the back icon, the list, the refresh layout and the
 * title to the activity's fields. ll_back gets a debouncing click listener that calls onClick,
 * which closes the activity. unbind nulls those fields and removes the listener, and may run only
 * once; a second call throws IllegalStateException.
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

public class TaskCommentActivity_ViewBinding implements Unbinder {
  private TaskCommentActivity target;

  /**
   * Keeps the ll_back view so unbind can remove its click listener.
   */
  private View view7f080314;

  @UiThread
  public TaskCommentActivity_ViewBinding(TaskCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskCommentActivity_ViewBinding(final TaskCommentActivity target, View source) {
    this.target = target;

    View view;
    // ib_left is bound only as the imgBack field. The click target is the separate ll_back view.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.ib_left, "field 'imgBack'", ImageView.class);
    target.rcyComment = Utils.findRequiredViewAsType(source, R.id.rcyComment, "field 'rcyComment'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    view7f080314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.rcyComment = null;
    target.swipeRefreshLayout = null;
    target.tv_title = null;

    view7f080314.setOnClickListener(null);
    view7f080314 = null;
  }
}
