/*
 * Wires an XsSystemNoteActivity to its layout. The constructor looks up the list, title and
 * back-icon views by id and stores them in the activity's fields. It also attaches a debounced
 * click listener to the view with id back, which calls the activity's no-argument Onclick. unbind
 * reverses all of this and may succeed only once per binding.
 */
package xst.ubz.rqw.change.xstop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xst.ubz.rqw.R;

public class XsSystemNoteActivity_ViewBinding implements Unbinder {
  private XsSystemNoteActivity target;

  private View view2131231508;

  @UiThread
  public XsSystemNoteActivity_ViewBinding(XsSystemNoteActivity target) {
    // With no explicit root, views are searched under the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XsSystemNoteActivity_ViewBinding(final XsSystemNoteActivity target, View source) {
    this.target = target;

    View view;
    target.rcy_system = Utils.findRequiredViewAsType(source, R.id.rcy_system, "field 'rcy_system'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept in a field so unbind can detach the listener later.
    view = Utils.findRequiredView(source, R.id.back, "method 'Onclick'");
    view2131231508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Onclick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    XsSystemNoteActivity target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcy_system = null;
    target.tvTitle = null;
    target.ivBack = null;

    // Detaching the listener drops the anonymous listener's reference to the activity.
    view2131231508.setOnClickListener(null);
    view2131231508 = null;
  }
}
