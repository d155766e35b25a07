/*
 * Connects AlipayWithDrawActivity's fields to views in its layout and sends clicks on seven views
 * to the activity's single OnClick method. The constructor looks up every view by id, casts it
 * where the field has a specific type, and attaches a debouncing listener to each clickable view.
 * Each clickable view is also kept in a private field of this binding. unbind later uses those
 * fields to detach the listeners and nulls the activity's view fields, so it must run after the
 * constructor and only once.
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

public class AlipayWithDrawActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as cleared.
     */
    private AlipayWithDrawActivity target;

    /**
     * These fields exist only so unbind can remove the click listeners; viewIvBack, viewCardView2
     * and viewCardView1 hold ll_left, btn_wx_real_tip and btn_zfb_real_tip.
     */
    private View viewTvSubmit;
    private View viewLlBindWx;
    private View viewLlWxInfo;
    private View viewBtnChangeAlipay;
    private View viewIvBack;
    private View viewCardView2;
    private View viewCardView1;

    @UiThread
    public AlipayWithDrawActivity_ViewBinding(AlipayWithDrawActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AlipayWithDrawActivity_ViewBinding(final AlipayWithDrawActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType call throws if the id is missing from source or the view has
        // another class, so a layout change that drops or retypes one of these views fails here
        // rather than later in the activity.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivLeftBtn = Utils.findRequiredViewAsType(source, R.id.iv_left_btn, "field 'ivLeftBtn'", ImageView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
        target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
        // tvSubmit is both a field and a click target, so the view is looked up once and then
        // cast. The description names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'OnClick'");
        target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
        viewTvSubmit = view;
        // The debouncing listener passes a click on to OnClick but ignores rapid repeat clicks
        // until the main thread has handled the first, so a fast double tap on submit gives one
        // call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        // Plain View fields use findRequiredView with no cast, because the activity holds them
        // only as View.
        target.ll_withdrawal_zfb = Utils.findRequiredView(source, R.id.ll_withdrawal_zfb, "field 'll_withdrawal_zfb'");
        // ll_bind_wx, ll_wx_info and btn_change_alipay all call the same OnClick, which must
        // branch on the view id to act differently.
        view = Utils.findRequiredView(source, R.id.ll_bind_wx, "field 'll_bind_wx' and method 'OnClick'");
        target.ll_bind_wx = view;
        viewLlBindWx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_wx_info, "field 'll_wx_info' and method 'OnClick'");
        target.ll_wx_info = view;
        viewLlWxInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.img_wx_header = Utils.findRequiredViewAsType(source, R.id.img_wx_header, "field 'img_wx_header'", ImageView.class);
        target.tv_wx_name = Utils.findRequiredViewAsType(source, R.id.tv_wx_name, "field 'tv_wx_name'", TextView.class);
        target.tv_zfb_tip = Utils.findRequiredViewAsType(source, R.id.tv_zfb_tip, "field 'tv_zfb_tip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_change_alipay, "field 'btn_change_alipay' and method 'OnClick'");
        target.btn_change_alipay = view;
        viewBtnChangeAlipay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
        target.img_name_edit = Utils.findRequiredViewAsType(source, R.id.img_name_edit, "field 'img_name_edit'", ImageView.class);
        target.ed_wx_name = Utils.findRequiredViewAsType(source, R.id.ed_wx_name, "field 'ed_wx_name'", EditText.class);
        target.ll_zfb_real_name = Utils.findRequiredView(source, R.id.ll_zfb_real_name, "field 'll_zfb_real_name'");
        target.etZfbIdNumber = Utils.findRequiredViewAsType(source, R.id.et_zfb_id_number, "field 'etZfbIdNumber'", EditText.class);
        target.ll_wx_real_name = Utils.findRequiredView(source, R.id.ll_wx_real_name, "field 'll_wx_real_name'");
        target.etWxIdNumber = Utils.findRequiredViewAsType(source, R.id.et_wx_id_number, "field 'etWxIdNumber'", EditText.class);
        // ll_left, btn_wx_real_tip and btn_zfb_real_tip have no field on the activity. They are
        // bound only for their clicks, so OnClick must tell them apart by id.
        view = Utils.findRequiredView(source, R.id.ll_left, "method 'OnClick'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_wx_real_tip, "method 'OnClick'");
        viewCardView2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_zfb_real_tip, "method 'OnClick'");
        viewCardView1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local and the field cleared first, so a second unbind finds
        // null and throws instead of touching the views again.
        AlipayWithDrawActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the activity's fields drops its references to the view tree.
        target.tvTitle = null;
        target.ivLeftBtn = null;
        target.etName = null;
        target.etAccount = null;
        target.etAmount = null;
        target.tvSubmit = null;
        target.tvBalance = null;
        target.ll_withdrawal_zfb = null;
        target.ll_bind_wx = null;
        target.ll_wx_info = null;
        target.img_wx_header = null;
        target.tv_wx_name = null;
        target.tv_zfb_tip = null;
        target.btn_change_alipay = null;
        target.tv_tip = null;
        target.img_name_edit = null;
        target.ed_wx_name = null;
        target.ll_zfb_real_name = null;
        target.etZfbIdNumber = null;
        target.ll_wx_real_name = null;
        target.etWxIdNumber = null;

        // Listeners are removed as well because each anonymous listener holds the activity;
        // without this, a view that outlives the activity would keep it reachable.
        viewTvSubmit.setOnClickListener(null);
        viewTvSubmit = null;
        viewLlBindWx.setOnClickListener(null);
        viewLlBindWx = null;
        viewLlWxInfo.setOnClickListener(null);
        viewLlWxInfo = null;
        viewBtnChangeAlipay.setOnClickListener(null);
        viewBtnChangeAlipay = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewCardView2.setOnClickListener(null);
        viewCardView2 = null;
        viewCardView1.setOnClickListener(null);
        viewCardView1 = null;
    }
}
