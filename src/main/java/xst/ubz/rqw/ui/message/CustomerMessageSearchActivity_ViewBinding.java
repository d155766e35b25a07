/*
 * Binds the search screen's views to fields of a CustomerMessageSearchActivity and sends clicks on
 * three of those views to its Onclick method. The constructor finds each view under the given
 * root, stores it on the activity, and keeps the three clickable views so unbind can remove their
 * listeners later. unbind may run only once: it nulls the activity's view fields and detaches the
 * listeners, and a second call throws.
 */
package xst.ubz.rqw.ui.message;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xst.ubz.rqw.R;
import xst.ubz.rqw.widget.RecommendViewGroup;

public class CustomerMessageSearchActivity_ViewBinding implements Unbinder {
  private CustomerMessageSearchActivity target;

  /**
   * This field and the two below hold the clickable views only so that unbind can clear their
   * listeners.
   */
  private View view2131231972;

  private View view2131232353;

  private View view2131231404;

  @UiThread
  public CustomerMessageSearchActivity_ViewBinding(CustomerMessageSearchActivity target) {
    // Using the window's decor view as the root lets the lookups reach any view in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerMessageSearchActivity_ViewBinding(final CustomerMessageSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks the id or if the view is of another type,
    // and the quoted text names the field or method in that error.
    target.searchEd = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'searchEd'", EditText.class);
    target.recyView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyView'", RecyclerView.class);
    // tv_type is both a field and a click target, so it is found once as a plain View and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tv_type' and method 'Onclick'");
    target.tv_type = Utils.castView(view, R.id.tv_type, "field 'tv_type'", TextView.class);
    view2131232353 = view;
    // The debouncing listener ignores a click that follows another too closely, so Onclick does
    // not run twice from a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.recommendViewGroup = Utils.findRequiredViewAsType(source, R.id.recommend_view_group, "field 'recommendViewGroup'", RecommendViewGroup.class);
    target.rlSearchHistory = Utils.findRequiredViewAsType(source, R.id.rl_search_history, "field 'rlSearchHistory'", RelativeLayout.class);
    target.rcy_filter = Utils.findRequiredViewAsType(source, R.id.rcy_filter, "field 'rcy_filter'", RecyclerView.class);
    // All three clickable views call the same Onclick with the clicked view, so the activity must
    // tell them apart by id.
    view = Utils.findRequiredView(source, R.id.tv_customer_search, "method 'Onclick'");
    view2131231972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_delete, "method 'Onclick'");
    view2131231404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerMessageSearchActivity target = this.target;
    // Clearing target first makes a second unbind fail at once instead of touching fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEd = null;
    target.recyView = null;
    target.tv_type = null;
    target.recommendViewGroup = null;
    target.rlSearchHistory = null;
    target.rcy_filter = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so these views
    // no longer keep it reachable.
    view2131232353.setOnClickListener(null);
    view2131232353 = null;
    view2131231972.setOnClickListener(null);
    view2131231972 = null;
    view2131231404.setOnClickListener(null);
    view2131231404 = null;
  }
}
