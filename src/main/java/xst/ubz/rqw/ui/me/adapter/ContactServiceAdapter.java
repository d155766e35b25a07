package xst.ubz.rqw.ui.me.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import xst.ubz.rqw.info.me.ContactTypeItem;

public class ContactServiceAdapter extends BaseMultiItemQuickAdapter<ContactTypeItem, BaseViewHolder> {

    /**
     * Type 0 and type 1 each have their own layout.
     */
    public ContactServiceAdapter(List<ContactTypeItem> data) {
        super(data);
        addItemType(0, 2131427491);
        addItemType(1, 2131427638);

    }

    @Override
    protected void convert(BaseViewHolder helper, ContactTypeItem item) {
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(2131231110,item.getName()).setText(2131231109,item.getRemarker());
                break;
            // Covers type 1: only the remarker is shown, after the QQ-group label, and the name is
            // not used.
            default:
                helper.setText(2131232193,"官方QQ群："+item.getRemarker());
                break;
        }
    }
}
