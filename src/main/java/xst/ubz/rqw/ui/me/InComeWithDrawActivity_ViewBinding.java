/*
 * Binds InComeWithDrawActivity's withdrawal-form views into its fields and sends taps on seven
 * views to its single OnClick(View); unbind reverses both. CLICK_IDS and clickViews are parallel
 * arrays. The constructor fills slot i with the view for CLICK_IDS[i] and gives it a listener, and
 * unbind clears the same slots. The one-argument constructor binds against the window's decor
 * view, so it needs the content view to be set first.
 */
package xst.ubz.rqw.ui.me;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xst.ubz.rqw.R;

/**
 * Binds the views of InComeWithDrawActivity into its fields and routes every click to its single
 * OnClick(View) method. Every bind is required.
 */
public class InComeWithDrawActivity_ViewBinding implements Unbinder {
    /**
     * Views whose taps go to OnClick. Adding an id here is enough to route it, because clickViews
     * is sized from this array. tvSubmit, ll_bind_wx, btn_change_alipay and ll_wx_info are also
     * bound as fields, so each is looked up twice.
     */
    private static final int[] CLICK_IDS = {R.id.ll_left_btn, R.id.tvSubmit, R.id.ll_bind_wx,
            R.id.btn_change_alipay, R.id.ll_wx_info, R.id.cash_name_tip_zfb, R.id.cash_name_tip_wx};

    private InComeWithDrawActivity target;
    /**
     * One slot per CLICK_IDS entry, in the same order, kept so that unbind can remove the
     * listeners.
     */
    private final View[] clickViews = new View[CLICK_IDS.length];

    @UiThread
    public InComeWithDrawActivity_ViewBinding(InComeWithDrawActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InComeWithDrawActivity_ViewBinding(final InComeWithDrawActivity target, View source) {
        this.target = target;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", EditText.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
        target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
        target.ivLeftBtn = Utils.findRequiredViewAsType(source, R.id.ivLeftBtn, "field 'ivLeftBtn'", ImageView.class);
        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
        // findRequiredView returns a plain View with no type check.
        target.btn_change_alipay = Utils.findRequiredView(source, R.id.btn_change_alipay, "field 'btn_change_alipay'");
        target.ll_wx_info = Utils.findRequiredView(source, R.id.ll_wx_info, "field 'll_wx_info'");
        target.tv_wx_name = Utils.findRequiredViewAsType(source, R.id.tv_wx_name, "field 'tv_wx_name'", TextView.class);
        target.ed_wx_name = Utils.findRequiredViewAsType(source, R.id.ed_wx_name, "field 'ed_wx_name'", EditText.class);
        target.img_name_edit = Utils.findRequiredViewAsType(source, R.id.img_name_edit, "field 'img_name_edit'", ImageView.class);
        target.img_wx_header = Utils.findRequiredViewAsType(source, R.id.img_wx_header, "field 'img_wx_header'", ImageView.class);
        target.ll_bind_wx = Utils.findRequiredView(source, R.id.ll_bind_wx, "field 'll_bind_wx'");
        target.ll_withdrawal_zfb = Utils.findRequiredView(source, R.id.ll_withdrawal_zfb, "field 'll_withdrawal_zfb'");
        target.ll_wx_real_name = Utils.findRequiredView(source, R.id.ll_wx_real_name, "field 'll_wx_real_name'");
        target.ll_zfb_real_name = Utils.findRequiredView(source, R.id.ll_zfb_real_name, "field 'll_zfb_real_name'");
        target.tv_zfb_tip = Utils.findRequiredViewAsType(source, R.id.tv_zfb_tip, "field 'tv_zfb_tip'", TextView.class);
        target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
        target.etZfbIdNumber = Utils.findRequiredViewAsType(source, R.id.etZfbIdNumber, "field 'etZfbIdNumber'", EditText.class);
        // The layout id et_wx_id_number differs in form from the field name. The description
        // string names the field, and that name appears in a missing-view error.
        target.etWxIdNumber = Utils.findRequiredViewAsType(source, R.id.et_wx_id_number, "field 'etWxIdNumber'", EditText.class);
        for (int i = 0; i < CLICK_IDS.length; i++) {
            // Each click view is required: a layout missing any of these ids fails here with
            // "method 'OnClick'", not later on a tap.
            clickViews[i] = Utils.findRequiredView(source, CLICK_IDS[i], "method 'OnClick'");
            clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // The tapped view is passed through, so OnClick must tell the seven sources
                    // apart by id.
                    target.OnClick(v);
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        InComeWithDrawActivity target = this.target;
        // Calling unbind a second time throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvTitle = null;
        target.etName = null;
        target.etAccount = null;
        target.tvBalance = null;
        target.rcy = null;
        target.ivLeftBtn = null;
        target.tvSubmit = null;
        target.btn_change_alipay = null;
        target.ll_wx_info = null;
        target.tv_wx_name = null;
        target.ed_wx_name = null;
        target.img_name_edit = null;
        target.img_wx_header = null;
        target.ll_bind_wx = null;
        target.ll_withdrawal_zfb = null;
        target.ll_wx_real_name = null;
        target.ll_zfb_real_name = null;
        target.tv_zfb_tip = null;
        target.tv_tip = null;
        target.etZfbIdNumber = null;
        target.etWxIdNumber = null;
        // Removing each listener drops the views' references back to the activity before the slots
        // are cleared.
        for (int i = 0; i < clickViews.length; i++) {
            clickViews[i].setOnClickListener(null);
            clickViews[i] = null;
        }
    }
}
