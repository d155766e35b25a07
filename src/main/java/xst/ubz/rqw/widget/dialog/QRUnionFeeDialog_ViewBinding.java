/*
 * Binds QRUnionFeeDialog's six view fields from the inflated layout and sends clicks on img_close
 * and ll_save to onclick. unbind clears the fields and detaches both listeners, and it may run
 * only once.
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

public class QRUnionFeeDialog_ViewBinding implements Unbinder {
  private QRUnionFeeDialog target;

  private View viewClose;

  private View viewSave;

  @UiThread
  public QRUnionFeeDialog_ViewBinding(final QRUnionFeeDialog target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if its id is missing or the view has a different
    // type, and the quoted field name appears in that error.
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_qr_tip = Utils.findRequiredViewAsType(source, R.id.tv_qr_tip, "field 'tv_qr_tip'", TextView.class);
    target.tv_invite_des = Utils.findRequiredViewAsType(source, R.id.tv_invite_des, "field 'tv_invite_des'", TextView.class);
    target.img_qr_code = Utils.findRequiredViewAsType(source, R.id.img_qr_code, "field 'img_qr_code'", ImageView.class);
    target.iv_user_header = Utils.findRequiredViewAsType(source, R.id.iv_user_header, "field 'iv_user_header'", ImageView.class);
    // Bound as a plain View, with no type check, because the dialog only passes it to the
    // image-saving helper.
    target.ll_union_content = Utils.findRequiredView(source, R.id.ll_union_content, "field 'll_union_content'");
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onclick'");
    viewClose = view;
    // Debouncing ignores a click that follows another too closely, so a quick double tap cannot
    // start two permission requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_save, "method 'onclick'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QRUnionFeeDialog target = this.target;
    // Target is cleared first, so a repeated unbind fails at once instead of touching fields that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_user_name = null;
    target.tv_qr_tip = null;
    target.tv_invite_des = null;
    target.img_qr_code = null;
    target.iv_user_header = null;
    target.ll_union_content = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // dialog.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
