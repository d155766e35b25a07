/*
 * Binds TaskAddStepQCodeDialog's title, image and counter views and sends taps on the image,
 * close, cancel and save views to toClick; unbind undoes this. The image view is the only view
 * that serves both as a field and as a click source.
 */
package xst.ubz.rqw.widget.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xst.ubz.rqw.R;

public class TaskAddStepQCodeDialog_ViewBinding implements Unbinder {
  private TaskAddStepQCodeDialog target;

  private View viewImage;

  private View viewClose;

  private View viewCancel;

  private View viewSave;

  @UiThread
  public TaskAddStepQCodeDialog_ViewBinding(final TaskAddStepQCodeDialog target, View source) {
    this.target = target;

    View view;
    target.edTitle = Utils.findRequiredViewAsType(source, R.id.ed_title, "field 'edTitle'", EditText.class);
    // The image view is found once as a plain View for the listener, then cast to ImageView for
    // the field, so a wrong type fails with the 'imageView' description.
    view = Utils.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'toClick'");
    target.imageView = Utils.castView(view, R.id.imageView, "field 'imageView'", ImageView.class);
    viewImage = view;
    // Each debouncing listener drops clicks that arrive before the previous click's posted
    // re-enable has run, so a double tap does not start the picker or save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClick(v);
      }
    });
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'toClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'toClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'toClick'");
    viewSave = view;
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
    TaskAddStepQCodeDialog target = this.target;
    // A repeated unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edTitle = null;
    // The image field and viewImage refer to the same view, and both are released here and below.
    target.imageView = null;
    target.tvCount = null;

    viewImage.setOnClickListener(null);
    viewImage = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
