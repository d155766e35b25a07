/*
 * Binds the list screen's header views and recycler to the activity's fields and sends clicks on
 * ll_left and ll_right to its onClick, which tells them apart by id.
 */
package xst.ubz.rqw.customer;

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

public class CutMessageAppealListActivity_ViewBinding implements Unbinder {
  private CutMessageAppealListActivity target;

  /**
   * btnBack holds ll_left and btnComplete holds ll_right. They are kept only so that unbind can
   * remove their listeners.
   */
  private View btnBack;

  private View btnComplete;

  /**
   * Throws if any id is missing or a view has another class. Each listener ignores a repeat click
   * that arrives before the previous one has been handled.
   */
  @UiThread
  public CutMessageAppealListActivity_ViewBinding(CutMessageAppealListActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onClick'");
    btnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_right, "method 'onClick'");
    btnComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Fails on a second call because target is nulled first. It clears the activity's fields, then
   * detaches both listeners so the views no longer reference the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    CutMessageAppealListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.recyclerView = null;

    btnBack.setOnClickListener(null);
    btnBack = null;
    btnComplete.setOnClickListener(null);
    btnComplete = null;
  }
}
