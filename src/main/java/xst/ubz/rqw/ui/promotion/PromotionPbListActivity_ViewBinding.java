/*
 * Connects the activity's view fields to views looked up by id under a root view, and sends clicks
 * on the back container to the activity's onClick. The one-argument constructor uses the window's
 * decor view as that root. Each lookup is required, so a missing id or a view of the wrong type
 * fails at construction. unbind nulls the fields and removes the click listener, and a second call
 * throws IllegalStateException.
 */
package xst.ubz.rqw.ui.promotion;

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
import xst.ubz.rqw.widget.tablayout.CommonTabLayout;

public class PromotionPbListActivity_ViewBinding implements Unbinder {
  private PromotionPbListActivity target;

  /**
   * Kept only so that unbind can remove the click listener it installs.
   */
  private View backView;

  @UiThread
  public PromotionPbListActivity_ViewBinding(PromotionPbListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PromotionPbListActivity_ViewBinding(final PromotionPbListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_Layout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
    target.commonTabLayout = Utils.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    backView = view;
    // Rapid repeated taps are debounced before they reach onClick.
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
    PromotionPbListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.swipeRefreshLayout = null;
    target.rcy = null;
    target.commonTabLayout = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
