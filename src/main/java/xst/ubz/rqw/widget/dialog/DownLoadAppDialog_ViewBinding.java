/*
 * Fills DownLoadAppDialog's progress text, bar and message fields from a root view, and each view
 * must exist with the expected type. unbind sets them back to null, so a later updateProgress call
 * finds tv_progress null and does nothing.
 */
package xst.ubz.rqw.widget.dialog;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import xst.ubz.rqw.R;

public class DownLoadAppDialog_ViewBinding implements Unbinder {
  private DownLoadAppDialog target;

  @UiThread
  public DownLoadAppDialog_ViewBinding(DownLoadAppDialog target, View source) {
    this.target = target;

    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", ProgressBar.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownLoadAppDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of nulling the fields twice.
    this.target = null;

    target.tv_progress = null;
    target.bar = null;
    target.tv_message = null;
  }
}
