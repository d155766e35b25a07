/*
 * Connects RedPacketRecordActivity's fields to views found by id under the given root and sends
 * clicks on the back area to the activity's toClick. unbind nulls every field set here and removes
 * the click listener, and a second call throws.
 */
package xst.ubz.rqw.ui.redpacket;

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

public class RedPacketRecordActivity_ViewBinding implements Unbinder {
  private RedPacketRecordActivity target;

  private View viewBack;

  @UiThread
  public RedPacketRecordActivity_ViewBinding(final RedPacketRecordActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPacketRecordActivity_ViewBinding(final RedPacketRecordActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is absent or the view has another type, and the quoted text
    // names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.img_user_header = Utils.findRequiredViewAsType(source, R.id.img_user_header, "field 'img_user_header'", ImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    target.tv_max_money = Utils.findRequiredViewAsType(source, R.id.tv_max_money, "field 'tv_max_money'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    // Looked up as a plain View because the activity only sets its background colour.
    target.rl_common_top = Utils.findRequiredView(source, R.id.rl_common_top, "field 'rl_common_top'");
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'toClick'");
    // Held so unbind can remove the listener from the same view.
    viewBack = view;
    // Debounced, so rapid repeat taps on back produce one toClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketRecordActivity target = this.target;
    // target is cleared right after this check, so a repeated unbind ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.iv_left = null;
    target.tvTitle = null;
    target.img_user_header = null;
    target.tv_user_name = null;
    target.tv_count = null;
    target.swipeRefreshLayout = null;
    target.tv_max_money = null;
    target.tv_money = null;
    target.rl_common_top = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
