/*
 * Binds XsMsgActivity's back icon and title label and forwards taps on the back row and both
 * message rows to its onClick. The one-argument form binds against the window's decor view. unbind
 * clears the two fields, detaches all three listeners and then rejects any further call.
 */
package xst.ubz.rqw.change.xstop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import xst.ubz.rqw.R;

public class XsMsgActivity_ViewBinding implements Unbinder {
  private XsMsgActivity target;

  private View systemMsgView;
  private View msgView;
  private View backView;

  @UiThread
  public XsMsgActivity_ViewBinding(XsMsgActivity target) {
    // Requires setContentView to have run already, so the ids can be found in the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XsMsgActivity_ViewBinding(XsMsgActivity target, View source) {
    this.target = target;

    // The one local is reused for each lookup, while the fields keep each clickable view for
    // unbind.
    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A required lookup throws if the layout lacks the id, and the error message names onClick.
    view = Utils.findRequiredView(source, R.id.ll_system_msg, "method 'onClick'");
    systemMsgView = view;
    // Debounced, so a quick double tap starts the next screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_msg, "method 'onClick'");
    msgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    backView = view;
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
    XsMsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;

    // Detaching the listeners drops their references to the activity.
    systemMsgView.setOnClickListener(null);
    systemMsgView = null;
    msgView.setOnClickListener(null);
    msgView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
