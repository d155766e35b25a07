/*
 * Binds each MyTask to one row of item_fragment_bid_sel_task: an icon, a "number-title" heading,
 * the amount with a 元 suffix and the tag name, with the status label hidden.
 */
package xst.ubz.rqw.ui.task.bid;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.task.MyTask;
import app.util.MoneyFormat;

public class BidSelTaskAdapter extends BaseQuickAdapter<MyTask, BaseViewHolder> {

    public BidSelTaskAdapter() {
        super(R.layout.item_fragment_bid_sel_task);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyTask item) {
        // If the icon fails to load, Glide shows the default square image.
        Glide.with(mContext)
                .load(item.getTypeIcon())
                .error(xst.ubz.rqw.R.mipmap.glide_default_square)
                .into((ImageView) helper.getView(xst.ubz.rqw.R.id.iv_head));

        // A task numbered A12 with the title Survey gets the heading "A12-Survey"; setGone with
        // false makes tv_status GONE.
        helper.setText(xst.ubz.rqw.R.id.tv_task_title, item.getTaskNo() + "-" + item.getTitle())
                .setText(xst.ubz.rqw.R.id.tv_money, MoneyFormat.boxedCentsToYuan(item.getAmount()) + "元")
                .setText(xst.ubz.rqw.R.id.tv_current_type, item.getTagName())
                .setGone(xst.ubz.rqw.R.id.tv_status, false);


    }


}
