/*
 * Binds the reward-recovery screen's views and click handlers to the activity's fields and its
 * onClick method. Views are found in the given root view or the window's decor view. The four
 * clickable views are kept in fields so unbind can detach their listeners and null every bound
 * field.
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

public class TaskFinishBackMoneyActivity_ViewBinding implements Unbinder {
  private TaskFinishBackMoneyActivity target;

  private View view2131231025;

  private View view2131231586;

  private View view2131230904;

  private View view2131231508;

  @UiThread
  public TaskFinishBackMoneyActivity_ViewBinding(TaskFinishBackMoneyActivity target) {
    // Convenience constructor that searches the whole window content via the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskFinishBackMoneyActivity_ViewBinding(final TaskFinishBackMoneyActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails at once with the quoted field name when the layout lacks the id, so
    // a missing view shows up on bind and not later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rcy_img = Utils.findRequiredViewAsType(source, R.id.rcy_img, "field 'rcy_img'", RecyclerView.class);
    target.edReason = Utils.findRequiredViewAsType(source, R.id.ed_reason, "field 'edReason'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onClick'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    // Kept so unbind can remove this listener; the same pattern follows for the video slot, delete
    // button and back row.
    view2131231025 = view;
    // The debouncing listener drops rapid repeat taps, which keeps a double tap on send from
    // sending the request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img_video = Utils.findRequiredViewAsType(source, R.id.img_video, "field 'img_video'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_video, "field 'll_video' and method 'onClick'");
    target.ll_video = view;
    view2131231586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_del, "field 'btn_del' and method 'onClick'");
    target.btn_del = Utils.castView(view, R.id.btn_del, "field 'btn_del'", ImageView.class);
    view2131230904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.img_user_header = Utils.findRequiredViewAsType(source, R.id.img_user_header, "field 'img_user_header'", ImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_user_id = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tv_user_id'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // The back row only has a click handler, so it is looked up without a field and kept solely
    // for unbinding.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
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
    TaskFinishBackMoneyActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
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
    target.img_user_header = null;
    target.tv_user_name = null;
    target.tv_user_id = null;
    target.tv_time = null;

    // Listeners are removed so the detached views no longer reference the activity through these
    // anonymous handlers.
    view2131231025.setOnClickListener(null);
    view2131231025 = null;
    view2131231586.setOnClickListener(null);
    view2131231586 = null;
    view2131230904.setOnClickListener(null);
    view2131230904 = null;
    view2131231508.setOnClickListener(null);
    view2131231508 = null;
  }
}
