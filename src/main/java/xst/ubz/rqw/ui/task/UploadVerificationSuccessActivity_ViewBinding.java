/*
 * Connects UploadVerificationSuccessActivity to its layout. The constructor finds the title, left
 * icon and task list views and assigns them to the activity's fields, and it routes back_view
 * clicks to toClick. unbind undoes all of this and can run only once.
 */
package xst.ubz.rqw.ui.task;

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

public class UploadVerificationSuccessActivity_ViewBinding implements Unbinder {
  private UploadVerificationSuccessActivity target;

  private View backView;

  @UiThread
  public UploadVerificationSuccessActivity_ViewBinding(UploadVerificationSuccessActivity target) {
    // Uses the window's decor view as the root the views are searched under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadVerificationSuccessActivity_ViewBinding(final UploadVerificationSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has a different type, so a
    // layout change surfaces at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.recyTask = Utils.findRequiredViewAsType(source, R.id.recy_task, "field 'recyTask'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_view, "method 'toClick'");
    backView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before the first is handled, so
    // toClick does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadVerificationSuccessActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivLeft = null;
    target.recyTask = null;

    // The listener is removed so the view no longer holds the activity through the anonymous
    // listener.
    backView.setOnClickListener(null);
    backView = null;
  }
}
