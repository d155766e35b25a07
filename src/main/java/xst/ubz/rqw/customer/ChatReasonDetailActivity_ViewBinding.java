/*
 * Connects ChatReasonDetailActivity to its layout. The constructor finds the detail text, back
 * icon and title by id, stores them in the activity, and sends taps on the title bar's left area
 * to onclick. unbind clears those fields and the listener, and it throws if called again.
 */
package xst.ubz.rqw.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xst.ubz.rqw.R;

public class ChatReasonDetailActivity_ViewBinding implements Unbinder {
  private ChatReasonDetailActivity target;

  private View viewTitleLeft;

  @UiThread
  public ChatReasonDetailActivity_ViewBinding(final ChatReasonDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field name if the id is missing or belongs to
    // another view type, so layout mismatches surface as soon as binding runs.
    target.tv_detail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tv_detail'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_title_left, "method 'onclick'");
    viewTitleLeft = view;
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
    ChatReasonDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_detail = null;
    target.ivBack = null;
    target.tvTitle = null;

    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
  }
}
