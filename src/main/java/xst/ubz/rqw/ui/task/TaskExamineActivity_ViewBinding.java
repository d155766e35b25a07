/*
 * Finds TaskExamineActivity's back image, list, refresh layout, title and export text by id and
 * assigns them to its fields. It then gives the img_back and ll_export views debouncing click
 * listeners that both call onClick. Each required lookup throws with its description if the id is
 * missing from the layout. unbind clears the fields and listeners and may run only once per
 * binding.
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

public class TaskExamineActivity_ViewBinding implements Unbinder {
  private TaskExamineActivity target;

  private View view2131231508;

  private View view2131231554;

  @UiThread
  public TaskExamineActivity_ViewBinding(TaskExamineActivity target) {
    // With only the activity given, lookups search its decor view, that is, the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskExamineActivity_ViewBinding(final TaskExamineActivity target, View source) {
    this.target = target;

    View view;
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'imgBack'", ImageView.class);
    target.examineRecy = Utils.findRequiredViewAsType(source, R.id.examine_recy, "field 'examineRecy'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tv_title'", TextView.class);
    target.tvExport = Utils.findRequiredViewAsType(source, R.id.tv_export, "field 'tvExport'", TextView.class);
    // The click target is found by img_back, which is a different id from the ivLeft id bound to
    // imgBack.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    // The clickable views have no fields in the activity; they are kept only so unbind can remove
    // their listeners.
    view2131231508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_export, "method 'onClick'");
    view2131231554 = view;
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
    TaskExamineActivity target = this.target;
    // The first call sets target to null, so any later call fails here.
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
