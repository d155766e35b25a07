/*
 * Binds XsMeFragment's name label, avatar and balance label from the fragment's root view and
 * sends taps on eight views, including the name and avatar, to its onClick. Views that are both a
 * field and a click target are found once and then cast. Every clicked view is kept so that unbind
 * can remove its listener.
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

public class XsMeFragment_ViewBinding implements Unbinder {
  private XsMeFragment target;

  private View tvUserNameView;
  private View imgUserHeaderView;
  private View publicTipView;
  private View withdrawView;
  private View aboutView;
  private View systemSetView;
  private View contactView;
  private View msgView;

  @UiThread
  public XsMeFragment_ViewBinding(XsMeFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing id reports everything that
    // depends on it.
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName' and method 'onClick'");
    // castView throws if the view found under this id is not a TextView.
    target.tvUserName = Utils.castView(view, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    tvUserNameView = view;
    // Debounced, so a rapid double tap does not open the same screen twice; all eight listeners
    // forward to one onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_user_header, "field 'img_user_header' and method 'onClick'");
    target.img_user_header = Utils.castView(view, R.id.img_user_header, "field 'img_user_header'", ImageView.class);
    imgUserHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The balance label is display-only, so it gets no listener and no stored reference.
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_public_tip, "method 'onClick'");
    publicTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_withdraw, "method 'onClick'");
    withdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "method 'onClick'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_system_set, "method 'onClick'");
    systemSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contact, "method 'onClick'");
    contactView = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    XsMeFragment target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserName = null;
    target.img_user_header = null;
    target.tv_money = null;

    // The listeners capture target, so they are removed here; otherwise they could still call
    // onClick on a fragment whose view fields are now null.
    tvUserNameView.setOnClickListener(null);
    tvUserNameView = null;
    imgUserHeaderView.setOnClickListener(null);
    imgUserHeaderView = null;
    publicTipView.setOnClickListener(null);
    publicTipView = null;
    withdrawView.setOnClickListener(null);
    withdrawView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    systemSetView.setOnClickListener(null);
    systemSetView = null;
    contactView.setOnClickListener(null);
    contactView = null;
    msgView.setOnClickListener(null);
    msgView = null;
  }
}
