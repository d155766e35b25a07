/*
 * Renders each note record into the note row layout. It fills the time field with the publish
 * timestamp formatted by the shared date-time pattern, and the message field with the note's text.
 */
package xst.ubz.rqw.change.xstop;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.R;
import app.util.TimeUtil;

public class XsSystemNotAdapter extends BaseQuickAdapter<XsNoteInfo, BaseViewHolder> {

    public XsSystemNotAdapter() {
        super(R.layout.adapter_note_msg);
    }

    @Override
    protected void convert(BaseViewHolder holder, XsNoteInfo item) {
        // Each setText returns the same holder, so both fields are set in one chain.
        holder
                .setText(R.id.tv_time, TimeUtil.formatTimestamp(item.getPubTime(), TimeUtil.dateTimePattern))
                .setText(R.id.tv_message, item.getMsg());

    }

}
