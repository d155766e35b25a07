/*
 * Binds RedPacketDialog's avatar image and name text from the layout and sends clicks on
 * tv_gotask, img_close and tv_record to toClick. unbind reverses all of this and may run only
 * once.
 */
package xst.ubz.rqw.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xst.ubz.rqw.R;

public class RedPacketDialog_ViewBinding implements Unbinder {
  private RedPacketDialog target;

  private View viewGoTask;

  private View viewClose;

  private View viewRecord;

  @UiThread
  public RedPacketDialog_ViewBinding(final RedPacketDialog target, View source) {
    this.target = target;

    View view;
    // Throws if user_img or tv_user_name is missing or has the wrong type, so the layout must
    // provide both.
    target.userImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_gotask, "method 'toClick'");
    viewGoTask = view;
    // All three buttons share the one toClick handler, which picks the action from the view id.
    // Debouncing stops a double tap from starting two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "method 'toClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record, "method 'toClick'");
    viewRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketDialog target = this.target;
    // The first unbind sets target to null, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImg = null;
    target.tvUserName = null;

    // Each listener is removed before its reference is cleared, so no button still holds the
    // dialog.
    viewGoTask.setOnClickListener(null);
    viewGoTask = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewRecord.setOnClickListener(null);
    viewRecord = null;
  }
}
