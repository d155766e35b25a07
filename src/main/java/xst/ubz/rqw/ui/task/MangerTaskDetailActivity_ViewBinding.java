/*
 * Connects MangerTaskDetailActivity to its layout: the constructor looks up each required view by
 * resource id, stores most of them in the activity's fields, and attaches a debounced click
 * listener that forwards every click to the activity's single onClick(View). Each view that gets a
 * listener is also kept in a private field of this object so unbind can detach that listener
 * later. unbind works once, after the constructor has finished; it clears the activity's view
 * fields, removes every listener and drops the target. Any missing id or wrong view type makes a
 * lookup throw IllegalStateException whose message names the field or method being bound.
 */
package xst.ubz.rqw.ui.task;

import android.view.View;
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

public class MangerTaskDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views and clicks; unbind sets it to null, and that null is how a
   * second unbind call is detected.
   */
  private MangerTaskDetailActivity target;

  /**
   * Each private View field below holds one view that received a click listener and exists only so
   * unbind can remove it; several names do not match the id they hold, so read the constructor to
   * see which id each field gets.
   */
  private View viewBtnCheck;

  private View viewBtnFinish;

  private View viewBtnComplaint;

  private View viewBtnExplain;

  private View viewBtnApply;

  private View viewBtnReject;

  private View viewBtnVideo;

  private View viewBtnUpSelf;

  private View viewBtnStop;

  private View viewLlEndTime;

  private View viewBtnMore;

  private View viewLlBag;

  /**
   * Holds the view with id ll_left.
   */
  private View viewLlStartTime;

  /**
   * Holds the view with id btn_auto_refresh.
   */
  private View viewBtnBz;

  /**
   * Holds the view with id btn_edit.
   */
  private View viewBtnFzszlq;

  /**
   * Holds the view with id btn_down_shelf.
   */
  private View viewBtnFzsjjt;

  /**
   * Holds the view with id btn_red_package.
   */
  private View viewBtnReturns;

  /**
   * Holds the view with id btn_add_video.
   */
  private View viewBtnAndriodWechat;

  /**
   * Holds the view with id btn_export.
   */
  private View viewBtnFzsyqjl;

  /**
   * Holds the view with id ll_right.
   */
  private View viewLlResturnDetail;

  /**
   * Holds the view with id item_task.
   */
  private View viewLlCheckInfo;

  /**
   * Holds the view with id btn_add_price.
   */
  private View viewBtnAndriodWxScreen;

  /**
   * Holds the view with id btn_add_count.
   */
  private View viewBtnAndriodKuaishou;

  /**
   * Holds the view with id ll_hour.
   */
  private View viewLlDze;

  /**
   * Holds the view with id btn_more_check.
   */
  private View viewBtnIosCunzdyj;

  /**
   * Holds the view with id btn_auto_top.
   */
  private View viewBtnIosYingyb;

  /**
   * Holds the view with id btn_auto_recommend.
   */
  private View viewBtnIosWechat;

  /**
   * Holds the view with id btn_add_back_copy.
   */
  private View viewBtnAndriodXiaohs;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set; before that the required lookups find nothing and throw.
   */
  @UiThread
  public MangerTaskDetailActivity_ViewBinding(MangerTaskDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in a fixed order; if one lookup throws, the fields and listeners assigned before it stay
   * in place and no binding object is handed back, so nothing can unbind them.
   */
  @UiThread
  public MangerTaskDetailActivity_ViewBinding(final MangerTaskDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view so one reference serves the activity field, the private field
    // and the listener registration.
    View view;
    // findRequiredViewAsType is lookup plus cast in one call; the quoted text is used only in the
    // exception message when the id is absent or the type differs.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_task_title = Utils.findRequiredViewAsType(source, R.id.tv_task_title, "field 'tv_task_title'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    // Lookup and cast are split here because the same uncast view is also stored privately and
    // given a listener; the message names both the field and onClick so a missing id points at
    // both bindings.
    view = Utils.findRequiredView(source, R.id.btn_check, "field 'btn_check' and method 'onClick'");
    target.btn_check = Utils.castView(view, R.id.btn_check, "field 'btn_check'", TextView.class);
    viewBtnCheck = view;
    // Every listener forwards to the same target.onClick, so the activity has to tell sources
    // apart through the View it receives; the debouncing base class drops a tap that arrives
    // before the previous click has been released, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is the final constructor parameter captured by this anonymous class, so the view
        // keeps the activity reachable until unbind clears the listener.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btn_finish' and method 'onClick'");
    target.btn_finish = Utils.castView(view, R.id.btn_finish, "field 'btn_finish'", TextView.class);
    viewBtnFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_complaint, "field 'btn_complaint' and method 'onClick'");
    target.btn_complaint = Utils.castView(view, R.id.btn_complaint, "field 'btn_complaint'", TextView.class);
    viewBtnComplaint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_explain, "field 'btn_explain' and method 'onClick'");
    target.btn_explain = Utils.castView(view, R.id.btn_explain, "field 'btn_explain'", TextView.class);
    viewBtnExplain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_apply, "field 'btn_apply' and method 'onClick'");
    target.btn_apply = Utils.castView(view, R.id.btn_apply, "field 'btn_apply'", TextView.class);
    viewBtnApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reject, "field 'btn_reject' and method 'onClick'");
    target.btn_reject = Utils.castView(view, R.id.btn_reject, "field 'btn_reject'", TextView.class);
    viewBtnReject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only view: it gets no listener and no private field, so unbind only nulls the
    // activity's reference to it.
    target.tv_auto_refresh_tip = Utils.findRequiredViewAsType(source, R.id.tv_auto_refresh_tip, "field 'tv_auto_refresh_tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_video, "field 'btn_video' and method 'onClick'");
    target.btn_video = Utils.castView(view, R.id.btn_video, "field 'btn_video'", TextView.class);
    viewBtnVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_video_tip = Utils.findRequiredViewAsType(source, R.id.tv_video_tip, "field 'tv_video_tip'", TextView.class);
    target.tv_red_tip = Utils.findRequiredViewAsType(source, R.id.tv_red_tip, "field 'tv_red_tip'", TextView.class);
    target.tv_count_look = Utils.findRequiredViewAsType(source, R.id.tv_count_look, "field 'tv_count_look'", TextView.class);
    target.img_type = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'img_type'", ImageView.class);
    target.tv_project_name = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tv_project_name'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_up_self, "field 'btn_up_self' and method 'onClick'");
    target.btn_up_self = Utils.castView(view, R.id.btn_up_self, "field 'btn_up_self'", TextView.class);
    viewBtnUpSelf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_stop, "field 'btn_stop' and method 'onClick'");
    target.btn_stop = Utils.castView(view, R.id.btn_stop, "field 'btn_stop'", TextView.class);
    viewBtnStop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.img_one_hour = Utils.findRequiredViewAsType(source, R.id.img_one_hour, "field 'img_one_hour'", ImageView.class);
    target.tv_hour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tv_hour'", TextView.class);
    target.img_hour_new = Utils.findRequiredViewAsType(source, R.id.img_hour_new, "field 'img_hour_new'", ImageView.class);
    target.tv_check_url = Utils.findRequiredViewAsType(source, R.id.tv_check_url, "field 'tv_check_url'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    // Cast to LinearLayout, so the layout must declare ll_endtime as a LinearLayout or a subclass,
    // otherwise castView throws.
    view = Utils.findRequiredView(source, R.id.ll_endtime, "field 'llEndtime' and method 'onClick'");
    target.llEndtime = Utils.castView(view, R.id.ll_endtime, "field 'llEndtime'", LinearLayout.class);
    viewLlEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only the RecyclerView reference is bound; no adapter or layout manager is set here.
    target.rcy_dynamic = Utils.findRequiredViewAsType(source, R.id.rcy_dynamic, "field 'rcy_dynamic'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_more, "field 'btn_more' and method 'onClick'");
    // Stored as a plain View without a cast, so any widget type under btn_more is accepted.
    target.btn_more = view;
    viewBtnMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same uncast pattern as btn_more: ll_bag can be any View type and still receive the click.
    view = Utils.findRequiredView(source, R.id.ll_bag, "field 'll_bag' and method 'onClick'");
    target.ll_bag = view;
    viewLlBag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Required to exist but neither cast nor clickable; binding fails if the layout lacks ll_time.
    target.ll_time = Utils.findRequiredView(source, R.id.ll_time, "field 'll_time'");
    target.tv_do_time = Utils.findRequiredViewAsType(source, R.id.tv_do_time, "field 'tv_do_time'", TextView.class);
    target.tv_check_time = Utils.findRequiredViewAsType(source, R.id.tv_check_time, "field 'tv_check_time'", TextView.class);
    // Bound only for clicks: no activity field receives this view, and the message mentions only
    // onClick, so a missing ll_left reports the method binding.
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onClick'");
    viewLlStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on each view is click-only like ll_left; the private field is the sole reference
    // kept, used by unbind to detach the listener.
    view = Utils.findRequiredView(source, R.id.btn_auto_refresh, "method 'onClick'");
    viewBtnBz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit, "method 'onClick'");
    viewBtnFzszlq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_down_shelf, "method 'onClick'");
    viewBtnFzsjjt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_red_package, "method 'onClick'");
    viewBtnReturns = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_video, "method 'onClick'");
    viewBtnAndriodWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_export, "method 'onClick'");
    viewBtnFzsyqjl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_right, "method 'onClick'");
    viewLlResturnDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // item_task is clickable like the buttons, so the activity's onClick also receives clicks from
    // this view.
    view = Utils.findRequiredView(source, R.id.item_task, "method 'onClick'");
    viewLlCheckInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_price, "method 'onClick'");
    viewBtnAndriodWxScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_count, "method 'onClick'");
    viewBtnAndriodKuaishou = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hour, "method 'onClick'");
    viewLlDze = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_more_check, "method 'onClick'");
    viewBtnIosCunzdyj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_auto_top, "method 'onClick'");
    viewBtnIosYingyb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_auto_recommend, "method 'onClick'");
    viewBtnIosWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_back_copy, "method 'onClick'");
    viewBtnAndriodXiaohs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Reverses the constructor; calling it while the activity's code still reads these fields leaves
   * that code facing nulls.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before clearing so the rest of the method can still reach the activity
    // after this.target is nulled.
    MangerTaskDetailActivity target = this.target;
    // A second call finds target already null and throws here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that even if a later step fails, a repeated call is rejected rather than
    // processed twice.
    this.target = null;

    // Nulling the activity's view fields drops its references to the view tree; any activity code
    // that touches them afterwards gets a NullPointerException.
    target.imgBack = null;
    target.tvTitle = null;
    target.tv_task_title = null;
    target.tv_money = null;
    target.tv_count = null;
    target.tv_price = null;
    target.btn_check = null;
    target.btn_finish = null;
    target.btn_complaint = null;
    target.btn_explain = null;
    target.btn_apply = null;
    target.btn_reject = null;
    target.tv_auto_refresh_tip = null;
    target.btn_video = null;
    target.tv_video_tip = null;
    target.tv_red_tip = null;
    target.tv_count_look = null;
    target.img_type = null;
    target.tv_project_name = null;
    target.tvRight = null;
    target.btn_up_self = null;
    target.btn_stop = null;
    target.img_one_hour = null;
    target.tv_hour = null;
    target.img_hour_new = null;
    target.tv_check_url = null;
    target.tvEndTime = null;
    target.llEndtime = null;
    target.rcy_dynamic = null;
    // btn_more and ll_bag are cleared here as activity fields and again through their private
    // fields below, because they are both field-bound and clickable.
    target.btn_more = null;
    target.ll_bag = null;
    target.ll_time = null;
    target.tv_do_time = null;
    target.tv_check_time = null;

    // Removing each listener breaks the path from the view back to the activity through the
    // captured target; a new clickable binding needs a private field, a listener in the
    // constructor and a matching pair of lines here.
    viewBtnCheck.setOnClickListener(null);
    viewBtnCheck = null;
    viewBtnFinish.setOnClickListener(null);
    viewBtnFinish = null;
    viewBtnComplaint.setOnClickListener(null);
    viewBtnComplaint = null;
    viewBtnExplain.setOnClickListener(null);
    viewBtnExplain = null;
    viewBtnApply.setOnClickListener(null);
    viewBtnApply = null;
    viewBtnReject.setOnClickListener(null);
    viewBtnReject = null;
    viewBtnVideo.setOnClickListener(null);
    viewBtnVideo = null;
    viewBtnUpSelf.setOnClickListener(null);
    viewBtnUpSelf = null;
    viewBtnStop.setOnClickListener(null);
    viewBtnStop = null;
    viewLlEndTime.setOnClickListener(null);
    viewLlEndTime = null;
    viewBtnMore.setOnClickListener(null);
    viewBtnMore = null;
    viewLlBag.setOnClickListener(null);
    viewLlBag = null;
    // viewLlStartTime and the fields after it hold the click-only views, which the activity never
    // referenced, so this is the only cleanup they get.
    viewLlStartTime.setOnClickListener(null);
    viewLlStartTime = null;
    viewBtnBz.setOnClickListener(null);
    viewBtnBz = null;
    viewBtnFzszlq.setOnClickListener(null);
    viewBtnFzszlq = null;
    viewBtnFzsjjt.setOnClickListener(null);
    viewBtnFzsjjt = null;
    viewBtnReturns.setOnClickListener(null);
    viewBtnReturns = null;
    viewBtnAndriodWechat.setOnClickListener(null);
    viewBtnAndriodWechat = null;
    viewBtnFzsyqjl.setOnClickListener(null);
    viewBtnFzsyqjl = null;
    viewLlResturnDetail.setOnClickListener(null);
    viewLlResturnDetail = null;
    viewLlCheckInfo.setOnClickListener(null);
    viewLlCheckInfo = null;
    viewBtnAndriodWxScreen.setOnClickListener(null);
    viewBtnAndriodWxScreen = null;
    viewBtnAndriodKuaishou.setOnClickListener(null);
    viewBtnAndriodKuaishou = null;
    viewLlDze.setOnClickListener(null);
    viewLlDze = null;
    viewBtnIosCunzdyj.setOnClickListener(null);
    viewBtnIosCunzdyj = null;
    viewBtnIosYingyb.setOnClickListener(null);
    viewBtnIosYingyb = null;
    viewBtnIosWechat.setOnClickListener(null);
    viewBtnIosWechat = null;
    // Last pair of the cleanup; once it runs, this object holds no views and no target and cannot
    // be reused.
    viewBtnAndriodXiaohs.setOnClickListener(null);
    viewBtnAndriodXiaohs = null;
  }
}
