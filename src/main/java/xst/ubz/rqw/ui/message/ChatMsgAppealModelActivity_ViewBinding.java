/*
 * Connects the chat appeal activity to its layout: each annotated view is looked up by id and
 * stored in the activity's field. Four views get debouncing click listeners that all forward to
 * the activity's onClick, and their references are kept so that unbind can detach those listeners
 * and clear the fields.
 */
package xst.ubz.rqw.ui.message;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xst.ubz.rqw.R;

public class ChatMsgAppealModelActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it is set to null on unbind, which makes a second unbind
   * throw.
   */
  private ChatMsgAppealModelActivity target;

  /**
   * Each view7f field keeps one clicked view so unbind can remove its listener.
   */
  private View view7f080131;

  private View view7f080362;

  private View view7f0800b8;

  private View view7f080314;

  @UiThread
  public ChatMsgAppealModelActivity_ViewBinding(ChatMsgAppealModelActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatMsgAppealModelActivity_ViewBinding(final ChatMsgAppealModelActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout, and its message names the
    // field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rcy_img = Utils.findRequiredViewAsType(source, R.id.rcy_img, "field 'rcy_img'", RecyclerView.class);
    target.edReason = Utils.findRequiredViewAsType(source, R.id.ed_reason, "field 'edReason'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onClick'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    view7f080131 = view;
    // The debouncing listener ignores rapid repeat clicks and forwards to the activity's shared
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img_video = Utils.findRequiredViewAsType(source, R.id.img_video, "field 'img_video'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_video, "field 'll_video' and method 'onClick'");
    target.ll_video = view;
    view7f080362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_del, "field 'btn_del' and method 'onClick'");
    target.btn_del = Utils.castView(view, R.id.btn_del, "field 'btn_del'", ImageView.class);
    view7f0800b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // ll_left has a click handler but no field, so only its listener reference is kept.
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onClick'");
    view7f080314 = view;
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
    ChatMsgAppealModelActivity target = this.target;
    // Unbinding works once; the second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.rcy_img = null;
    target.edReason = null;
    target.tvSend = null;
    target.img_video = null;
    target.ll_video = null;
    target.btn_del = null;
    target.tvCount = null;

    view7f080131.setOnClickListener(null);
    view7f080131 = null;
    view7f080362.setOnClickListener(null);
    view7f080362 = null;
    view7f0800b8.setOnClickListener(null);
    view7f0800b8 = null;
    view7f080314.setOnClickListener(null);
    view7f080314 = null;
  }
}
