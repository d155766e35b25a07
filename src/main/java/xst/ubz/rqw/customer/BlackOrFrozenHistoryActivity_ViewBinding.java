/*
 * Connects BlackOrFrozenHistoryActivity to its inflated layout. The constructor looks up the list,
 * the title and the back icon by id, stores them in the activity's fields, and routes taps on the
 * title bar's left area to onclick. unbind reverses this by nulling those fields and removing the
 * listener, and it may run only once.
 */
package xst.ubz.rqw.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xst.ubz.rqw.R;

public class BlackOrFrozenHistoryActivity_ViewBinding implements Unbinder {
  private BlackOrFrozenHistoryActivity target;

  private View viewTitleLeft;

  @UiThread
  public BlackOrFrozenHistoryActivity_ViewBinding(final BlackOrFrozenHistoryActivity target,
      View source) {
    this.target = target;

    View view;
    target.rcyHistory = Utils.findRequiredViewAsType(source, R.id.rcy_history, "field 'rcyHistory'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_title_left, "method 'onclick'");
    viewTitleLeft = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run the re-enable
    // step it posts, so a fast double tap reaches onclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BlackOrFrozenHistoryActivity target = this.target;
    // A second unbind finds target already null and throws at once instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyHistory = null;
    target.tvTitle = null;
    target.ivBack = null;

    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
  }
}
