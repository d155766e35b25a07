/*
 * Fills one complaint-session row with the title, user nickname, last message, avatar and
 * last-message time, plus an unread badge that shows only when the count is non-zero.
 */
package xst.ubz.rqw.customer;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.R;
import app.util.AppHelper;
import app.util.TimeUtil;

public class CustomerAppealAdapter extends BaseQuickAdapter<CustAppealInfo, BaseViewHolder> {
    public CustomerAppealAdapter() {
        super(R.layout.adapter_cust_appeal);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustAppealInfo item) {
        helper.setText(R.id.tvTitle, item.getSessionTitle())
                .setText(R.id.ivSex, "用户昵称：" + item.getAlias())
                .setText(R.id.tvContent, item.getLastContent());

        //加载头像
        ImageView avatarIV = helper.getView(R.id.header_civ);
        String mAvatarUrl = item.getIco();
        AppHelper.loadImage(mContext, mAvatarUrl, avatarIV);

        helper.setText(R.id.tvTime, TimeUtil.formatTimestamp(item.getLastTime(), TimeUtil.dateTimePattern));
        // Zero hides the badge, and counts above 99 are capped, e.g. 5 shows "5" and 120 shows
        // "+99".
        if (item.getTimes() == 0) {
            helper.setGone(R.id.tvNewMessageNum, false);
        } else {
            long newMsgnum = item.getTimes();
            helper.setGone(R.id.tvNewMessageNum, true);
            helper.setText(R.id.tvNewMessageNum,
                    newMsgnum > 99 ? "+99" : String.valueOf(item.getTimes()));
        }
    }
}
