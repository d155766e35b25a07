/*
 * Binds MessageListActivity's back icon, title, list, search button and tab layout to its fields,
 * and sends clicks on two views: the search button to Onclick, which takes no view, and the
 * ll_left area to onClick. The constructor finds each required view under the root and keeps the
 * two clickable views. unbind may run only once: it nulls the activity's fields and detaches both
 * listeners, so the views stop referring to the activity.
 */
package xst.ubz.rqw.ui.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xst.ubz.rqw.R;
import xst.ubz.rqw.widget.tablayout.CommonTabLayout;

public class MessageListActivity_ViewBinding implements Unbinder {
  private MessageListActivity target;

  private View view2131231022;

  private View view2131231508;

  @UiThread
  public MessageListActivity_ViewBinding(MessageListActivity target) {
    // The decor view as root lets the lookups reach the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageListActivity_ViewBinding(final MessageListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or if the view is of another type, and the
    // quoted field name appears in that error.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // btn_search is both a field and a click target, so it is found as a View, cast, and kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'Onclick'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", TextView.class);
    view2131231022 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Onclick takes no arguments, so the clicked view is not passed on.
        target.Onclick();
      }
    });
    target.commonTabLayout = Utils.findRequiredViewAsType(source, R.id.common_tab_layout, "field 'commonTabLayout'", CommonTabLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onClick'");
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
    MessageListActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.recyclerView = null;
    target.btnSearch = null;
    target.commonTabLayout = null;

    // Removing both listeners drops the anonymous classes that capture the activity.
    view2131231022.setOnClickListener(null);
    view2131231022 = null;
    view2131231508.setOnClickListener(null);
    view2131231508 = null;
  }
}
