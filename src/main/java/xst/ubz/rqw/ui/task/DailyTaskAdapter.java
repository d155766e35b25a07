/*
 * Fills each daily-task row with the menu entry's name, short detail and icon. Glide loads the
 * icon from the entry's icon URL.
 */
package xst.ubz.rqw.ui.task;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.MenuInfo;

public class DailyTaskAdapter extends BaseQuickAdapter<MenuInfo,BaseViewHolder> {

    public DailyTaskAdapter(){
        super(R.layout.item_daily_task);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MenuInfo menuInfo) {

        baseViewHolder.setText(R.id.tv_title,menuInfo.getName())
                .setText(R.id.tv_remark,menuInfo.getSimpleDetail());

        // The default image shows while the icon loads and also replaces an icon that fails, so a
        // slow or broken load still shows an image.
        RequestBuilder<?> requestBuilder = Glide.with(mContext).load(menuInfo.getIco())
                .centerCrop().placeholder(R.mipmap.default_image).error(R.mipmap.default_image);

        requestBuilder.into((ImageView) baseViewHolder.getView(R.id.iv_icon));

    }
}
