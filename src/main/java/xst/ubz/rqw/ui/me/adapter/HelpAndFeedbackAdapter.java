/*
 * Shows picked feedback images plus an add tile, marked by the path "default_add", in
 * item_help_feedback cells. Real images load through Glide with centre crop and show a delete
 * control wired as a child click. The add tile shows a fixed icon and no delete control. refresh
 * adds or removes a trailing add tile based on the item count and maxImgCount.
 */
package xst.ubz.rqw.ui.me.adapter;

import xst.ubz.rqw.R;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import xst.ubz.rqw.info.ImageItem;

public class HelpAndFeedbackAdapter extends BaseQuickAdapter<ImageItem, BaseViewHolder> {

    /**
     * Limit that refresh compares against getItemCount, and that count includes the add tile.
     */
    private int maxImgCount;
    public HelpAndFeedbackAdapter(List<ImageItem> data,int count) {
        super(R.layout.item_help_feedback, data);
        maxImgCount=count;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageItem item) {
        if (!item.path.equals("default_add")) {
            Glide.with(mContext).load(item.path).centerCrop().into((ImageView) helper.getView(R.id.iv_pic));
            helper.setGone(R.id.ll_del, true).addOnClickListener(R.id.ll_del);
        } else {
            helper.setGone(R.id.ll_del, false);
            Glide.with(mContext).load(R.mipmap.xs_top_report_add_pic).centerCrop().into((ImageView) helper.getView(R.id.iv_pic));
        }
    }

    /**
     * 刷新添加图片按钮状态
     */
    public void refresh() {
        // Drops a trailing add tile once the list is past the limit. Example with maxImgCount 3:
        // three images plus the tile make 4 items, so the tile is removed and 3 remain.
        if (getItemCount() > maxImgCount && getData().get(getItemCount() - 1).path.equals("default_add")) {
            getData().remove(getItemCount() - 1);
        }
        // Appends a tile when below the limit and the list does not already end in one, including
        // when the list is empty. Example with maxImgCount 3: two images (2 items) gain a tile and
        // become 3, while two images already followed by the tile stay at 3.
        if (getItemCount() < maxImgCount) {
            if (getItemCount() == 0 || !getData().get(getItemCount() - 1).path.equals("default_add")) {
                ImageItem newItem = new ImageItem();
                newItem.path = "default_add";
                getData().add(newItem);
            }
        }
        notifyDataSetChanged();
    }
}
