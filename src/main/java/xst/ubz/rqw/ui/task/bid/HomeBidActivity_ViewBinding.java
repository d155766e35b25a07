/*
 * Sets HomeBidActivity's annotated view fields from a root view and sends clicks on six views to
 * its onClick. The one-argument constructor uses the window's decor view as root, so it works only
 * after the content view is set. Each required lookup throws if the id is missing or the view has
 * the wrong type. The six clicked views are kept in fields so unbind can detach their listeners;
 * unbind also clears the target's fields and may run only once.
 */
package xst.ubz.rqw.ui.task.bid;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xst.ubz.rqw.R;

public class HomeBidActivity_ViewBinding implements Unbinder {
  private HomeBidActivity target;

  /**
   * Each view field here is held only so unbind can remove that view's click listener.
   */
  private View view2131230873;

  private View view2131230940;

  private View view2131230846;

  private View view2131230939;

  private View view2131231423;

  private View view2131231508;

  @UiThread
  public HomeBidActivity_ViewBinding(HomeBidActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeBidActivity_ViewBinding(final HomeBidActivity target, View source) {
    this.target = target;

    View view;
    // btn_bid is both a field and a click source; its listener, like the others, filters rapid
    // repeated clicks before forwarding to onClick.
    view = Utils.findRequiredView(source, R.id.btn_bid, "field 'btn_bid' and method 'onClick'");
    target.btn_bid = Utils.castView(view, R.id.btn_bid, "field 'btn_bid'", Button.class);
    view2131230873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Stored as a plain View with no cast, matching the field type.
    target.ll_task = Utils.findRequiredView(source, R.id.ll_task, "field 'll_task'");
    target.img_type = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'img_type'", ImageView.class);
    target.tv_task_title = Utils.findRequiredViewAsType(source, R.id.tv_task_title, "field 'tv_task_title'", TextView.class);
    target.tv_project_name = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tv_project_name'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_rank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tv_rank'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_price, "field 'btn_add_price' and method 'onClick'");
    target.btn_add_price = Utils.castView(view, R.id.btn_add_price, "field 'btn_add_price'", TextView.class);
    view2131230846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_look_record, "field 'btn_look_record' and method 'onClick'");
    target.btn_look_record = Utils.castView(view, R.id.btn_look_record, "field 'btn_look_record'", TextView.class);
    view2131230940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_bid_title = Utils.findRequiredViewAsType(source, R.id.tv_bid_title, "field 'tv_bid_title'", TextView.class);
    target.recy_step = Utils.findRequiredViewAsType(source, R.id.recy_step, "field 'recy_step'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_look_more, "field 'btn_look_more' and method 'onClick'");
    target.btn_look_more = Utils.castView(view, R.id.btn_look_more, "field 'btn_look_more'", TextView.class);
    view2131230939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.ll_time = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'll_time'", LinearLayout.class);
    target.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'tvTime1'", TextView.class);
    target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tvTime2'", TextView.class);
    target.tvTime3 = Utils.findRequiredViewAsType(source, R.id.tv_time3, "field 'tvTime3'", TextView.class);
    target.tvTime4 = Utils.findRequiredViewAsType(source, R.id.tv_time4, "field 'tvTime4'", TextView.class);
    target.tvTime5 = Utils.findRequiredViewAsType(source, R.id.tv_time5, "field 'tvTime5'", TextView.class);
    target.tvTime6 = Utils.findRequiredViewAsType(source, R.id.tv_time6, "field 'tvTime6'", TextView.class);
    // The view with id iv_right must be a TextView, or castView throws.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.iv_right, "field 'tvRight'", TextView.class);
    view2131231423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // iv_left only forwards clicks; no field is set for it, but the view is kept so its listener
    // can be removed.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    view2131231508 = view;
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
    HomeBidActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.btn_bid = null;
    target.ll_task = null;
    target.img_type = null;
    target.tv_task_title = null;
    target.tv_project_name = null;
    target.tv_price = null;
    target.tv_rank = null;
    target.btn_add_price = null;
    target.btn_look_record = null;
    target.tv_bid_title = null;
    target.recy_step = null;
    target.btn_look_more = null;
    target.tv_tip = null;
    target.ll_time = null;
    target.tvTime1 = null;
    target.tvTime2 = null;
    target.tvTime3 = null;
    target.tvTime4 = null;
    target.tvTime5 = null;
    target.tvTime6 = null;
    target.tvRight = null;
    target.tvTitle = null;

    // Removing each listener drops the views' reference to the target through the anonymous
    // listener.
    view2131230873.setOnClickListener(null);
    view2131230873 = null;
    view2131230940.setOnClickListener(null);
    view2131230940 = null;
    view2131230846.setOnClickListener(null);
    view2131230846 = null;
    view2131230939.setOnClickListener(null);
    view2131230939 = null;
    view2131231423.setOnClickListener(null);
    view2131231423 = null;
    view2131231508.setOnClickListener(null);
    view2131231508 = null;
  }
}
