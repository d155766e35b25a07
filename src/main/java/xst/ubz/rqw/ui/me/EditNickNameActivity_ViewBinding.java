/*
 * Connects EditNickNameActivity's title, back button, nickname field and save view to the layout.
 * Clicks on the back and save views go to the single toOnckick handler, which tells them apart by
 * id. Each lookup throws at once if the id is missing or the view has another type. unbind can run
 * only once and clears the four fields and both listeners.
 */
package xst.ubz.rqw.ui.me;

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

public class EditNickNameActivity_ViewBinding implements Unbinder {
    private EditNickNameActivity target;
    private View ivLeftBtnView;
    private View tvRightView;

    @UiThread
    public EditNickNameActivity_ViewBinding(EditNickNameActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public EditNickNameActivity_ViewBinding(EditNickNameActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View view;
        // The back view is both a field and a click source, so it is found once and then cast. The
        // untyped reference is kept so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.iv_left_btn,"field 'ivLeftBtn' and method 'toOnckick'");
        target.ivLeftBtn = Utils.castView(view, R.id.iv_left_btn, "field 'ivLeftBtn'", ImageView.class);
        ivLeftBtnView = view;
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled on the main thread. A very quick double tap on save therefore reaches toOnckick
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toOnckick(v);
            }
        });
        target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_right,"field 'tvRight' and method 'toOnckick'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        tvRightView = view;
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
        EditNickNameActivity target = this.target;
        // A second call throws instead of silently doing nothing, because the stored views are
        // already null by then.
        if (target == null) {throw new IllegalStateException("Bindings already cleared."); }
        this.target = null;

        target.tvTitle = null;
        target.ivLeftBtn = null;
        target.etNickname = null;
        target.tvRight = null;

        ivLeftBtnView.setOnClickListener(null);
        ivLeftBtnView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;

    }
}
