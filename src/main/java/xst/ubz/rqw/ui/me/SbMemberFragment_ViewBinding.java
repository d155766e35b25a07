/*
 * Connects SbMemberFragment's seven view fields to views under the given root, and sends clicks on
 * both buy buttons to toClick. unbind clears the fields and detaches both listeners, and it can
 * run only once.
 */
package xst.ubz.rqw.ui.me;

import xst.ubz.rqw.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SbMemberFragment_ViewBinding implements Unbinder {
  private SbMemberFragment target;

  private View toClickFirstView;

  private View toClickSecondView;

  /**
   * A fragment has no window of its own, so the caller must always pass the root view.
   */
  @UiThread
  public SbMemberFragment_ViewBinding(SbMemberFragment target, View source) {
    this.target = target;

    View view;
    target.rcy_sb = Utils.findRequiredViewAsType(source, R.id.rcy_sb, "field 'rcy_sb'", RecyclerView.class);
    target.img_user_header = Utils.findRequiredViewAsType(source, R.id.img_user_header, "field 'img_user_header'", ImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_user_id = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tv_user_id'", TextView.class);
    // ll_member_info is bound as a plain View with no type check, because the fragment only
    // changes its visibility.
    target.ll_member_info = Utils.findRequiredView(source, R.id.ll_member_info, "field 'll_member_info'");
    target.tv_member_level = Utils.findRequiredViewAsType(source, R.id.tv_member_level, "field 'tv_member_level'", TextView.class);
    target.tv_member_date = Utils.findRequiredViewAsType(source, R.id.tv_member_date, "field 'tv_member_date'", TextView.class);
    // btn_open_member is bound only for its click and is kept so that unbind can detach it.
    view = Utils.findRequiredView(source, R.id.btn_open_member, "method 'toClick'");
    toClickFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClick(v);
      }
    });
    // btn_continue_open shares the same toClick handler, which tells the two apart by view id.
    view = Utils.findRequiredView(source, R.id.btn_continue_open, "method 'toClick'");
    toClickSecondView = view;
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
    SbMemberFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcy_sb = null;
    target.img_user_header = null;
    target.tv_user_name = null;
    target.tv_user_id = null;
    target.ll_member_info = null;
    target.tv_member_level = null;
    target.tv_member_date = null;

    // Detaching both listeners drops the buttons' references to the fragment.
    toClickFirstView.setOnClickListener(null);
    toClickFirstView = null;
    toClickSecondView.setOnClickListener(null);
    toClickSecondView = null;
  }
}
