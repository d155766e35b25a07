/*
 * Binds AnswerSuccessActivity's views and forwards taps on btn_sure and tvClose to its onClick. It
 * holds both views so unbind can remove their listeners. btn_sure is both a field and a click
 * target, so a single lookup serves both.
 */
package xst.ubz.rqw.ui.answer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xst.ubz.rqw.R;

public class AnswerSuccessActivity_ViewBinding implements Unbinder {
  private AnswerSuccessActivity target;

  private View viewNext;

  private View viewClose;

  @UiThread
  public AnswerSuccessActivity_ViewBinding(AnswerSuccessActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public AnswerSuccessActivity_ViewBinding(final AnswerSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btn_sure' and method 'onClick'");
    // castView checks that the found view is a TextView and reports the field description if it is
    // not.
    target.btn_sure = Utils.castView(view, R.id.btn_sure, "field 'btn_sure'", TextView.class);
    viewNext = view;
    // The debouncing listener keeps a rapid double tap from reaching onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvClose, "method 'onClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerSuccessActivity target = this.target;
    // target serves as the bound flag: null means already unbound, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.btn_sure = null;

    viewNext.setOnClickListener(null);
    viewNext = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
