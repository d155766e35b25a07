/*
 * Connects EditSexActivity's title, back and save views and the two gender images to the layout.
 * Clicks on the back, save, boy and girl views all go to toOnckick. The boy and girl click targets
 * are separate views from imgBoy and imgGirl, which are bound only as fields, so the tappable area
 * and the image that shows the selection are different views. Lookups throw at once for a missing
 * id or wrong type. unbind can run only once and clears five fields and four listeners.
 */
package xst.ubz.rqw.ui.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xst.ubz.rqw.R;

public class EditSexActivity_ViewBinding implements Unbinder {
    private EditSexActivity target;
    /**
     * boyView and girlView hold click-only views that have no activity field. They are kept so
     * unbind can remove their listeners.
     */
    private View boyView;
    private View girlView;
    private View ivLeftBtnView;
    private View tvRightView;

    @UiThread
    public EditSexActivity_ViewBinding(EditSexActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public EditSexActivity_ViewBinding(EditSexActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View view;
        // Found once as a plain view and then cast for the field, so the same reference serves the
        // listener and the later unbind.
        view = Utils.findRequiredView(source, R.id.iv_left_btn,"field 'ivLeftBtn' and method 'toOnckick'");
        target.ivLeftBtn = Utils.castView(view, R.id.iv_left_btn, "field 'ivLeftBtn'", ImageView.class);
        ivLeftBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toOnckick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right,"field 'tvRight' and method 'toOnckick'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toOnckick(v);
            }
        });
        target.imgGirl = Utils.findRequiredViewAsType(source, R.id.img_girl, "field 'imgGirl'", ImageView.class);
        target.imgBoy = Utils.findRequiredViewAsType(source, R.id.img_boy, "field 'imgBoy'", ImageView.class);
        // Only the method is bound here, so no cast is done and any view type is accepted for the
        // boy area.
        view = Utils.findRequiredView(source, R.id.boy,"method 'toOnckick'");
        boyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toOnckick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.girl,"method 'toOnckick'");
        girlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toOnckick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EditSexActivity target = this.target;
        // Guards against a second call, which would otherwise reach the view references already
        // set to null.
        if (target == null) {throw new IllegalStateException("Bindings already cleared."); }
        this.target = null;

        target.tvTitle = null;
        target.ivLeftBtn = null;
        target.tvRight = null;
        target.imgGirl = null;
        target.imgBoy = null;

        ivLeftBtnView.setOnClickListener(null);
        ivLeftBtnView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        boyView.setOnClickListener(null);
        boyView = null;
        girlView.setOnClickListener(null);
        girlView = null;

    }
}
