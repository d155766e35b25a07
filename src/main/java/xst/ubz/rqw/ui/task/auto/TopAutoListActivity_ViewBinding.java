/*
 * Connects TopAutoListActivity to its layout: the constructor finds each required view by id,
 * casts it into the matching field, and wires btn_add and back to the activity's onClick through
 * debouncing listeners. unbind reverses this by nulling the fields and detaching both listeners,
 * and calling it a second time throws.
 */
package xst.ubz.rqw.ui.task.auto;

import android.view.View;
import android.widget.Button;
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

public class TopAutoListActivity_ViewBinding implements Unbinder {
  private TopAutoListActivity target;

  /**
   * Views that were given click listeners, kept so that unbind can detach them.
   */
  private View view2131231508;
  private View view2131230840;

  @UiThread
  public TopAutoListActivity_ViewBinding(TopAutoListActivity target) {
    // With no explicit source, views are looked up in the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopAutoListActivity_ViewBinding(final TopAutoListActivity target, View source) {
    this.target = target;

    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.commonRecy = Utils.findRequiredViewAsType(source, R.id.commonRecy, "field 'commonRecy'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    // btn_add is both a field and a click target, so it is found once, cast into the field, and
    // also given a listener.
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btn_add' and method 'onClick'");
    target.btn_add = Utils.castView(view, R.id.btn_add, "field 'btn_add'", Button.class);
    view2131230840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // back has no field; it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131231508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopAutoListActivity target = this.target;
    // Clearing target first makes a second call fail here instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.ivRight = null;
    target.tvTitle = null;
    target.commonRecy = null;
    target.swipeRefreshLayout = null;
    target.btn_add = null;

    view2131230840.setOnClickListener(null);
    view2131230840 = null;
    view2131231508.setOnClickListener(null);
    view2131231508 = null;
  }
}
