/*
 * Binds each PayMethodInfo into an item_confirm_order row: Glide loads the icon into iv_pay, and
 * the name goes into tv_content.
 */
package xst.ubz.rqw.widget.dialog;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.PayMethodInfo;

public class PayModeDgAdapter extends BaseQuickAdapter<PayMethodInfo, BaseViewHolder> {
	public PayModeDgAdapter() {
		super(R.layout.item_confirm_order);
	}

	@Override
	protected void convert(BaseViewHolder holder, PayMethodInfo data) {
		// Glide loads the image asynchronously, so the icon can appear after the text.
		Glide.with(mContext).load(data.getIco()).into((ImageView) holder.getView(R.id.iv_pay));
		holder.setText(R.id.tv_content, data.getName());
	}
}
