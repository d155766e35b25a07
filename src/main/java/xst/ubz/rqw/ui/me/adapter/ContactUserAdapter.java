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
        ImageLoader2.loadImageWithPlaceholder(mContext, item.getIco(), (ImageView) helper.getView(2131231428));
        // The id and mobile are shown after fixed labels. A null value appears as the text "null"
        // because of string concatenation.
        helper.setText(2131232377, item.getAlias())
                .setText(2131232371, "ID: " + item.getUserId())
                .setText(2131232380, "手机号: " + item.getMobile());


    }
}
