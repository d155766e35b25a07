/*
 * Shows picked image paths as thumbnails for the publish form, and uses the string "default_add"
 * as a trailing add-picture tile. Real paths load through Glide, with a delete button wired to the
 * child-click listener. refresh appends the add tile while there is still room.
 */
package xst.ubz.rqw.ui.promotion;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.R;

/**
 * 发布广告图片适配器
 */
public class PromotionImgPbAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Cap used by refresh: the add tile is appended only while the item count is below it.
     */
    public int maxCount = 9;
    int addPic = -1;

    public PromotionImgPbAdapter() {

        super(R.layout.item_promotion_pb_img);
    }

    @Override
    protected void convert(final BaseViewHolder helper, String model) {

        if (!"default_add".equals(model)) {     //是不添加图片
            ((RequestBuilder) Glide.with(mContext).load(model)
                    .centerCrop())
                    .into((ImageView) helper.getView(R.id.item_cover));
            helper.setGone(R.id.iv_del, true)
                    .addOnClickListener(R.id.iv_del);
        } else {
            helper.setGone(R.id.iv_del, false);
            // addPic of -1 means no icon was set through setAddPic, so the default add-picture
            // icon is used.
            if (addPic == -1) {
                addPic = R.mipmap.ic_add_pic;
            }
            helper.setImageResource(R.id.item_cover, addPic)
                    .setBackgroundColor(R.id.item_cover, mContext.getResources().getColor(R.color.gray_f2f));
        }
    }

    public void refresh() {

        // && binds tighter than ||, so the tile is added to an empty list, or when 1 to maxCount-1
        // items exist and the last is not already the tile. With maxCount 9, three photos gain a
        // tile; nine do not.
        if (getItemCount() == 0 || getItemCount() > 0 && getItemCount() < maxCount && !"default_add".equals(getItem(getItemCount() - 1))) {
            addData("default_add");
        }
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setAddPic(int addPic) {
        this.addPic = addPic;
    }
}
