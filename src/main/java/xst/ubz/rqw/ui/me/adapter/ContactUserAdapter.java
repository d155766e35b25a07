/*
 * Shows one contact user per item_contact_user row: avatar, alias, and the user id and mobile
 * number after fixed "ID: " and "手机号: " labels. Example: user id 7 shows as "ID: 7".
 */
package xst.ubz.rqw.ui.me.adapter;

import xst.ubz.rqw.R;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import xst.ubz.rqw.info.me.ContactUser;
import app.util.ImageLoader2;

public class ContactUserAdapter extends BaseQuickAdapter<ContactUser, BaseViewHolder> {
    public ContactUserAdapter(List<ContactUser> data) {
        super(R.layout.item_contact_user, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactUser item) {
        ImageLoader2.loadImageWithPlaceholder(mContext, item.getIco(), (ImageView) helper.getView(R.id.iv_user_icon));
        helper.setText(R.id.tv_user_name, item.getAlias())
                .setText(R.id.tv_user_id, "ID: " + item.getUserId())
                .setText(R.id.tv_user_phone, "手机号: " + item.getMobile());


    }
}
