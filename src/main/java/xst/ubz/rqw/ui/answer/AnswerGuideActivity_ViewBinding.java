/*
 * Binds AnswerGuideActivity's three views and routes taps on tvClose and btn_sure to its onclick.
 * It keeps both clicked views so unbind can detach their listeners. The one-argument constructor
 * searches the window's decor view, and the two-argument one searches any given root.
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

public class AnswerGuideActivity_ViewBinding implements Unbinder {
  private AnswerGuideActivity target;

  private View viewClose;

  private View viewNext;

  @UiThread
  public AnswerGuideActivity_ViewBinding(AnswerGuideActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public AnswerGuideActivity_ViewBinding(final AnswerGuideActivity target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tv_answer_des = Utils.findRequiredViewAsType(source, R.id.tv_answer_des, "field 'tv_answer_des'", TextView.class);
    // findRequiredView fails with the quoted description if the id is absent from the layout, so
    // the layout and this binding must stay in step.
    view = Utils.findRequiredView(source, R.id.tvClose, "method 'onclick'");
    viewClose = view;
    // The debouncing listener keeps rapid repeat taps from each reaching onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onclick'");
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerGuideActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tv_answer_des = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
