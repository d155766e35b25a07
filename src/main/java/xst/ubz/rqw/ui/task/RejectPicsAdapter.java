package xst.ubz.rqw.ui.task;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Shows a list of picture URLs, one image per item.
 */
public class RejectPicsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public RejectPicsAdapter(List<String> data) {
        super(2131427478, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Loads each URL with Glide into the item's ImageView.
        Glide.with(mContext).load(item).error(2131558511).centerCrop().into((ImageView) helper.getView(2131231983));
    }
}
