/*
 * Binds the title, content and counter views of TaskAddStepCopyDialog and sends clicks on close,
 * cancel and save to its toClick method; unbind clears all of it again. Each view is found by id
 * under the source view, and a missing id or a view of the wrong type throws with the description
 * passed alongside.
 */
package xst.ubz.rqw.widget.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xst.ubz.rqw.R;

public class TaskAddStepCopyDialog_ViewBinding implements Unbinder {
  private TaskAddStepCopyDialog target;

  private View viewClose;

  private View viewCancel;

  private View viewSave;

  @UiThread
  public TaskAddStepCopyDialog_ViewBinding(final TaskAddStepCopyDialog target, View source) {
    this.target = target;

    View view;
    target.edTitle = Utils.findRequiredViewAsType(source, R.id.ed_title, "field 'edTitle'", EditText.class);
    target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // Close, cancel and save each get their own debouncing listener, and all of them call the same
    // toClick, which tells them apart by view id.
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
    TaskAddStepCopyDialog target = this.target;
    // Clearing target first makes any later unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edTitle = null;
    target.edContent = null;
    target.tvCount = null;

    // Removing the listeners stops further clicks from reaching the dialog after unbinding.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
