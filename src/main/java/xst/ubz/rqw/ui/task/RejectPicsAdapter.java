/*
 * Supplies one grid cell per picture URL, loading each URL with Glide into the ImageView inside
 * item_reject_pic.
 */
package xst.ubz.rqw.ui.task;

import xst.ubz.rqw.R;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RejectPicsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public RejectPicsAdapter(List<String> data) {
        super(R.layout.item_reject_pic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The view with id tv_check_pic is cast to ImageView; the image is center-cropped, and the
        // default image replaces it when loading fails.
        Glide.with(mContext).load(item).error(R.mipmap.xs_top_default_img).centerCrop().into((ImageView) helper.getView(R.id.tv_check_pic));
    }
}
