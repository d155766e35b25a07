/*
 * Renders the user's published tasks. Each row gets a type icon loaded with a placeholder, the
 * title, and the amount converted from cents with a leading plus. A rank badge is toggled by
 * comparing the task's pro amount with the system low-bond setting. A single summary line joins
 * the task number, an optional tag, the completed count and the remaining slots.
 */
package xst.ubz.rqw.ui.me.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.task.MyTask;
import app.util.Constants;
import app.util.ImageLoader2;
import app.util.MoneyFormat;

public class MyStorePublishAdapter extends BaseQuickAdapter<MyTask, BaseViewHolder> {
    public MyStorePublishAdapter(List<MyTask> data) {
        super(R.layout.item_my_store_publish, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyTask item) {
        ImageView img = helper.getView(R.id.img_task_mode_bg);
        ImageLoader2.loadImageWithPlaceholder(mContext, item.getTypeIcon(), img);
        helper.setText(R.id.tv_title, item.getTitle()).setText(R.id.tv_amount,
                "+" + MoneyFormat.boxedCentsToYuan(item.getAmount()));
        Long proAmount = item.getProAmount();
        Long joinlowBoundAmount = Constants.getSysConfig().getLowBond();
        // The badge shows only when both values are non-null and proAmount >= lowBond. For
        // example, a pro amount of 500 against a low bond of 500 shows it, while 499 hides it.
        helper.setGone(R.id.img_rank, proAmount != null && joinlowBoundAmount != null && proAmount >= joinlowBoundAmount);
        StringBuilder builder = new StringBuilder();
        builder.append("编号：" + item.getTaskNo() + " | ");
        // A null or empty tag skips this whole segment, so the line never contains an empty "| |"
        // gap.
        if (!TextUtils.isEmpty(item.tagName))
            builder.append(item.tagName + " | ");
        // Remaining equals total minus completed minus currently applied. For example, 10 total, 3
        // completed and 2 applying leaves 5.
        builder.append(item.getCompleteCount() + "人已赚 | 剩余数: "
                + (item.getTotalAcount() - item.getCompleteCount() - item.getApplyCount()));
        helper.setText(R.id.tv_code, builder.toString());
    }
}
