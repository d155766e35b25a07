/*
 * Lists MessageAnswerInfo titles in the item_message_answer layout and numbers each row from one
 * by its adapter position.
 */
package xst.ubz.rqw.ui.message;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.message.MessageAnswerInfo;

public class MessageAnswerAdapter extends BaseQuickAdapter<MessageAnswerInfo, BaseViewHolder> {
    public MessageAnswerAdapter(@Nullable List<MessageAnswerInfo> data) {
        super(R.layout.item_message_answer, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageAnswerInfo item) {
        // Position 0 shows as 1、 followed by the title; the number follows the row's current place
        // in the list, not any field of the item.
        helper.setText(R.id.tv_message_task_title, (helper.getAdapterPosition() + 1) + "、" + item.getTitle());
    }
}
