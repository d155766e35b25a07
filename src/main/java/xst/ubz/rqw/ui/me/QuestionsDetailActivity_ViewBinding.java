/*
 * Connects QuestionsDetailActivity's annotated fields to views found under a root view, and sends
 * clicks on the back layout to Onclick. unbind reverses all of it, and it can run only once per
 * binding.
 */
package xst.ubz.rqw.ui.me;

import xst.ubz.rqw.R;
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

public class QuestionsDetailActivity_ViewBinding implements Unbinder {
  private QuestionsDetailActivity target;

  private View backView;

  @UiThread
  public QuestionsDetailActivity_ViewBinding(QuestionsDetailActivity target) {
    // With no root given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionsDetailActivity_ViewBinding(final QuestionsDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type, so the layout must
    // contain all of these views.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.recyContactList = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyContactList'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    // ll_left is bound only for its click and is kept in backView so that unbind can detach the
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'Onclick'");
    backView = view;
    // The debouncing listener drops rapid repeated clicks before Onclick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionsDetailActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivLeft = null;
    target.recyContactList = null;
    target.swipeRefreshLayout = null;

    // Removing the listener drops the view's reference to the target activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
