/*
 * Wires TaskRefreshListActivity's annotated fields and its click handler to views in its layout,
 * in the form ButterKnife generates. The constructor looks up each required view, failing with an
 * exception when an id is missing or has the wrong type. It routes the three clickable views to
 * the activity's onClick. unbind undoes this by clearing the fields and listeners, so the activity
 * no longer holds the views.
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

public class TaskRefreshListActivity_ViewBinding implements Unbinder {
  private TaskRefreshListActivity target;

  private View viewBack;

  private View viewAdd;

  private View viewExtraAdd;

  @UiThread
  public TaskRefreshListActivity_ViewBinding(TaskRefreshListActivity target) {
    // With an activity as target, the lookup searches the whole window starting from its decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskRefreshListActivity_ViewBinding(final TaskRefreshListActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.commonRecy = Utils.findRequiredViewAsType(source, R.id.commonRecy, "field 'commonRecy'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    // DebouncingOnClickListener drops a click that follows too closely on another, so a quick
    // double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onClick'");
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_extra_add, "method 'onClick'");
    viewExtraAdd = view;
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
    TaskRefreshListActivity target = this.target;
    // target is set to null before anything else, so a second unbind reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.ivRight = null;
    target.tvTitle = null;
    target.commonRecy = null;
    target.swipeRefreshLayout = null;

    // Each listener captures the activity through target, so removing it stops the views from
    // holding the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewExtraAdd.setOnClickListener(null);
    viewExtraAdd = null;
  }
}
