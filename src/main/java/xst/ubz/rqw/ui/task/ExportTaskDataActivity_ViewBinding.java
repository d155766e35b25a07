/*
 * Connects ExportTaskDataActivity to its layout. Eight view fields are looked up by id and
 * assigned to the activity. Nine clickable views are wired to the activity's single onClick
 * method, each through a debouncing listener. Those nine views are kept in fields so that unbind
 * can remove their listeners and clear every reference.
 */
package xst.ubz.rqw.ui.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xst.ubz.rqw.R;

public class ExportTaskDataActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null after unbind, which marks the binding as cleared.
   */
  private ExportTaskDataActivity target;

  /**
   * Each clickable view is kept only so unbind can detach its listener.
   */
  private View backView;

  private View endTimeView;

  private View startTimeView;

  private View submitView;

  private View closeView;

  private View typeApplyView;

  private View typeFinishView;

  private View exportFormView;

  private View exportWebView;

  @UiThread
  public ExportTaskDataActivity_ViewBinding(ExportTaskDataActivity target) {
    // Binds against the activity's decor view, so the content view must already be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExportTaskDataActivity_ViewBinding(final ExportTaskDataActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.img_type_apply = Utils.findRequiredViewAsType(source, R.id.img_type_apply, "field 'img_type_apply'", ImageView.class);
    target.img_type_finish = Utils.findRequiredViewAsType(source, R.id.img_type_finish, "field 'img_type_finish'", ImageView.class);
    target.img_export_form = Utils.findRequiredViewAsType(source, R.id.img_export_form, "field 'img_export_form'", ImageView.class);
    target.img_export_web = Utils.findRequiredViewAsType(source, R.id.img_export_web, "field 'img_export_web'", ImageView.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    // All nine clickable views call the same onClick, which tells them apart with view.getId().
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onClick'");
    backView = view;
    // The debouncing listener ignores a click that follows another too quickly, which helps keep,
    // for example, submit from firing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_end_time, "method 'onClick'");
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start_time, "method 'onClick'");
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_apply, "method 'onClick'");
    typeApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_finish, "method 'onClick'");
    typeFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.export_form, "method 'onClick'");
    exportFormView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.export_web, "method 'onClick'");
    exportWebView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExportTaskDataActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.img_type_apply = null;
    target.img_type_finish = null;
    target.img_export_form = null;
    target.img_export_web = null;
    target.tv_start_time = null;
    target.tv_end_time = null;

    // Detaching listeners drops the references they hold to the activity.
    backView.setOnClickListener(null);
    backView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    typeApplyView.setOnClickListener(null);
    typeApplyView = null;
    typeFinishView.setOnClickListener(null);
    typeFinishView = null;
    exportFormView.setOnClickListener(null);
    exportFormView = null;
    exportWebView.setOnClickListener(null);
    exportWebView = null;
  }
}
