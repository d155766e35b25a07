/*
 * Binds twelve view fields of BagRejectCheckFragment and sends debounced clicks from five views to
 * its onclick. Each listener passes the tapped view, so onclick can switch on its id. The contact,
 * appeal and resubmit buttons are both fields and click sources. Each is found once, cast to
 * TextView, stored and given a listener. tv_next and tv_pre are click sources only. A view missing
 * from the layout, or of the wrong type, makes the constructor throw, and the description string
 * names the field or method in that error. unbind clears every field and listener and may run only
 * once.
 */
package xst.ubz.rqw.ui.task;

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

public class BagRejectCheckFragment_ViewBinding implements Unbinder {
  private BagRejectCheckFragment target;

  /**
   * Each of these five fields keeps one click source so unbind can remove its listener. They match
   * btn_to_contact, btn_appeal, btn_to_commit, tv_next and tv_pre, in that order.
   */
  private View view2131231052;

  private View view2131230852;

  private View view2131231051;

  private View view2131230961;

  private View view2131231054;

  @UiThread
  public BagRejectCheckFragment_ViewBinding(final BagRejectCheckFragment target, View source) {
    this.target = target;

    View view;
    target.tvCheckCount = Utils.findRequiredViewAsType(source, R.id.tv_check_count, "field 'tvCheckCount'", TextView.class);
    target.rcyImg = Utils.findRequiredViewAsType(source, R.id.rcy_img, "field 'rcyImg'", RecyclerView.class);
    target.rcyText = Utils.findRequiredViewAsType(source, R.id.rcy_text, "field 'rcyText'", RecyclerView.class);
    target.rcyReject = Utils.findRequiredViewAsType(source, R.id.rcy_reject, "field 'rcyReject'", RecyclerView.class);
    target.tv_user_info = Utils.findRequiredViewAsType(source, R.id.tv_user_info, "field 'tv_user_info'", TextView.class);
    target.ll_empty = Utils.findRequiredView(source, R.id.ll_empty, "field 'll_empty'");
    target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
    target.tvEmptyTip = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tvEmptyTip'", TextView.class);
    target.tvRejectReason = Utils.findRequiredViewAsType(source, R.id.tv_reject_reason, "field 'tvRejectReason'", TextView.class);
    // The same view object serves as the btnToContact field and as the click source, so one lookup
    // covers both.
    view = Utils.findRequiredView(source, R.id.btn_to_contact, "field 'btnToContact' and method 'onclick'");
    target.btnToContact = Utils.castView(view, R.id.btn_to_contact, "field 'btnToContact'", TextView.class);
    view2131231052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_appeal, "field 'btnAppeal' and method 'onclick'");
    target.btnAppeal = Utils.castView(view, R.id.btn_appeal, "field 'btnAppeal'", TextView.class);
    view2131230852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_to_commit, "field 'btnToCommit' and method 'onclick'");
    target.btnToCommit = Utils.castView(view, R.id.btn_to_commit, "field 'btnToCommit'", TextView.class);
    view2131231051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // tv_next and tv_pre are bound only for clicks. They appear solely in these listener fields.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onclick'");
    view2131230961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pre, "method 'onclick'");
    view2131231054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BagRejectCheckFragment target = this.target;
    // A second unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCheckCount = null;
    target.rcyImg = null;
    target.rcyText = null;
    target.rcyReject = null;
    target.tv_user_info = null;
    target.ll_empty = null;
    target.iv_empty = null;
    target.tvEmptyTip = null;
    target.tvRejectReason = null;
    target.btnToContact = null;
    target.btnAppeal = null;
    target.btnToCommit = null;

    // Removing the listeners stops these views from calling onclick on a fragment whose fields are
    // now null.
    view2131231052.setOnClickListener(null);
    view2131231052 = null;
    view2131230852.setOnClickListener(null);
    view2131230852 = null;
    view2131231051.setOnClickListener(null);
    view2131231051 = null;
    view2131230961.setOnClickListener(null);
    view2131230961 = null;
    view2131231054.setOnClickListener(null);
    view2131231054 = null;
  }
}
