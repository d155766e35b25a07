/*
 * Lists collected entries in item_collection rows, showing the owner's avatar, title, price in 元,
 * type name and remaining count. The delete view and the row content both register as child
 * clicks, so one child-click listener on the adapter has to tell them apart by view id. Example:
 * an amount rendered as 3.00 with 5 remaining shows "3.00元" and "剩余数:5".
 */
package xst.ubz.rqw.ui.me.adapter;

import android.widget.ImageView;

import xst.ubz.rqw.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import xst.ubz.rqw.info.me.Collection;
import app.util.MoneyFormat;
import app.util.ImageLoader2;

public class CollectionAdapter extends BaseQuickAdapter<Collection, BaseViewHolder> {
    public CollectionAdapter(List<Collection> data) {
        super(R.layout.item_collection, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Collection item) {
        ImageLoader2.loadImageWithPlaceholder(mContext, item.getUserIco(), (ImageView) helper.getView(R.id.collection_item_header));
        helper.setText(R.id.collection_item_title, item.getTitle())
                .setText(R.id.tv_price, MoneyFormat.boxedCentsToYuan(item.getAmount()) + "元")
                .setText(R.id.tv_type, item.getTypeName())
                .setText(R.id.collection_item_finish_number, "剩余数:" + item.getRemainderCount())
                .addOnClickListener(R.id.address_deleted)
                .addOnClickListener(R.id.content);
    }
}
