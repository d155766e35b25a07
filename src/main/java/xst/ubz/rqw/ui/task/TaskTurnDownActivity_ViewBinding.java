/*
 * Connects TaskTurnDownActivity to its layout. The constructor looks up every annotated field's
 * view by id in a source view and stores it on the activity. It then attaches debounced click
 * listeners on back, commit and ll_complaint, all of which call the activity's onclick. unbind
 * clears those fields and listeners, and it can run only once.
 */
package xst.ubz.rqw.ui.task;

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

public class TaskTurnDownActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as cleared.
   */
  private TaskTurnDownActivity target;

  /**
   * The clicked views are kept only so that unbind can detach their listeners.
   */
  private View viewBack;

  private View viewCommit;

  private View viewCheckboxToggle;

  @UiThread
  public TaskTurnDownActivity_ViewBinding(TaskTurnDownActivity target) {
    // Defaults the lookup root to the window's decor view, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskTurnDownActivity_ViewBinding(final TaskTurnDownActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has a different type, and the quoted field name
    // appears in that error.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.iv_user_icon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'iv_user_icon'", ImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_user_id = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tv_user_id'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_task_money = Utils.findRequiredViewAsType(source, R.id.tv_task_money, "field 'tv_task_money'", TextView.class);
    target.tv_task_name = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'tv_task_name'", TextView.class);
    target.ed_reply_content = Utils.findRequiredViewAsType(source, R.id.ed_reply_content, "field 'ed_reply_content'", EditText.class);
    target.recy_view = Utils.findRequiredViewAsType(source, R.id.recy_view, "field 'recy_view'", RecyclerView.class);
    target.tv_reply_count = Utils.findRequiredViewAsType(source, R.id.tv_reply_count, "field 'tv_reply_count'", TextView.class);
    target.recy_complaint = Utils.findRequiredViewAsType(source, R.id.recy_complaint, "field 'recy_complaint'", RecyclerView.class);
    target.iv_checkbox = Utils.findRequiredViewAsType(source, R.id.iv_checkbox, "field 'iv_checkbox'", ImageView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onclick'");
    viewBack = view;
    // The debouncing listener drops a click that arrives right after another, so one tap cannot
    // trigger commit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "method 'onclick'");
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_complaint, "method 'onclick'");
    viewCheckboxToggle = view;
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
    TaskTurnDownActivity target = this.target;
    // A second unbind throws instead of failing later on the null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.iv_user_icon = null;
    target.tv_user_name = null;
    target.tv_user_id = null;
    target.tv_time = null;
    target.tv_task_money = null;
    target.tv_task_name = null;
    target.ed_reply_content = null;
    target.recy_view = null;
    target.tv_reply_count = null;
    target.recy_complaint = null;
    target.iv_checkbox = null;
    target.tv_tip = null;

    // Detaching the listeners drops their references to the activity along with the view
    // references.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewCheckboxToggle.setOnClickListener(null);
    viewCheckboxToggle = null;
  }
}
