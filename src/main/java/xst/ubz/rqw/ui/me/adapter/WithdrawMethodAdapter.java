/*
 * Lists withdrawal methods with a Glide-loaded icon and name. Unlike the payment-method adapters,
 * it keeps no selection state, so any choice is left to the host's click handling.
 */
package xst.ubz.rqw.ui.me.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.PayMethodInfo;

public class WithdrawMethodAdapter extends BaseQuickAdapter<PayMethodInfo, BaseViewHolder> {

    public WithdrawMethodAdapter() {
        super(R.layout.item_withdraw_method);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayMethodInfo item) {
        Glide.with(mContext).load(item.getIco()).into((ImageView) helper.getView(R.id.img_pay_ico));
        helper.setText(R.id.tv_title,item.getName());
    }
}
