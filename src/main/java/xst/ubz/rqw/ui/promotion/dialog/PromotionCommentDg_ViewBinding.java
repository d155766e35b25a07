/*
 * Connects a PromotionCommentDg to its views: it looks up the comment field and the publish view,
 * assigns the field, and routes debounced clicks on the publish view to onClick. unbind undoes
 * this and may run only once.
 */
package xst.ubz.rqw.ui.promotion.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xst.ubz.rqw.R;

public class PromotionCommentDg_ViewBinding implements Unbinder {
  private PromotionCommentDg target;

  private View view7f080131;

  @UiThread
  public PromotionCommentDg_ViewBinding(PromotionCommentDg target) {
    // The one-argument form searches the dialog's decor view, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PromotionCommentDg_ViewBinding(final PromotionCommentDg target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout or the view found is not an EditText.
    target.ed_comment_content = Utils.findRequiredViewAsType(source, R.id.ed_comment_content, "field 'ed_comment_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_publish, "method 'onClick'");
    view7f080131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PromotionCommentDg target = this.target;
    // The first unbind nulls target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_comment_content = null;

    view7f080131.setOnClickListener(null);
    view7f080131 = null;
  }
}
