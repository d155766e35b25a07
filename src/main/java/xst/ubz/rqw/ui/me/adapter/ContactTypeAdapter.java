/*
 * Inflates item_contact_type for each ContactTypeItem; convert binds nothing, so every row shows
 * the layout exactly as defined.
 */
package xst.ubz.rqw.ui.me.adapter;

import xst.ubz.rqw.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import xst.ubz.rqw.info.me.ContactTypeItem;

public class ContactTypeAdapter extends BaseQuickAdapter<ContactTypeItem, BaseViewHolder> {
    public ContactTypeAdapter(List<ContactTypeItem> data) {
        super(R.layout.item_contact_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactTypeItem item) {
    }


}
