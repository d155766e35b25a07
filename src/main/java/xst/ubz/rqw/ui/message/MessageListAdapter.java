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

    public MessageListAdapter() {
        super(null);
        addItemType(1, R.layout.item_chat_left_word);
        addItemType(2, R.layout.item_chat_right_word);
        addItemType(3, R.layout.item_header_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, SessionList item) {
        if(helper.getItemViewType() == 3){
            helper.o(R.id.tvTitle, item.getTitle() + "-" + item.getTaskNo())
                    .o(R.id.text_count, item.getTimes() + "");
        }else{
            helper.o(R.id.text_name, item.getSessionTitle())
                    .o(R.id.text_msg, item.getLastContent())
                    .c(R.id.img_head);
            if (!TextUtils.isEmpty(item.getTitleName())) {
                helper.l(R.id.tv_title, true).o(R.id.tv_title, item.getTitleName());
            } else {
                helper.l(R.id.tv_title, false);
            }

                ImageLoader2.loadImageWithPlaceholder(mContext, item.getUserIco(), (ImageView) helper.h(R.id.img_head));
                helper.o(R.id.tvTime,  TimeUtil.formatTimestamp(item.getLastTime(),TimeUtil.dateTimePattern));
                if (item.getUnRead() == 0) {
                    helper.l(R.id.text_count, false);
                } else {
                    int count = item.getUnRead();
                    helper.l(R.id.text_count, true);
                    helper.o(R.id.text_count, count > 99 ? "+99" : String.valueOf(item.getUnRead()));
                }
                if (item.getSessionType() == 5) {
                    helper.l(R.id.tvStatus, false);
                } else {
                    helper.l(R.id.tvStatus, true);
                    switch (item.getStatus()) {
                        case 0:
                            helper.p(R.id.tvStatus, Color.parseColor("#FF4343")).k(R.id.tvStatus, R.drawable.bg_message_1).o(R.id.tvStatus, "未处理");
                            break;
                        case 1:
                            helper.p(R.id.tvStatus, Color.parseColor("#18D56D")).k(R.id.tvStatus, R.drawable.bg_message_2).o(R.id.tvStatus, "已受理");
                            break;
                        case 2:
                            helper.p(R.id.tvStatus, Color.parseColor("#FF4343")).k(R.id.tvStatus, R.drawable.bg_message_3).o(R.id.tvStatus, "已驳回");
                            break;
                        case 3:
                            helper.p(R.id.tvStatus, Color.parseColor("#18D56D")).k(R.id.tvStatus, R.drawable.bg_message_2).o(R.id.tvStatus, "已撤销");
                            break;
                        default:
                            helper.o(R.id.tvStatus, "");
                    }
                }
            }
    }
}
