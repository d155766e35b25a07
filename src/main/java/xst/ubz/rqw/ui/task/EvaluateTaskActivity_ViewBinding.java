/*
 * ButterKnife-style view binding for EvaluateTaskActivity. The two-argument constructor looks up
 * each required view by id in source, casts it and assigns it to the matching activity field. It
 * keeps the two clickable views in its own fields so unbind can detach their listeners. unbind
 * then nulls every activity field it assigned, after which the activity's own null checks (such as
 * recommendView in dealCommentContent) skip late updates.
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
import xst.ubz.rqw.widget.RatingBar;
import xst.ubz.rqw.widget.RecommendViewGroup;

/**
 * Binds the views of EvaluateTaskActivity and routes clicks on btn_commit and on ll_left
 * to onclick. unbind reverses every step.
 */
public class EvaluateTaskActivity_ViewBinding implements Unbinder {
  /**
   * This is null after unbind, which is how a second unbind is detected and rejected.
   */
  private EvaluateTaskActivity target;

  /**
   * Holds the btn_commit view so unbind can remove its click listener.
   */
  private View view2131230892;

  private View view2131231508;

  @UiThread
  public EvaluateTaskActivity_ViewBinding(EvaluateTaskActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateTaskActivity_ViewBinding(final EvaluateTaskActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field if the id is missing from the layout or the view
    // has a different type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.recommendView = Utils.findRequiredViewAsType(source, R.id.recommend_view_ll, "field 'recommendView'", RecommendViewGroup.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.tv_task_title = Utils.findRequiredViewAsType(source, R.id.tv_task_title, "field 'tv_task_title'", TextView.class);
    target.tv_task_no = Utils.findRequiredViewAsType(source, R.id.tv_task_no, "field 'tv_task_no'", TextView.class);
    target.tv_task_money = Utils.findRequiredViewAsType(source, R.id.tv_task_money, "field 'tv_task_money'", TextView.class);
    target.img_user_header = Utils.findRequiredViewAsType(source, R.id.img_user_header, "field 'img_user_header'", ImageView.class);
    target.tv_star_count = Utils.findRequiredViewAsType(source, R.id.tv_star_count, "field 'tv_star_count'", TextView.class);
    // btn_commit is both a bound field and a click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'onclick'");
    target.btn_commit = Utils.castView(view, R.id.btn_commit, "field 'btn_commit'", TextView.class);
    view2131230892 = view;
    // The debouncing listener suppresses repeated clicks that arrive in quick succession before
    // passing the click on to onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    // ll_left has no field in the activity; it is looked up only to attach the back click.
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onclick'");
    view2131231508 = view;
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
    EvaluateTaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means a repeated unbind hits the exception above instead of a null
    // view.
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.recommendView = null;
    target.ratingBar = null;
    target.tv_task_title = null;
    target.tv_task_no = null;
    target.tv_task_money = null;
    target.img_user_header = null;
    target.tv_star_count = null;
    target.btn_commit = null;

    // Detaching the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners.
    view2131230892.setOnClickListener(null);
    view2131230892 = null;
    view2131231508.setOnClickListener(null);
    view2131231508 = null;
  }
}
