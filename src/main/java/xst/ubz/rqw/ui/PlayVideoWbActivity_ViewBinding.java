/*
 * Connects PlayVideoWbActivity to its layout. It finds each bound view by id under the given root,
 * casts it to the field's type and stores it, and routes clicks on ll_left to the activity's
 * onClick through a debouncing listener. unbind undoes all of this and can succeed only once.
 */
package xst.ubz.rqw.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import xst.ubz.rqw.R;

public class PlayVideoWbActivity_ViewBinding implements Unbinder {
  private PlayVideoWbActivity target;

  /**
   * Holds the ll_left view so unbind can remove its click listener.
   */
  private View view2131231508;

  @UiThread
  public PlayVideoWbActivity_ViewBinding(PlayVideoWbActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayVideoWbActivity_ViewBinding(final PlayVideoWbActivity target, View source) {
    this.target = target;

    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tv_load = Utils.findRequiredViewAsType(source, R.id.tv_load, "field 'tv_load'", TextView.class);
    target.ll_surfaceView = Utils.findRequiredViewAsType(source, R.id.ll_surfaceView, "field 'll_surfaceView'", LinearLayout.class);
    target.ll_progress = Utils.findRequiredView(source, R.id.ll_progress, "field 'll_progress'");
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", CircularProgressBar.class);
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onClick'");
    view2131231508 = view;
    // Clicks reach target.onClick through doClick, which the debouncing listener calls in place of
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayVideoWbActivity target = this.target;
    // A second call throws because target is already null. Otherwise every bound field is cleared
    // and the click listener is removed, so the views no longer reference the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.tv_load = null;
    target.ll_surfaceView = null;
    target.ll_progress = null;
    target.bar = null;

    view2131231508.setOnClickListener(null);
    view2131231508 = null;
  }
}
