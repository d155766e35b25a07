/*
 * Binds each TaskCommentInfo to a row of comment_item_layout. It shows the alias, the update time
 * formatted with TimeUtil.dateTimePattern and the comment text. The score goes to a RatingBar, and
 * the image from getIco is loaded into ivIco through AppHelper.loadImage.
 */
package xst.ubz.rqw.ui.task;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.task.TaskCommentInfo;
import app.util.AppHelper;
import app.util.TimeUtil;
import xst.ubz.rqw.widget.RatingBar;

public class TaskCommentAdapter extends BaseQuickAdapter<TaskCommentInfo, BaseViewHolder> {

    public TaskCommentAdapter() {
        super(R.layout.comment_item_layout);

    }

    /**
     * Runs for each row the base adapter binds, and the setText calls chain on the same holder.
     */
    @Override
    protected void convert(BaseViewHolder helper, TaskCommentInfo item) {
        helper.setText(R.id.tvName, item.getAlias())
                .setText(R.id.tvDate, TimeUtil.formatTimestamp(item.getUpdateTime(), TimeUtil.dateTimePattern))
                .setText(R.id.tvContent, item.getComment());
        RatingBar rbStars=helper.getView(R.id.rbStars);
        rbStars.setStar(item.getScore());
        ImageView ivIco=helper.getView(R.id.ivIco);
        AppHelper.loadImage(mContext,item.getIco(),ivIco);
    }

}
