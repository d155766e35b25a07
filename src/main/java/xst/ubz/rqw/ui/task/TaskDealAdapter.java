/*
 * Renders each pending-item row: the icon loaded with a placeholder, the name and remark text, and
 * an unread badge.
 */
package xst.ubz.rqw.ui.task;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.ImFirstMsgInfo;
import app.util.ImageLoader2;

/**
 * 我的待办
 */
public class TaskDealAdapter extends BaseQuickAdapter<ImFirstMsgInfo, BaseViewHolder> {

    public TaskDealAdapter() {
        super(R.layout.cont_task_deal);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImFirstMsgInfo item) {
        ImageLoader2.loadImageWithPlaceholder(mContext, item.getIco(), (ImageView) helper.getView(R.id.logoImg));
        helper.setText(R.id.nameTxt, item.getName()).setText(R.id.labelTxt, item.getRemark());
        // In this adapter library's holder, setGone(id, true) shows the view and false hides it. A
        // count of 150 shows "99+", a count of 7 shows "7", and a count of 0 or less hides the
        // badge.
        if (item.getUnReadCount() > 0) {
            helper.setGone(R.id.numTxt, true);
            helper.setText(R.id.numTxt, item.getUnReadCount() > 99 ? "99+" : item.getUnReadCount() + "");
        } else {
            helper.setText(R.id.numTxt, item.getUnReadCount() + "").setGone(R.id.numTxt, false);
        }
    }
}
