/*
 * Binds SignActivity's views and clicks for Butter Knife. The constructor looks up each required
 * view in the source view and stores it in the activity's field. It sends clicks on ivBack and
 * llRight to toOnclick. unbind clears all of this.
 */
package xst.ubz.rqw.ui.me;

import android.view.View;
import android.widget.AdapterViewFlipper;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;

import xst.ubz.rqw.R;

public class SignActivity_ViewBinding implements Unbinder {
  private SignActivity target;

  private View viewBack;

  private View viewRule;

  @UiThread
  public SignActivity_ViewBinding(SignActivity target) {
    // The window's decor view serves as the root in which the views are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignActivity_ViewBinding(final SignActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field name if the view is missing or has the wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivLeftBtn = Utils.findRequiredViewAsType(source, R.id.ivLeftBtn, "field 'ivLeftBtn'", ImageView.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", ProgressBar.class);
    target.tvFinishCount = Utils.findRequiredViewAsType(source, R.id.tvFinishCount, "field 'tvFinishCount'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", AdapterViewFlipper.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'toOnclick'");
    viewBack = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession before passing
    // the click to toOnclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toOnclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llRight, "method 'toOnclick'");
    viewRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toOnclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignActivity target = this.target;
    // A second unbind fails because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvTitle = null;
    target.ivLeftBtn = null;
    target.bar = null;
    target.tvFinishCount = null;
    target.tvRight = null;
    target.banner = null;
    target.viewFlipper = null;

    // Listeners are removed so the views no longer call into the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRule.setOnClickListener(null);
    viewRule = null;
  }
}
