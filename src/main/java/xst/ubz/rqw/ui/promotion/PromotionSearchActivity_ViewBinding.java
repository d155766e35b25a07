/*
 * Connects `PromotionSearchActivity`'s annotated fields and click handler to views in its layout,
 * and later disconnects them. The constructor looks up each required view under a root view (the
 * window's decor view by default) and assigns the five fields. It also gives the delete, back and
 * search views debouncing listeners that all call `toClick`, keeping those three views so `unbind`
 * can remove the listeners again. `unbind` may run only once, and afterwards the activity's view
 * fields are null.
 */
package xst.ubz.rqw.ui.promotion;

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

public class PromotionSearchActivity_ViewBinding implements Unbinder {
  /**
   * `unbind` sets this to null, and a null value marks the bindings as already released.
   */
  private PromotionSearchActivity target;

  /**
   * These three fields keep the clicked views so `unbind` can detach their listeners.
   */
  private View view2131231404;

  private View view2131231413;

  private View view2131231022;

  @UiThread
  public PromotionSearchActivity_ViewBinding(PromotionSearchActivity target) {
    // Searches the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PromotionSearchActivity_ViewBinding(final PromotionSearchActivity target, View source) {
    this.target = target;

    View view;
    // `findRequiredViewAsType` fails when the view is missing or has a different type, and the
    // quoted name is what its error message reports.
    target.recommendViewGroup = Utils.findRequiredViewAsType(source, R.id.recommendViewGroup, "field 'recommendViewGroup'", RecommendViewGroup.class);
    target.recyclerSearchResult = Utils.findRequiredViewAsType(source, R.id.recycler_search_result, "field 'recyclerSearchResult'", RecyclerView.class);
    target.rlSearchHistory = Utils.findRequiredViewAsType(source, R.id.rl_search_history, "field 'rlSearchHistory'", RelativeLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'toClick'");
    view2131231404 = view;
    // `DebouncingOnClickListener` drops a click that comes too soon after another, so a rapid
    // double tap runs `toClick` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'toClick'");
    view2131231413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'toClick'");
    view2131231022 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PromotionSearchActivity target = this.target;
    // A second `unbind` throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recommendViewGroup = null;
    target.recyclerSearchResult = null;
    target.rlSearchHistory = null;
    target.etSearch = null;
    target.swipeRefreshLayout = null;

    view2131231404.setOnClickListener(null);
    view2131231404 = null;
    view2131231413.setOnClickListener(null);
    view2131231413 = null;
    view2131231022.setOnClickListener(null);
    view2131231022 = null;
  }
}
