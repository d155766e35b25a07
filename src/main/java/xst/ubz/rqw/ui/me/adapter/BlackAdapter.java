/*
 * Renders one blacklist entry per item_black row: avatar, "alias(userId)", and three lines built
 * from the black_time, black_reason and black_punishment string resources. Each resource is
 * formatted with the item's value and passed through Html.fromHtml, so markup in the resource is
 * shown as styled text. The last time is printed as yyyy-MM-dd HH:mm:ss.
 */
package xst.ubz.rqw.ui.me.adapter;

import xst.ubz.rqw.R;
import android.text.Html;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import xst.ubz.rqw.info.me.BlackList;
import app.util.ImageLoader2;
import app.util.TimeUtil;

public class BlackAdapter extends BaseQuickAdapter<BlackList, BaseViewHolder> {
    public BlackAdapter(List<BlackList> data) {
        super(R.layout.item_black, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BlackList item) {
        ImageLoader2.loadImageWithPlaceholder(mContext, item.getIco(), (ImageView) helper.getView(R.id.iv_user_icon));
        // Example: alias "abc" with userId 42 gives "abc(42)".
        helper.setText(R.id.tv_user_name, item.getAlias()+"("+item.getUserId()+")")
                .setText(R.id.tv_time,Html.fromHtml(mContext.getResources().getString(R.string.black_time, TimeUtil.formatTimestamp(item.getLastTime(),"yyyy-MM-dd HH:mm:ss"))))
                .setText(R.id.tv_black_reason, Html.fromHtml(mContext.getResources().getString(R.string.black_reason,item.getReason())))
                .setText(R.id.tv_punishment, Html.fromHtml(mContext.getResources().getString(R.string.black_punishment,item.getPunishment())));
    }
}
