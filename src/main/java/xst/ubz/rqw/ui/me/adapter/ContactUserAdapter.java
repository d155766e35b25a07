package xst.ubz.rqw.ui.me.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import xst.ubz.rqw.info.me.ContactUser;
import app.util.ImageLoader2;

public class ContactUserAdapter extends BaseQuickAdapter<ContactUser, BaseViewHolder> {
    public ContactUserAdapter(List<ContactUser> data) {
        super(2131427494, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactUser item) {
        ImageLoader2.loadImageWithPlaceholder(mContext, item.getIco(), (ImageView) helper.h(2131231428));
        // The id and mobile are shown after fixed labels. A null value appears as the text "null"
        // because of string concatenation.
        helper.o(2131232377, item.getAlias())
                .o(2131232371, "ID: " + item.getUserId())
                .o(2131232380, "手机号: " + item.getMobile());


    }
}
