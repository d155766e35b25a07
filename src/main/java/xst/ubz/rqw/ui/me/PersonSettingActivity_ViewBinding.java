/*
 * Wires PersonSettingActivity's annotated fields and click handler to the views in its layout. The
 * constructor looks up each view by id, casts it to the field's type, and gives every clickable
 * view a DebouncingOnClickListener that forwards to toOnclick. It keeps those clickable views so
 * unbind can detach them later. unbind nulls the activity's fields and listeners, and a second
 * call throws because target is already null.
 */
package xst.ubz.rqw.ui.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xst.ubz.rqw.R;

public class PersonSettingActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; it also marks that the bindings were cleared.
   */
  private PersonSettingActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners.
   */
  private View ivLeftBtnView;
  private View changeAvatarView;
  private View editNickNameView;
  private View cancelAccountView;
  private View logoutView;
  private View changeWechatView;
  private View changeAlipayView;
  private View exitOtherDevicesView;

  @UiThread
  public PersonSettingActivity_ViewBinding(PersonSettingActivity target) {
    // Binds against the window's decor view, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonSettingActivity_ViewBinding(final PersonSettingActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when a required view is missing
    // from the layout.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // This id is both a field and a click target, so the view is found once, then cast for the
    // field and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_left_btn, "field 'ivLeftBtn' and method 'toOnclick'");
    target.ivLeftBtn = Utils.castView(view, R.id.iv_left_btn, "field 'ivLeftBtn'", ImageView.class);
    ivLeftBtnView = view;
    // DebouncingOnClickListener ignores clicks in quick succession, so rapid taps reach toOnclick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toOnclick(clickedView);
      }
    });
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tv_weixin = Utils.findRequiredViewAsType(source, R.id.tv_weixin, "field 'tv_weixin'", TextView.class);
    // Stored as a plain View, so no cast is needed.
    target.ll_zfb = Utils.findRequiredView(source, R.id.ll_zfb, "field 'll_zfb'");
    target.tv_zfb_name = Utils.findRequiredViewAsType(source, R.id.tv_zfb_name, "field 'tv_zfb_name'", TextView.class);
    target.tv_zfb_account = Utils.findRequiredViewAsType(source, R.id.tv_zfb_account, "field 'tv_zfb_account'", TextView.class);
    target.tv_zfb_tip = Utils.findRequiredViewAsType(source, R.id.tv_zfb_tip, "field 'tv_zfb_tip'", TextView.class);
    // Click-only target: no field is set, only the listener, and the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.edit_nick_name, "method 'toOnclick'");
    editNickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toOnclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_account, "method 'toOnclick'");
    cancelAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toOnclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_avatar, "method 'toOnclick'");
    changeAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toOnclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "method 'toOnclick'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toOnclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_wechat, "method 'toOnclick'");
    changeWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toOnclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_alipay, "method 'toOnclick'");
    changeAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toOnclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.exit_other_devices, "method 'toOnclick'");
    exitOtherDevicesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toOnclick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonSettingActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivLeftBtn = null;
    target.headImg = null;
    target.tvNickName = null;
    target.tv_weixin = null;
    target.ll_zfb = null;
    target.tv_zfb_name = null;
    target.tv_zfb_account = null;
    target.tv_zfb_tip = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    ivLeftBtnView.setOnClickListener(null);
    ivLeftBtnView = null;
    editNickNameView.setOnClickListener(null);
    editNickNameView = null;
    cancelAccountView.setOnClickListener(null);
    cancelAccountView = null;
    changeAvatarView.setOnClickListener(null);
    changeAvatarView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    changeWechatView.setOnClickListener(null);
    changeWechatView = null;
    changeAlipayView.setOnClickListener(null);
    changeAlipayView = null;
    exitOtherDevicesView.setOnClickListener(null);
    exitOtherDevicesView = null;
  }
}
