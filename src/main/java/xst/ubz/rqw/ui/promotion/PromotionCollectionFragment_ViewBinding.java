/*
 * Connects a PromotionCollectionFragment to its layout. The constructor finds the RecyclerView and
 * the SmartRefreshLayout by id in the source view and stores them in the fragment's fields, and
 * unbind sets those fields back to null.
 */
package xst.ubz.rqw.ui.promotion;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import xst.ubz.rqw.R;

public class PromotionCollectionFragment_ViewBinding implements Unbinder {
  private PromotionCollectionFragment target;

  @UiThread
  public PromotionCollectionFragment_ViewBinding(PromotionCollectionFragment target, View source) {
    this.target = target;

    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromotionCollectionFragment target = this.target;
    // A second unbind call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcy = null;
    target.swipeRefreshLayout = null;
  }
}
