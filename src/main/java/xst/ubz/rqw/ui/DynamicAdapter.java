/*
 * Binds each DynamicInfo into an item_dynamic row: task title, type, tag, formatted amount,
 * completion counts, an optional poster header, a follow button and a time or fan-count line. The
 * isRecommend flag, set from outside, chooses between a fan-count line and the feed's relative
 * time with its 新上/加价 tag. Clicks on the poster header, follow button and task description are
 * registered as child clicks for the adapter's child-click listener.
 */
package xst.ubz.rqw.ui;

import xst.ubz.rqw.R;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.info.DynamicInfo;
import app.util.ImageLoader2;
import app.util.MoneyFormat;
import app.util.TimeUtil;

public class DynamicAdapter extends BaseQuickAdapter<DynamicInfo, BaseViewHolder> {

    private boolean isRecommend;

    public DynamicAdapter() {
        super(R.layout.item_dynamic);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicInfo item) {
        // tv_user_name first gets the task title and is overwritten with the alias when user info
        // is shown. With completeCount 12 and remindCount 3, tv_count reads "12人已赚 | 剩余：3".
        helper.setText(R.id.tv_user_name, item.getTaskTitle()).setText(R.id.tv_type, item.getTypeName())
                .setText(R.id.tv_project_name, item.getTagName()).
                setText(R.id.tv_money, "+" + MoneyFormat.longCentsToYuan(item.getTaskAmout()) + "元").setText(R.id.tv_count, item.getCompleteCount() + "人已赚 | 剩余：" + item.getRemindCount()).
                setText(R.id.tv_task_title, item.getTaskTitle()).addOnClickListener(R.id.ll_user_info).
                addOnClickListener(R.id.btn_follow).addOnClickListener(R.id.ll_task_des);
        if (item.isShowUserInfo()) {
            ImageLoader2.loadImageWithPlaceholder(mContext, item.getIco(),(ImageView)helper.getView(R.id.img_user_header));
            // In this adapter, setGone(id, true) makes the view visible and false hides it as
            // GONE.
            helper.setGone(R.id.ll_user_info,true).setText(R.id.tv_user_name,item.getAlias()).setText(R.id.tv_user_id,"ID："+item.getUserNo()+" ");
        }else {
            helper.setGone(R.id.ll_user_info,false);
        }
        // The follow button shows unless followed equals 1.
        if (item.getFollowed() == 1) {
            helper.setGone(R.id.btn_follow, false);
        } else {
            helper.setGone(R.id.btn_follow, true);
        }

        if (isRecommend) {
            helper.setText(R.id.tv_user_time, "粉丝数：" + item.getFansCount());
        } else {
            helper.setText(R.id.tv_user_time, TimeUtil.formatTimeAgo(item.getUpTime()));
            // An action of 1 shows "新上" and 2 shows "加价", each with its own background; any other
            // value hides the tag.
            if (item.getAction() == 1 || item.getAction() == 2) {
                helper.setGone(R.id.tv_dy_flag, true);
                if (item.getAction() == 1) {
                    helper.setText(R.id.tv_dy_flag, "新上").setBackgroundRes(R.id.tv_dy_flag, R.drawable.shape_tag_new);
                } else {
                    helper.setText(R.id.tv_dy_flag, "加价").setBackgroundRes(R.id.tv_dy_flag, R.drawable.shape_tag_add_price);
                }
            } else {
                helper.setGone(R.id.tv_dy_flag, false);
            }
        }
    }

    /**
     * convert reads the flag, so a change applies to rows bound after it.
     */
    public void setRecommend(boolean recommend) {
        isRecommend = recommend;
    }
}
