/*
 * Binds MyTask records into item_order_task rows: round avatar, title, type, unit price converted
 * from cents to yuan, submit time, and a status label chosen by getCheckStaus. Only the actionable
 * states get the red button, show the arrow and register child clicks on both views. The owning
 * screen handles those clicks through the adapter's child click listener. The type from the second
 * constructor changes only how a rejected task is shown.
 */
package xst.ubz.rqw.ui.task;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.task.MyTask;
import app.util.MoneyFormat;
import xst.ubz.rqw.widget.CircleCropTransform;

public class OrderTaskAdapter extends BaseQuickAdapter<MyTask, BaseViewHolder> {
    /**
     * Stays 0 when the one-argument constructor is used; getType exposes it to the owner.
     */
    private int type;

    public OrderTaskAdapter(List<MyTask> data) {
        super(R.layout.item_order_task, data);
    }

    public OrderTaskAdapter(List<MyTask> data, int type) {
        super(R.layout.item_order_task, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyTask md) {
        // The avatar is cropped to a circle and center-cropped; a failed load shows the default
        // head image.
        Glide.with(mContext).load(md.getUserIco()).transform(new CircleCropTransform(mContext), new CenterCrop()).error(R.mipmap.img_default_head_80px).into((ImageView) helper.getView(R.id.iv_head));

        // The arrow is hidden here and shown again only in the states below that register clicks,
        // so a recycled row never keeps it.
        helper.setText(R.id.tv_task_title, md.getTitle())
                .setText(R.id.tv_task_type, md.getTypeName())
                .setText(R.id.tv_task_price, "单价: " + MoneyFormat.boxedCentsToYuan(md.getAmount()) + "元/次")
                .setGone(R.id.img_arrow, false)
                .setText(R.id.tv_submit_time, md.getSubTime());
        // 0 is waiting for submission, 1 under review, 2 done, 3 rejected, 4 under appeal and 100
        // expired; any other code shows as abandoned. A background of 0 clears the red shape a
        // recycled row may still carry.
        switch (md.getCheckStaus()) {
            case 0:
                helper.setText(R.id.text_state, "提交").setBackgroundRes(R.id.text_state, R.drawable.shape_round_red).addOnClickListener(R.id.text_state)
                        .setGone(R.id.img_arrow, true).addOnClickListener(R.id.img_arrow);
                break;
            case 1:
                helper.setText(R.id.text_state, "审核中").setBackgroundRes(R.id.text_state, 0);
                break;
            case 2:
                helper.setText(R.id.text_state, "已完成").setBackgroundRes(R.id.text_state, 0);
                break;
            case 3:
                // When type is 1, a rejected task is only labelled; otherwise the label becomes a
                // button for viewing the reason.
                if (type == 1) {
                    helper.setText(R.id.text_state, "不合格").setBackgroundRes(R.id.text_state, 0);
                } else {
                    helper.setText(R.id.text_state, "查看原因").setBackgroundRes(R.id.text_state, R.drawable.shape_round_red).addOnClickListener(R.id.text_state)
                            .setGone(R.id.img_arrow, true).addOnClickListener(R.id.img_arrow);
                }
                break;
            case 100:
                helper.setText(R.id.text_state, "已过期").setBackgroundRes(R.id.text_state, 0);
                break;
            case 4:
                helper.setText(R.id.text_state, "申诉中").setBackgroundRes(R.id.text_state, 0);
                break;
            default:
                helper.setText(R.id.text_state, "已放弃").setBackgroundRes(R.id.text_state, 0);
                break;
        }
    }

    public int getType() {
        return type;
    }
}
