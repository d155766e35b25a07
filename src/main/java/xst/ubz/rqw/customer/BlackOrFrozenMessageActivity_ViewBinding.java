/*
 * Connects BlackOrFrozenMessageActivity to its layout. The constructor finds the back icon, title,
 * list and tab layout by id, assigns them to the activity's fields, and forwards taps on the title
 * bar's left area to onClick along with the tapped view. unbind nulls those four fields and
 * detaches the listener. Calling unbind a second time throws.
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
import xst.ubz.rqw.widget.tablayout.CommonTabLayout;

public class BlackOrFrozenMessageActivity_ViewBinding implements Unbinder {
  private BlackOrFrozenMessageActivity target;

  private View viewTitleLeft;

  @UiThread
  public BlackOrFrozenMessageActivity_ViewBinding(final BlackOrFrozenMessageActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // This view is required like the others, so the layout must contain commonTabLayout whether or
    // not the activity later shows the tabs.
    target.commonTabLayout = Utils.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_title_left, "method 'onClick'");
    viewTitleLeft = view;
    // Debounced, so a fast double tap on the back area calls onClick, and therefore finish, only
    // once.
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
    BlackOrFrozenMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.recyclerView = null;
    target.commonTabLayout = null;

    // Detaching the listener drops the view's reference back to this binding and, through it, to
    // the activity.
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
  }
}
