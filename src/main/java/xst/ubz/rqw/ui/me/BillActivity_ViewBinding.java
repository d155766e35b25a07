/*
 * Binds BillActivity's seven view fields to views in its layout and sends clicks on the month
 * label, the type button and the back view to the activity's OnClick. The constructor does all
 * lookups and sets up the listeners, and unbind undoes both. unbind may run only once.
 */
package xst.ubz.rqw.ui.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import xst.ubz.rqw.R;

public class BillActivity_ViewBinding implements Unbinder {
    private BillActivity target;

    /**
     * Kept only so unbind can remove the listeners; viewIvBack holds iv_back, which has no field
     * on the activity.
     */
    private View viewTvBillData;
    private View viewBtnSelType;
    private View viewIvBack;

    @UiThread
    public BillActivity_ViewBinding(BillActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BillActivity_ViewBinding(final BillActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivLeftBtn = Utils.findRequiredViewAsType(source, R.id.iv_left_btn, "field 'ivLeftBtn'", ImageView.class);
        target.recyBillList = Utils.findRequiredViewAsType(source, R.id.recy_bill_list, "field 'recyBillList'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
        // tv_bill_data is looked up once and then cast to TextView, because it is both a field and
        // a click source.
        view = Utils.findRequiredView(source, R.id.tv_bill_data, "field 'tv_bill_data' and method 'OnClick'");
        target.tv_bill_data = Utils.castView(view, R.id.tv_bill_data, "field 'tv_bill_data'", TextView.class);
        viewTvBillData = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.tv_bill_money = Utils.findRequiredViewAsType(source, R.id.tv_bill_money, "field 'tv_bill_money'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_sel_type, "field 'btn_sel_type' and method 'OnClick'");
        target.btn_sel_type = Utils.castView(view, R.id.btn_sel_type, "field 'btn_sel_type'", TextView.class);
        viewBtnSelType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // iv_back is bound only for its click, so OnClick tells it apart by id.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
        viewIvBack = view;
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
        // Clearing the field before the nulling steps makes a second unbind throw instead of
        // running again.
        BillActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.ivLeftBtn = null;
        target.recyBillList = null;
        target.swipeRefreshLayout = null;
        target.tv_bill_data = null;
        target.tv_bill_money = null;
        target.btn_sel_type = null;

        // Removing the listeners stops the views from holding the activity through the anonymous
        // listeners.
        viewTvBillData.setOnClickListener(null);
        viewTvBillData = null;
        viewBtnSelType.setOnClickListener(null);
        viewBtnSelType = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
