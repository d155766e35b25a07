/*
 * Binds the finished-list activity's views and back/export click handlers and releases them in
 * unbind. The constructor looks up each required view in the given root and assigns it to the
 * activity's fields, and routes clicks on ll_left and ll_right to the activity's onClick. unbind
 * nulls those fields and detaches the listeners, after which the activity's null checks on
 * swipeRefreshLayout matter.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import xst.ubz.rqw.R;

public class TaskExamineFinishActivity_ViewBinding implements Unbinder {
  private TaskExamineFinishActivity target;

  /**
   * Kept so unbind can detach the listener set on this view.
   */
  private View view2131231508;

  private View view2131231554;

  @UiThread
  public TaskExamineFinishActivity_ViewBinding(TaskExamineFinishActivity target) {
    // Binds against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskExamineFinishActivity_ViewBinding(final TaskExamineFinishActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // string names the field in that error.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.examineRecy = Utils.findRequiredViewAsType(source, R.id.examine_recy, "field 'examineRecy'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tvExport = Utils.findRequiredViewAsType(source, R.id.tv_export, "field 'tvExport'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onClick'");
    view2131231508 = view;
    // The debouncing listener drops rapid repeat clicks; both views share onClick, which switches
    // on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_right, "method 'onClick'");
    view2131231554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskExamineFinishActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.examineRecy = null;
    target.swipeRefreshLayout = null;
    target.tv_title = null;
    target.tvExport = null;

    view2131231508.setOnClickListener(null);
    view2131231508 = null;
    view2131231554.setOnClickListener(null);
    view2131231554 = null;
  }
}
