/*
 * Fills the fragment's list and refresh-layout fields from its inflated view, failing if either id
 * is missing or has the wrong type. unbind clears those fields again and may run only once per
 * binding.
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

public class FollowMyFragment_ViewBinding implements Unbinder {
  private FollowMyFragment target;

  @UiThread
  public FollowMyFragment_ViewBinding(FollowMyFragment target, View source) {
    this.target = target;

    target.recyFollowList = Utils.findRequiredViewAsType(source, R.id.recy_follow_list, "field 'recyFollowList'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowMyFragment target = this.target;
    // Calling unbind a second time throws, since the target reference is dropped on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyFollowList = null;
    target.swipeRefreshLayout = null;
  }
}
