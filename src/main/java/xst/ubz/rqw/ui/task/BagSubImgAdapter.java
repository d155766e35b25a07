/*
 * Fills a grid cell per check item by loading the item's raw URL into iv_img with Glide,
 * centre-cropped, and shows img_tx_task_img when the load fails.
 */
package xst.ubz.rqw.ui.task;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.task.TaskStepDetailsInfo;

public class BagSubImgAdapter extends BaseQuickAdapter<TaskStepDetailsInfo, BaseViewHolder> {
    public BagSubImgAdapter() {
        super(R.layout.adapter_bag_detail_img);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskStepDetailsInfo item) {
        Glide.with(mContext).load(item.getRawUrl()).error(R.mipmap.img_tx_task_img)
                .centerCrop()
                .into((ImageView) helper.getView(R.id.iv_img));
    }
}
