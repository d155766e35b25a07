package xst.ubz.rqw.change;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.MenuInfo;
import app.util.AppHelper;

/**
 * The discover grid: one entry per menu, with the unread dot of the message entry and the "new" mark
 * that three entries keep until FindFragment stores their pref key on the first click.
 */
public class MenuAdapter extends BaseQuickAdapter<MenuInfo, BaseViewHolder> {

    public MenuAdapter() {
        super(R.layout.item_find_menu);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuInfo item) {
        Glide.with(mContext).load(item.getIco())
                .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher)
                .into((ImageView) helper.getView(R.id.iv_find));
        helper.setText(R.id.tv_find, item.getName());
        helper.setGone(R.id.tv_red, item.getIsRed() == 1);
        helper.setGone(R.id.tv_find_red, isNew(item));
    }

    private boolean isNew(MenuInfo item) {
        String key = null;
        if ("videozq".equals(item.getCode())) {
            key = "find_video_new";
        } else if ("联通积分".equals(item.getName())) {
            key = "find_lian_new";
        } else if ("helper".equals(item.getCode())) {
            key = "find_HELP_new";
        }
        return key != null && AppHelper.getIntPref(key, 0) == 0;
    }
}
