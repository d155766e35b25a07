/*
 * Connects XsSearchTaskActivity to its layout. It finds the list, search field and back icon by id
 * and type, and routes clicks on the search and back views to the single onClick, which tells them
 * apart by view id. The one-argument constructor binds against the window's decor view. unbind
 * clears the fields and both listeners, and throws if it runs twice.
 */
package xst.ubz.rqw.change.xstop;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xst.ubz.rqw.R;

public class XsSearchTaskActivity_ViewBinding implements Unbinder {
  private XsSearchTaskActivity target;

  /**
   * Held only so that unbind can detach its listener.
   */
  private View searchView;

  private View backView;

  @UiThread
  public XsSearchTaskActivity_ViewBinding(XsSearchTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XsSearchTaskActivity_ViewBinding(final XsSearchTaskActivity target, View source) {
    this.target = target;

    View view;
    target.rcy_task = Utils.findRequiredViewAsType(source, R.id.rcy_task, "field 'rcy_task'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    searchView = view;
    // The clicked view is passed on because onClick switches on its id to choose between search
    // and back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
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
    XsSearchTaskActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcy_task = null;
    target.etSearch = null;
    target.ivBack = null;

    // Each stored view has its listener removed so that neither keeps a reference to the finished
    // activity.
    searchView.setOnClickListener(null);
    searchView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
