/*
 * Connects AnswerActivity's annotated fields and click handler to the views in its layout. The
 * constructor looks up each required id under the given root and casts the view to the field's
 * type. btn_sure is both stored in a field and wired to onClick, while ll_back is only wired to
 * onClick. unbind undoes all of this, and a binder can be unbound only once.
 */
package xst.ubz.rqw.ui.answer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xst.ubz.rqw.R;

public class AnswerActivity_ViewBinding implements Unbinder {
    private AnswerActivity target;

    /**
     * These two fields hold the clickable views so that unbind can detach their listeners.
     */
    private View view2131231044;

    private View view2131231508;

    @UiThread
    public AnswerActivity_ViewBinding(AnswerActivity target) {
        // With no explicit root, lookups start from the activity window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AnswerActivity_ViewBinding(final AnswerActivity target, View source) {
        this.target = target;

        View view;
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvAnswerTitle = Utils.findRequiredViewAsType(source, R.id.tv_answer_title, "field 'tvAnswerTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
        target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", TextView.class);
        view2131231044 = view;
        // Clicks pass through DebouncingOnClickListener and go to the activity's onClick, which
        // switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_result_tip = Utils.findRequiredViewAsType(source, R.id.tv_result_tip, "field 'tv_result_tip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
        view2131231508 = view;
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
        AnswerActivity target = this.target;
        // A second unbind throws, because the target is cleared the first time and fails this
        // check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvAnswerTitle = null;
        target.recyclerView = null;
        target.btnSure = null;
        target.tv_result_tip = null;

        // The listeners capture target, so they are removed to keep the views from holding on to
        // the activity.
        view2131231044.setOnClickListener(null);
        view2131231044 = null;
        view2131231508.setOnClickListener(null);
        view2131231508 = null;
    }
}
