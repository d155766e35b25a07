/*
 * Shows each ChatTypeInfo's name in a chat_filter_item row and marks as selected only the row
 * whose adapter position equals selPosition.
 */
package xst.ubz.rqw.ui.message;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.message.ChatTypeInfo;

public class ChatFilterAdapter extends BaseQuickAdapter<ChatTypeInfo, BaseViewHolder>{
    private int selPosition;
    public ChatFilterAdapter() {
        super(R.layout.chat_filter_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatTypeInfo item) {
        helper.setText(R.id.tv_type, item.getName());
        // selPosition starts at 0, so the first row shows as selected until setSelPosition is
        // called. Setting it does not rebind the rows by itself.
        boolean selected = selPosition==helper.getAdapterPosition();
        helper.getView(R.id.tv_type).setSelected(selected);
    }

    public void setSelPosition(int selPosition) {
        this.selPosition = selPosition;
    }
}
