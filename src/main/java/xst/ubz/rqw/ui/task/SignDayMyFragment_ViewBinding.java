/*
 * Butter Knife binding for the personal-records fragment. The constructor finds the list, the
 * refresh layout and three summary text views in the inflated view and assigns them to the
 * fragment's fields. It throws if any id is missing or has the wrong type. unbind nulls the stored
 * target first, so a second call throws, and then clears the same five fields, which the fragment
 * must not touch afterwards.
 */
package xst.ubz.rqw.ui.task;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import xst.ubz.rqw.R;

public class SignDayMyFragment_ViewBinding implements Unbinder {
  private SignDayMyFragment target;

  @UiThread
  public SignDayMyFragment_ViewBinding(SignDayMyFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
    target.tv_get_money = Utils.findRequiredViewAsType(source, R.id.tv_get_money, "field 'tv_get_money'", TextView.class);
    target.tv_sign_day = Utils.findRequiredViewAsType(source, R.id.tv_sign_day, "field 'tv_sign_day'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignDayMyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.tv_total_money = null;
    target.tv_get_money = null;
    target.tv_sign_day = null;
  }
}
