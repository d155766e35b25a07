/*
 * Connects PromotionPreviewActivity's annotated fields and click handler to views in its layout.
 * The constructor finds each required view by id, casts it to the field's type and assigns it to
 * the activity. It then attaches debouncing listeners on ll_back and tv_publish, both of which
 * call Onclick. Both clicked views are kept so unbind can detach their listeners; unbind also
 * nulls every injected field and may run only once.
 */
package xst.ubz.rqw.ui.promotion;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lzy.ninegrid.NineGridView;

import xst.ubz.rqw.R;

public class PromotionPreviewActivity_ViewBinding implements Unbinder {
  private PromotionPreviewActivity target;

  /**
   * Keeps the ll_back view so unbind can remove its listener; view7f0805bd does the same for
   * tv_publish.
   */
  private View view7f080314;

  private View view7f0805bd;

  @UiThread
  public PromotionPreviewActivity_ViewBinding(PromotionPreviewActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PromotionPreviewActivity_ViewBinding(final PromotionPreviewActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type. The quoted text
    // names the field in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.img_user_header = Utils.findRequiredViewAsType(source, R.id.img_user_header, "field 'img_user_header'", ImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_user_id = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tv_user_id'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_pay_mode = Utils.findRequiredViewAsType(source, R.id.tv_pay_mode, "field 'tv_pay_mode'", TextView.class);
    target.tv_pb_time = Utils.findRequiredViewAsType(source, R.id.tv_pb_time, "field 'tv_pb_time'", TextView.class);
    target.tv_look_count = Utils.findRequiredViewAsType(source, R.id.tv_look_count, "field 'tv_look_count'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.tv_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tv_comment_count'", TextView.class);
    target.img_nine_gd = Utils.findRequiredViewAsType(source, R.id.img_nine_gd, "field 'img_nine_gd'", NineGridView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'Onclick'");
    view7f080314 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap on publish reaches Onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish, "method 'Onclick'");
    view7f0805bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PromotionPreviewActivity target = this.target;
    // A second unbind fails here instead of dereferencing view fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.img_user_header = null;
    target.tv_user_name = null;
    target.tv_user_id = null;
    target.tv_content = null;
    target.tv_pay_mode = null;
    target.tv_pb_time = null;
    target.tv_look_count = null;
    target.tv_remark = null;
    target.tv_comment_count = null;
    target.img_nine_gd = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    view7f080314.setOnClickListener(null);
    view7f080314 = null;
    view7f0805bd.setOnClickListener(null);
    view7f0805bd = null;
  }
}
