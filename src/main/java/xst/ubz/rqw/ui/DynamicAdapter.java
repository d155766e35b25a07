package xst.ubz.rqw.ui;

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
        super(2131427644);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicInfo item) {
        helper.setText(2131232377, item.getTaskTitle()).setText(2131232353, item.getTypeName())
                .setText(2131232186, item.getTagName()).
                setText(2131232127, "+" + MoneyFormat.longCentsToYuan(item.getTaskAmout()) + "元").setText(2131232004, item.getCompleteCount() + "人已赚 | 剩余：" + item.getRemindCount()).
                setText(2131232309, item.getTaskTitle()).addOnClickListener(2131231582).
                addOnClickListener(2131230923).addOnClickListener(2131231566);
        if (item.isShowUserInfo()) {
            ImageLoader2.loadImageWithPlaceholder(mContext, item.getIco(),(ImageView)helper.getView(2131231375));
            helper.setGone(2131231582,true).setText(2131232377,item.getAlias()).setText(2131232371,"ID："+item.getUserNo()+" ");
        }else {
            helper.setGone(2131231582,false);
        }
        if (item.getFollowed() == 1) {
            helper.setGone(2131230923, false);
        } else {
            helper.setGone(2131230923, true);
        }

        if (isRecommend) {
            helper.setText(2131232383, "粉丝数：" + item.getFansCount());
        } else {
            helper.setText(2131232383, TimeUtil.formatTimeAgo(item.getUpTime()));
            if (item.getAction() == 1 || item.getAction() == 2) {
                helper.setGone(2131232031, true);
                if (item.getAction() == 1) {
                    helper.setText(2131232031, "新上").setBackgroundRes(2131232031, 2131165470);
                } else {
                    helper.setText(2131232031, "加价").setBackgroundRes(2131232031, 2131165469);
                }
            } else {
                helper.setGone(2131232031, false);
            }
        }
    }

    public void setRecommend(boolean recommend) {
        isRecommend = recommend;
    }
}
