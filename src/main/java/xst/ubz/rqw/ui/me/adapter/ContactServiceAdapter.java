/*
 * Shows the contact-service page as a mixed list. View type 0 uses the service-type layout with
 * name and description, and type 1 uses the QQ group layout. Each item's type picks its layout,
 * and convert switches on the same type to fill that layout.
 */
package xst.ubz.rqw.ui.me.adapter;

import xst.ubz.rqw.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import xst.ubz.rqw.info.me.ContactTypeItem;

public class ContactServiceAdapter extends BaseMultiItemQuickAdapter<ContactTypeItem, BaseViewHolder> {

    public ContactServiceAdapter(List<ContactTypeItem> data) {
        super(data);
        addItemType(0, R.layout.item_contact_service_type);
        addItemType(1, R.layout.item_contact_service_qq);

    }

    @Override
    protected void convert(BaseViewHolder helper, ContactTypeItem item) {
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.contact_service_item_title,item.getName()).setText(R.id.contact_service_item_des,item.getRemarker());
                break;
            default:
                // Every type other than 0 is filled as the QQ row, with the remark shown after the
                // QQ group label.
                helper.setText(R.id.tv_qq,"官方QQ群："+item.getRemarker());
                break;
        }
    }
}
