/*
 * Binds ShareTaskRankActivity's annotated fields to views found under a root view. It routes
 * clicks on the back and right-hand views to target.onClick through debouncing listeners. unbind
 * clears those fields and listeners and can succeed only once.
 */
package xst.ubz.rqw.ui;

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

public class ShareTaskRankActivity_ViewBinding implements Unbinder {
  private ShareTaskRankActivity target;

  /**
   * Kept so that unbind can remove the click listener from this view and from view7f080342.
   */
  private View view7f080314;

  private View view7f080342;

  /**
   * Uses the activity window's decor view as the root for every lookup.
   */
  @UiThread
  public ShareTaskRankActivity_ViewBinding(ShareTaskRankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareTaskRankActivity_ViewBinding(final ShareTaskRankActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // string names the field in that error.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyTaskList = Utils.findRequiredViewAsType(source, R.id.recyTaskList, "field 'recyTaskList'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f080314 = view;
    // DebouncingOnClickListener drops rapid repeated clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_right, "method 'onClick'");
    view7f080342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * target is cleared on the first call, so a second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShareTaskRankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.recyTaskList = null;
    target.swipeRefreshLayout = null;
    target.tvRight = null;

    view7f080314.setOnClickListener(null);
    view7f080314 = null;
    view7f080342.setOnClickListener(null);
    view7f080342 = null;
  }
}
