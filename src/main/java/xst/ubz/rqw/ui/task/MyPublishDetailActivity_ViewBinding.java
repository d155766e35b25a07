/*
 * Connects the views of the task-publish detail screen to fields on a MyPublishDetailActivity and
 * routes clicks on eight of those views to its toClick method. The constructor looks up each view
 * by id in a source view tree and assigns it to the matching activity field. Clickable views get a
 * debouncing listener that forwards to toClick. unbind reverses this once: it nulls the activity's
 * view fields and detaches every listener it attached, after which the instance cannot be reused.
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

public class MyPublishDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, so a null value here marks an instance whose
   * bindings are already cleared.
   */
  private MyPublishDetailActivity target;

  /**
   * This field and the seven below keep only the views that received click listeners, because
   * unbind needs them to detach those listeners; views without listeners are not kept here.
   */
  private View tvRightView;

  private View tvTurnDownView;

  private View tvPassView;

  private View tvUpView;

  private View tvNextView;

  private View llEditTaskIsPassView;

  private View llMyPublishTaskEditView;

  private View llMyPublishTaskCopyView;

  @UiThread
  public MyPublishDetailActivity_ViewBinding(MyPublishDetailActivity target) {
    // Uses the window's decor view as the search root, so an id anywhere in the activity's window
    // can be found; the activity must already have its window content set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPublishDetailActivity_ViewBinding(final MyPublishDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception quoting the description string when the id is
    // absent or the view is not of the given class, so a layout change that removes or retypes a
    // view breaks construction.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    // Click-bound views are looked up untyped first so the same View can be both cast into the
    // activity field and stored locally for later listener removal.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'toClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightView = view;
    // The anonymous listener captures the final target, so it holds a reference to the activity
    // until unbind removes it; ButterKnife's debouncing listener drops a second click that arrives
    // before the first has finished being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // toClick receives the clicked view, so the activity has to tell the eight sources apart
        // by the view's id.
        target.toClick(v);
      }
    });
    target.tvAudited = Utils.findRequiredViewAsType(source, R.id.tv_audited, "field 'tvAudited'", TextView.class);
    target.tvPendingReview = Utils.findRequiredViewAsType(source, R.id.tv_pending_review, "field 'tvPendingReview'", TextView.class);
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvSubmitTime = Utils.findRequiredViewAsType(source, R.id.tv_submit_time, "field 'tvSubmitTime'", TextView.class);
    target.recyVerPic = Utils.findRequiredViewAsType(source, R.id.recy_ver_pic, "field 'recyVerPic'", RecyclerView.class);
    target.recySubUser = Utils.findRequiredViewAsType(source, R.id.recy_sub_user, "field 'recySubUser'", RecyclerView.class);
    target.llNoDatLayout = Utils.findRequiredViewAsType(source, R.id.ll_no_dat_layout, "field 'llNoDatLayout'", LinearLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmptyTip = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tvEmptyTip'", TextView.class);
    target.tvVerifyText = Utils.findRequiredViewAsType(source, R.id.tv_verify_text, "field 'tvVerifyText'", TextView.class);
    target.tvReplyContent = Utils.findRequiredViewAsType(source, R.id.tv_reply_content, "field 'tvReplyContent'", TextView.class);
    target.llReplyContent = Utils.findRequiredViewAsType(source, R.id.ll_reply_content, "field 'llReplyContent'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.myPublishDetailBottom = Utils.findRequiredViewAsType(source, R.id.my_publish_detail_bottom, "field 'myPublishDetailBottom'", LinearLayout.class);
    target.llCheckNumber = Utils.findRequiredViewAsType(source, R.id.ll_check_number, "field 'llCheckNumber'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_turn_down, "field 'tvTurnDown' and method 'toClick'");
    target.tvTurnDown = Utils.castView(view, R.id.tv_turn_down, "field 'tvTurnDown'", TextView.class);
    tvTurnDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pass, "field 'tvPass' and method 'toClick'");
    target.tvPass = Utils.castView(view, R.id.tv_pass, "field 'tvPass'", TextView.class);
    tvPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_up, "field 'tvUp' and method 'toClick'");
    target.tvUp = Utils.castView(view, R.id.tv_up, "field 'tvUp'", TextView.class);
    tvUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'toClick'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClick(v);
      }
    });
    // These two are bound as plain View with no cast, so any view class under these ids is
    // accepted.
    target.ll_contact = Utils.findRequiredView(source, R.id.ll_contact, "field 'll_contact'");
    target.ll_contact_root = Utils.findRequiredView(source, R.id.ll_contact_root, "field 'll_contact_root'");
    target.tv_apply_time = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tv_apply_time'", TextView.class);
    target.recy_modify = Utils.findRequiredViewAsType(source, R.id.recy_modify, "field 'recy_modify'", RecyclerView.class);
    target.rcy_reject = Utils.findRequiredViewAsType(source, R.id.rcy_reject, "field 'rcy_reject'", RecyclerView.class);
    target.tv_examine = Utils.findRequiredViewAsType(source, R.id.tv_examine, "field 'tv_examine'", TextView.class);
    // This id, like the next two, has no activity field; the view is looked up only to attach the
    // click listener and is remembered only so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'toClick'");
    llEditTaskIsPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_right, "method 'toClick'");
    llMyPublishTaskEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_info, "method 'toClick'");
    llMyPublishTaskCopyView = view;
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
    MyPublishDetailActivity target = this.target;
    // Calling unbind a second time throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the other steps means a failure partway through still leaves the
    // instance marked as unbound.
    this.target = null;

    // Nulling the activity's view fields lets the view tree be released while the activity object
    // lives on; those fields must not be read after this point.
    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tv_right = null;
    target.tvAudited = null;
    target.tvPendingReview = null;
    target.ivUserIcon = null;
    target.tvUserName = null;
    target.tvSubmitTime = null;
    target.recyVerPic = null;
    target.recySubUser = null;
    target.llNoDatLayout = null;
    target.ivEmpty = null;
    target.tvEmptyTip = null;
    target.tvVerifyText = null;
    target.tvReplyContent = null;
    target.llReplyContent = null;
    target.llContent = null;
    target.myPublishDetailBottom = null;
    target.llCheckNumber = null;
    target.tvTurnDown = null;
    target.tvPass = null;
    target.tvUp = null;
    target.tvNext = null;
    target.ll_contact = null;
    target.ll_contact_root = null;
    target.tv_apply_time = null;
    target.recy_modify = null;
    target.rcy_reject = null;
    target.tv_examine = null;

    // Removing each listener breaks the link from the view to the listener and from there to the
    // captured activity; each stored view is then nulled as well.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvTurnDownView.setOnClickListener(null);
    tvTurnDownView = null;
    tvPassView.setOnClickListener(null);
    tvPassView = null;
    tvUpView.setOnClickListener(null);
    tvUpView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    llEditTaskIsPassView.setOnClickListener(null);
    llEditTaskIsPassView = null;
    llMyPublishTaskEditView.setOnClickListener(null);
    llMyPublishTaskEditView = null;
    llMyPublishTaskCopyView.setOnClickListener(null);
    llMyPublishTaskCopyView = null;
  }
}
