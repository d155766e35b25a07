package xst.ubz.rqw.ui.me.adapter;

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
        super(2131427467, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BlackList item) {
        ImageLoader2.loadImageWithPlaceholder(mContext, item.getIco(), (ImageView) helper.getView(2131231428));
        // The name shows as the alias followed by the user id in parentheses, for example
        // "Tom(1024)". A null alias shows as "null".
        helper.setText(2131232377, item.getAlias()+"("+item.getUserId()+")")
                .setText(2131232312,Html.fromHtml(mContext.getResources().getString(2131689520, TimeUtil.formatTimestamp(item.getLastTime(),"yyyy-MM-dd HH:mm:ss"))))
                .setText(2131231969, Html.fromHtml(mContext.getResources().getString(2131689519,item.getReason())))
                .setText(2131232192, Html.fromHtml(mContext.getResources().getString(2131689518,item.getPunishment())));
    }
}
