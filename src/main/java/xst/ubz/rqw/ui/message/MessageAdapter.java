/*
 * Renders Records in the cell_message_item layout by putting each record's publish time, title and
 * content into three text views; MessageActivity uses it when its type is 0.
 */
package xst.ubz.rqw.ui.message;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.message.Records;

public class MessageAdapter extends BaseQuickAdapter<Records, BaseViewHolder> {

    public MessageAdapter(List<Records> data) {
        super(R.layout.cell_message_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Records item) {
        helper.setText(R.id.tv_time, item.getPublishTime());
        helper.setText(R.id.tv_message_title, item.getTitle());
        helper.setText(R.id.tv_content, item.getContent());
    }
}
