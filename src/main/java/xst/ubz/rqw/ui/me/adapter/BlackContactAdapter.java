package xst.ubz.rqw.ui.me.adapter;

import android.text.Html;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.info.me.BlackList;
import app.util.ImageLoader2;
import app.util.TimeUtil;

/**
 * Starts with no data. Rows show the user number rather than the user id, and the black time
 * rather than the last time.
 */
public class BlackContactAdapter extends BaseQuickAdapter<BlackList, BaseViewHolder> {
    public BlackContactAdapter() {
        super(2131427614);
    }

    @Override
    protected void convert(BaseViewHolder helper, BlackList item) {
        ImageLoader2.loadImageWithPlaceholder(mContext, item.getIco(), (ImageView) helper.getView(2131231428));
        helper.setText(2131232377, item.getAlias()+"("+item.getUserNo()+")")
        .addOnClickListener(2131230904)
        .setText(2131232312,Html.fromHtml(mContext.getResources().getString(2131689521, TimeUtil.formatTimestamp(item.getBlackTime(),"yyyy-MM-dd HH:mm:ss"))));
    }
}
