/*
 * Binds menu entries into horizontal cells of equal width. The layout params are computed from the
 * screen width on the first bind and then reused for every cell. Each bind then loads the icon
 * through Glide and sets the name and the "new" badge.
 */
package xst.ubz.rqw.ui;

import xst.ubz.rqw.R;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.info.MenuInfo;
import app.util.AppHelper;

public class HomeBtnAdapter extends BaseQuickAdapter<MenuInfo, BaseViewHolder> {
    /**
     * Created lazily in convert and shared by every row, so the width is computed only once per
     * adapter instance.
     */
    LinearLayout.LayoutParams layoutParams;

    public HomeBtnAdapter() {
        super(R.layout.item_home_btn);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuInfo item) {
        if (layoutParams == null) {
            // two ninths of the screen width minus the horizontal margins
            int size = (AppHelper.getScreenWidth(mContext) - AppHelper.dpToPx(mContext, 16 * 2)) * 2 / 9;
            layoutParams = new LinearLayout.LayoutParams(size, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        helper.getView(R.id.ll_item_root).setLayoutParams(layoutParams);
        Glide.with(mContext).load(item.getIco())
                .placeholder(R.mipmap.xs_top_user_default).error(R.mipmap.xs_top_user_default)
                .into((ImageView) helper.getView(R.id.img_logo));
        helper.setText(R.id.tv_des, item.getName());

        // The badge shows only when getFnew() is exactly 1. In this library setGone(id, true)
        // makes the view visible and false makes it GONE.
        if (item.getFnew() == 1) {
            helper.setGone(R.id.img_new, true);
        } else {
            helper.setGone(R.id.img_new, false);
        }
    }
}
