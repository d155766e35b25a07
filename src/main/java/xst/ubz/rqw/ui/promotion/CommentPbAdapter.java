/*
 * Recycler adapter whose rows inflate the item_comment_pb layout, one per CommentInfo in its list.
 */
package xst.ubz.rqw.ui.promotion;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.promotion.CommentInfo;

public class CommentPbAdapter extends BaseQuickAdapter<CommentInfo, BaseViewHolder> {
    public CommentPbAdapter() {
        super(R.layout.item_comment_pb);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentInfo item) {

    }
}
