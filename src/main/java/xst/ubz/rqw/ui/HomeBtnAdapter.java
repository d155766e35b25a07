package xst.ubz.rqw.ui;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.info.MenuInfo;
import app.util.AppHelper;

/**
 * Binds one menu button per row. All rows share one cached LayoutParams.
 */
public class HomeBtnAdapter extends BaseQuickAdapter<MenuInfo, BaseViewHolder> {
    LinearLayout.LayoutParams layoutParams;

    public HomeBtnAdapter() {
        super(2131427659);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuInfo item) {
        // The size is computed on the first bind and then reused, so a later change of screen
        // width is not picked up. Example: 1080 px wide at density 3 gives (1080 - 96) * 2 / 9 =
        // 218 px.
        if (layoutParams == null) {
            // two ninths of the screen width minus the horizontal margins
            int size = (AppHelper.getScreenWidth(mContext) - AppHelper.dpToPx(mContext, 16 * 2)) * 2 / 9;
            layoutParams = new LinearLayout.LayoutParams(size, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        helper.getView(2131231506).setLayoutParams(layoutParams);
        Glide.with(mContext).load(item.getIco())
                .placeholder(2131558776).error(2131558776)
                .into((ImageView) helper.getView(2131231311));
        helper.setText(2131232020, item.getName());

        // Any fnew other than 1, including 0, takes the false branch.
        if (item.getFnew() == 1) {
            helper.setGone(2131231320, true);
        } else {
            helper.setGone(2131231320, false);
        }
    }
}
