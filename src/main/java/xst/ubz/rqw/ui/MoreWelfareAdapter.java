/*
 * Binds welfare menu entries into square grid cells. The side length is computed from the screen
 * width on the first bind, and the same layout params go to every cell. Each bind then sets the
 * name and loads the icon with Glide.
 */
package xst.ubz.rqw.ui;

import xst.ubz.rqw.R;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.info.MenuInfo;
import app.util.AppHelper;

public class MoreWelfareAdapter extends BaseQuickAdapter<MenuInfo, BaseViewHolder> {
    int height = 0;
    LinearLayout.LayoutParams layoutParams;

    public MoreWelfareAdapter() {
        super(R.layout.item_more_welfare);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuInfo item) {
        // height doubles as the already-computed flag. Example: at 1080 px and density 3 the
        // margins are 52 dp = 156 px, so (1080 − 156) / 3 = 308 px per side.
        if (height == 0) {
            height = (AppHelper.getScreenWidth(mContext) - AppHelper.dpToPx(mContext, 16 * 2 + 10 * 2)) / 3; // 屏幕宽度 - 横向外边距 ／ 每行数量；

            layoutParams = new LinearLayout.LayoutParams(height, height);
        }

        helper.getView(R.id.item_welfare_root).setLayoutParams(layoutParams);

        helper.setText(R.id.tv_des, item.getName());
        // Only a placeholder image is set, shown while the icon loads.
        Glide.with(mContext).load(item.getIco())
                .placeholder(R.mipmap.xs_top_user_default).into((ImageView) helper.getView(R.id.img_logo));
    }
}
