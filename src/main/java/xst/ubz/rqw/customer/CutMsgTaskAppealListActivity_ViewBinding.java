/*
 * Binds the task session list's header views and recycler to the activity's fields and forwards
 * clicks on ll_left, kept as btnBack, to the activity's onClick.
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

public class CutMsgTaskAppealListActivity_ViewBinding implements Unbinder {
  private CutMsgTaskAppealListActivity target;

  private View btnBack;

  /**
   * Throws if an id is missing or a view has the wrong class. The click listener drops a repeat
   * click made before the previous one has been handled.
   */
  @UiThread
  public CutMsgTaskAppealListActivity_ViewBinding(CutMsgTaskAppealListActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onClick'");
    btnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws because target is nulled first. The listener is removed so the view no
   * longer holds the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    CutMsgTaskAppealListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.recyclerView = null;

    btnBack.setOnClickListener(null);
    btnBack = null;
  }
}
