/*
 * Binds each BidCurrentVoInfo to one row of item_fragment_bid_task: user icon, title, amount with
 * a 元 suffix, tag and type names, and the formatted last time. The change-task button is
 * registered for child clicks, and it is shown only on the current user's own records after
 * setShowChangTask(true).
 */
package xst.ubz.rqw.ui.task.bid;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.task.BidCurrentVoInfo;
import app.util.AppHelper;
import app.util.ImageLoader2;
import app.util.MoneyFormat;
import app.util.TimeUtil;

public class BidTaskAdapter extends BaseQuickAdapter<BidCurrentVoInfo, BaseViewHolder> {

    /**
     * Defaults to false, which keeps the change-task button hidden in every row.
     */
    private boolean isShowChangTask;


    public BidTaskAdapter() {
        super(R.layout.item_fragment_bid_task);
    }


    @Override
    protected void convert(BaseViewHolder helper, BidCurrentVoInfo item) {
        ImageLoader2.loadImageWithPlaceholder(mContext, item.getUserIco(), (ImageView) helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_task_title, item.getTitle())
                .setText(R.id.tv_money, MoneyFormat.longCentsToYuan(item.getAmout()) + "元")
                .setText(R.id.tv_current_type, item.getTagName())
                .setText(R.id.tv_status, item.getTypeName())
                .addOnClickListener(R.id.tv_change_task)
                .setText(R.id.tv_last_time, TimeUtil.formatTimestamp(item.getLastTime(), TimeUtil.shortDateTimePattern));
        // The ids are compared as strings: if AppHelper.getUserId() gives 42, only records whose
        // getUserId() is "42" show the button, and a null or empty id hides it.
        String userId = String.valueOf(AppHelper.getUserId());
        if (isShowChangTask && !TextUtils.isEmpty(item.getUserId()) && item.getUserId().equals(userId)) {
            helper.setGone(R.id.tv_change_task, true);
        } else {
            helper.setGone(R.id.tv_change_task, false);
        }
    }

    public void setShowChangTask(boolean showChangTask) {
        isShowChangTask = showChangTask;
    }
}
