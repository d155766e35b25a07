/*
 * Shows one blacklisted contact per item_black_contact row: avatar, "alias(userNo)", and the black
 * time formatted into the black_user_time resource and rendered with Html.fromHtml. The delete
 * button is registered as a child click, so removal is left to the adapter's child-click listener.
 * The adapter is built without data, and rows appear once data is supplied to it.
 */
package xst.ubz.rqw.ui.me.adapter;

import xst.ubz.rqw.R;
import android.text.Html;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.info.me.BlackList;
import app.util.ImageLoader2;
import app.util.TimeUtil;

public class BlackContactAdapter extends BaseQuickAdapter<BlackList, BaseViewHolder> {
    public BlackContactAdapter() {
        super(R.layout.item_black_contact);
    }

    @Override
    protected void convert(BaseViewHolder helper, BlackList item) {
        ImageLoader2.loadImageWithPlaceholder(mContext, item.getIco(), (ImageView) helper.getView(R.id.iv_user_icon));
        helper.setText(R.id.tv_user_name, item.getAlias()+"("+item.getUserNo()+")")
        .addOnClickListener(R.id.btn_del)
        .setText(R.id.tv_time,Html.fromHtml(mContext.getResources().getString(R.string.black_user_time, TimeUtil.formatTimestamp(item.getBlackTime(),"yyyy-MM-dd HH:mm:ss"))));
    }
}
