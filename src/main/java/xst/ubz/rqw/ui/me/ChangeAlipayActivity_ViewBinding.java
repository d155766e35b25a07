/*
 * Attaches ChangeAlipayActivity's three fields and its two click targets to views found under a
 * source view, and detaches them in unbind. ivBack is bound to the iv_left view but gets no click
 * listener. iv_finish and btn_commit both call onclick, which tells them apart by id. Both click
 * listeners are debounced. A missing view or a view of the wrong type throws an exception naming
 * the field or method.
 */
package xst.ubz.rqw.ui.me;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xst.ubz.rqw.R;

public class ChangeAlipayActivity_ViewBinding implements Unbinder {
  private ChangeAlipayActivity target;

  /**
   * Both clickable views are kept so that unbind can remove their listeners.
   */
  private View viewIvFinish;

  private View viewBtnCommit;

  @UiThread
  public ChangeAlipayActivity_ViewBinding(ChangeAlipayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeAlipayActivity_ViewBinding(final ChangeAlipayActivity target, View source) {
    this.target = target;

    View view;
    target.etAlipay = Utils.findRequiredViewAsType(source, R.id.et_alipay, "field 'etAlipay'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onclick'");
    viewIvFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onclick'");
    viewBtnCommit = view;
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
    ChangeAlipayActivity target = this.target;
    // unbind may run only once. A second call throws because target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAlipay = null;
    target.tvTitle = null;
    target.ivBack = null;

    viewIvFinish.setOnClickListener(null);
    viewIvFinish = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
  }
}
