/*
 * Connects TaskSearchActivity's bound fields and click handler to views in its layout, following
 * ButterKnife's binding pattern. The constructor looks up each required view by id, failing with
 * the quoted field or method name if a view is missing or of the wrong type. Taps on the up button
 * and on the clear-history text both go to toClick. unbind may run only once: it clears the
 * target's fields and both listeners.
 */
package xst.ubz.rqw.ui.task;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import xst.ubz.rqw.R;
import xst.ubz.rqw.widget.ClearEditText;
import xst.ubz.rqw.widget.RecommendViewGroup;

public class TaskSearchActivity_ViewBinding implements Unbinder {
  private TaskSearchActivity target;

  private View backView;
  private View clearHistoryView;

  @UiThread
  public TaskSearchActivity_ViewBinding(TaskSearchActivity target) {
    // With no explicit source, views are looked up from the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskSearchActivity_ViewBinding(final TaskSearchActivity target, View source) {
    this.target = target;

    View view;
    target.recommendViewGroup = Utils.findRequiredViewAsType(source, R.id.recommend_viewgroup, "field 'recommendViewGroup'", RecommendViewGroup.class);
    target.recyclerSearchResult = Utils.findRequiredViewAsType(source, R.id.recycler_search_result, "field 'recyclerSearchResult'", RecyclerView.class);
    target.rlSearchHistory = Utils.findRequiredViewAsType(source, R.id.rl_search_history, "field 'rlSearchHistory'", RelativeLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.img_up, "method 'toClick'");
    backView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a fast double tap runs toClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear_history, "method 'toClick'");
    clearHistoryView = view;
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
    TaskSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeat call hit the exception above.
    this.target = null;

    target.recommendViewGroup = null;
    target.recyclerSearchResult = null;
    target.rlSearchHistory = null;
    target.etSearch = null;
    target.swipeRefreshLayout = null;

    // Removing the listeners drops the anonymous classes that hold the activity.
    backView.setOnClickListener(null);
    backView = null;
    clearHistoryView.setOnClickListener(null);
    clearHistoryView = null;
  }
}
