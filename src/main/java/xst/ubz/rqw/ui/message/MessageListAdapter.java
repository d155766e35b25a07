/*
 * Binds chat session rows for a multi-type list. The library picks one of three layouts from each
 * SessionList's item type, and convert fills that layout from the item. Type 3 rows show only a
 * task heading and a count. Types 1 and 2 share one path that fills the name, last message,
 * avatar, time, an unread badge and a status label. The avatar is registered as a child click
 * target, so the owning screen can tell an avatar tap apart from a row tap.
 */
package xst.ubz.rqw.ui.message;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.SessionList;
import app.util.ImageLoader2;
import app.util.TimeUtil;

public class MessageListAdapter extends BaseMultiItemQuickAdapter<SessionList, BaseViewHolder> {

    /**
     * Starts with no items, because the library treats null data as an empty list. Rows arrive
     * later through setNewData.
     */
    public MessageListAdapter() {
        super(null);
        addItemType(1, R.layout.item_chat_left_word);
        addItemType(2, R.layout.item_chat_right_word);
        addItemType(3, R.layout.item_header_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, SessionList item) {
        // Type 3 fills only the heading and the count. For example, title "A", task number 12 and
        // times 4 show "A-12" and "4".
        if(helper.getItemViewType() == 3){
            helper.setText(R.id.tvTitle, item.getTitle() + "-" + item.getTaskNo())
                    .setText(R.id.text_count, item.getTimes() + "");
        }else{
            helper.setText(R.id.text_name, item.getSessionTitle())
                    .setText(R.id.text_msg, item.getLastContent())
                    .addOnClickListener(R.id.img_head);
            // The title line shows only for a non-empty title name. setGone with true makes a view
            // visible and false hides it, so each branch sets visibility itself for recycled rows.
            if (!TextUtils.isEmpty(item.getTitleName())) {
                helper.setGone(R.id.tv_title, true).setText(R.id.tv_title, item.getTitleName());
            } else {
                helper.setGone(R.id.tv_title, false);
            }

                ImageLoader2.loadImageWithPlaceholder(mContext, item.getUserIco(), (ImageView) helper.getView(R.id.img_head));
                helper.setText(R.id.tvTime,  TimeUtil.formatTimestamp(item.getLastTime(),TimeUtil.dateTimePattern));
                // Zero unread hides the badge. Above 99 the badge shows "+99" instead of the
                // number: 150 gives "+99", while 99 gives "99".
                if (item.getUnRead() == 0) {
                    helper.setGone(R.id.text_count, false);
                } else {
                    int count = item.getUnRead();
                    helper.setGone(R.id.text_count, true);
                    helper.setText(R.id.text_count, count > 99 ? "+99" : String.valueOf(item.getUnRead()));
                }
                // Sessions of type 5 never show a status label. Other types map status 0 to 3 to a
                // text color, background and label.
                if (item.getSessionType() == 5) {
                    helper.setGone(R.id.tvStatus, false);
                } else {
                    helper.setGone(R.id.tvStatus, true);
                    switch (item.getStatus()) {
                        case 0:
                            helper.setTextColor(R.id.tvStatus, Color.parseColor("#FF4343")).setBackgroundRes(R.id.tvStatus, R.drawable.bg_message_1).setText(R.id.tvStatus, "未处理");
                            break;
                        case 1:
                            helper.setTextColor(R.id.tvStatus, Color.parseColor("#18D56D")).setBackgroundRes(R.id.tvStatus, R.drawable.bg_message_2).setText(R.id.tvStatus, "已受理");
                            break;
                        case 2:
                            helper.setTextColor(R.id.tvStatus, Color.parseColor("#FF4343")).setBackgroundRes(R.id.tvStatus, R.drawable.bg_message_3).setText(R.id.tvStatus, "已驳回");
                            break;
                        case 3:
                            helper.setTextColor(R.id.tvStatus, Color.parseColor("#18D56D")).setBackgroundRes(R.id.tvStatus, R.drawable.bg_message_2).setText(R.id.tvStatus, "已撤销");
                            break;
                        // Any other status value clears only the text. The color and background
                        // stay as they were last set on this reused view.
                        default:
                            helper.setText(R.id.tvStatus, "");
                    }
                }
            }
    }
}
