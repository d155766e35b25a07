/*
 * Connects MessageTypeActivity's annotated fields and click handler to views in its layout, and
 * later detaches them. The one-argument constructor searches the activity's decor view. The other
 * constructor looks up each required view in the given root, casts it and stores it in the
 * activity. It also attaches debounced click listeners on btnSearch and back, and both call
 * target.onClick. Each clickable view is kept in a field so unbind can remove its listener.
 */
package xst.ubz.rqw.ui.message;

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

public class MessageTypeActivity_ViewBinding implements Unbinder {
  private MessageTypeActivity target;

  private View view2131231022;

  private View view2131231508;

  @UiThread
  public MessageTypeActivity_ViewBinding(MessageTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageTypeActivity_ViewBinding(final MessageTypeActivity target, View source) {
    this.target = target;

    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.recyMessage = Utils.findRequiredViewAsType(source, R.id.recyMessage, "field 'recyMessage'", RecyclerView.class);
    // btnSearch is both a field and a click source, so it is found once, cast for the field and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'onClick'");
    target.btnSearch = Utils.castView(view, R.id.btnSearch, "field 'btnSearch'", TextView.class);
    view2131231022 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    // back is only a click source, and no activity field holds it.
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
    MessageTypeActivity target = this.target;
    // A second unbind throws, because the first one sets target to null. After unbinding, the
    // activity's bound fields are null, which is why its refresh helper checks for null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.recyMessage = null;
    target.btnSearch = null;
    target.swipeRefreshLayout = null;

    view2131231022.setOnClickListener(null);
    view2131231022 = null;
    view2131231508.setOnClickListener(null);
    view2131231508 = null;
  }
}
