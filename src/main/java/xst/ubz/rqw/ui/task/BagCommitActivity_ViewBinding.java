/*
 * Connects BagCommitActivity to its layout. Each annotated view field is looked up by id, checked
 * for presence and type, and assigned. The commit button and the back area are both routed to
 * onViewClicked through debouncing click listeners, and the views that carry listeners are kept
 * here so unbind can detach them.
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

public class BagCommitActivity_ViewBinding implements Unbinder {
  private BagCommitActivity target;

  private View viewBtnCommit;

  private View viewLeft;

  @UiThread
  public BagCommitActivity_ViewBinding(BagCommitActivity target) {
    // Without an explicit root, views are searched from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BagCommitActivity_ViewBinding(final BagCommitActivity target, View source) {
    this.target = target;

    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTaskCount = Utils.findRequiredViewAsType(source, R.id.tv_task_count, "field 'tvTaskCount'", TextView.class);
    target.tvTaskCommitCount = Utils.findRequiredViewAsType(source, R.id.tv_task_commit_count, "field 'tvTaskCommitCount'", TextView.class);
    target.edCommitInfo = Utils.findRequiredViewAsType(source, R.id.ed_commit_info, "field 'edCommitInfo'", EditText.class);
    target.rcyCommit = Utils.findRequiredViewAsType(source, R.id.rcy_commit, "field 'rcyCommit'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnCommit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btnCommit, "field 'btnCommit'", TextView.class);
    viewBtnCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back area has no field on the activity; it is kept here only for unbinding.
    view = Utils.findRequiredView(source, R.id.rl_left, "method 'onViewClicked'");
    viewLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BagCommitActivity target = this.target;
    // A second unbind throws, because target is cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvTaskCount = null;
    target.tvTaskCommitCount = null;
    target.edCommitInfo = null;
    target.rcyCommit = null;
    target.btnCommit = null;

    // Listeners are removed so the views stop calling into the activity.
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
    viewLeft.setOnClickListener(null);
    viewLeft = null;
  }
}
