/*
 * Binds MeFollowFragment's list and refresh-layout fields to views in the fragment's layout and
 * clears them in unbind. It sets no click listeners, because the fragment handles clicks through
 * its adapter.
 */
package xst.ubz.rqw.ui.me;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import xst.ubz.rqw.R;

public class MeFollowFragment_ViewBinding implements Unbinder {
  private MeFollowFragment target;

  @UiThread
  public MeFollowFragment_ViewBinding(MeFollowFragment target, View source) {
    this.target = target;

    target.recyFollowList = Utils.findRequiredViewAsType(source, R.id.recy_follow_list, "field 'recyFollowList'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFollowFragment target = this.target;
    // Throws on a second unbind, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyFollowList = null;
    target.swipeRefreshLayout = null;
  }
}
