/*
 * Binds PbMemberFragment's annotated view fields and click handlers to an inflated root view, and
 * later undoes the binding. The constructor looks up each view by id, failing when a view is
 * missing or of the wrong type, and wires btn_selected and btn_member to toClick. unbind clears
 * the fields and listeners and may be called only once.
 */
package xst.ubz.rqw.ui.me;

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

public class PbMemberFragment_ViewBinding implements Unbinder {
  private PbMemberFragment target;

  /**
   * The two button views are kept so that unbind can remove their click listeners.
   */
  private View view7f0800f4;

  private View view7f0800b3;

  @UiThread
  public PbMemberFragment_ViewBinding(final PbMemberFragment target, View source) {
    this.target = target;

    View view;
    target.recyDescription = Utils.findRequiredViewAsType(source, R.id.recyDescription, "field 'recyDescription'", RecyclerView.class);
    target.rcy_member = Utils.findRequiredViewAsType(source, R.id.rcy_member, "field 'rcy_member'", RecyclerView.class);
    target.img_user_header = Utils.findRequiredViewAsType(source, R.id.img_user_header, "field 'img_user_header'", ImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_user_id = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tv_user_id'", TextView.class);
    target.ll_member_info = Utils.findRequiredView(source, R.id.ll_member_info, "field 'll_member_info'");
    target.tv_member_level = Utils.findRequiredViewAsType(source, R.id.tv_member_level, "field 'tv_member_level'", TextView.class);
    target.tv_member_date = Utils.findRequiredViewAsType(source, R.id.tv_member_date, "field 'tv_member_date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_selected, "method 'toClick'");
    view7f0800f4 = view;
    // DebouncingOnClickListener drops clicks that come too soon after another one, on top of the
    // fragment's own click-interval check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_member, "method 'toClick'");
    view7f0800b3 = view;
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
    PbMemberFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyDescription = null;
    target.rcy_member = null;
    target.img_user_header = null;
    target.tv_user_name = null;
    target.tv_user_id = null;
    target.ll_member_info = null;
    target.tv_member_level = null;
    target.tv_member_date = null;

    view7f0800f4.setOnClickListener(null);
    view7f0800f4 = null;
    view7f0800b3.setOnClickListener(null);
    view7f0800b3 = null;
  }
}
