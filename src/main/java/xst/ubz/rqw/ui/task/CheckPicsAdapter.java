/*
 * Shows each check picture in a cell as a center-cropped image that Glide loads from the picture's
 * URL; the list is supplied at construction.
 */
package xst.ubz.rqw.ui.task;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.task.CheckPics;

public class CheckPicsAdapter extends BaseQuickAdapter<CheckPics,BaseViewHolder> {


    public CheckPicsAdapter(List<CheckPics> data) {
        super(R.layout.item_check_pic,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckPics item) {

        // No placeholder is set, and a failed load falls back to the avatar icon, so a broken URL
        // still fills the cell.
        RequestBuilder<?> requestBuilder = Glide.with(mContext).load(item.getUrl()).error(R.mipmap.icon_avatar);
        requestBuilder.centerCrop().into((ImageView) helper.getView(R.id.iv_pic));
    }
}
