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
        helper.o(2131232377, item.getTaskTitle()).o(2131232353, item.getTypeName())
                .o(2131232186, item.getTagName()).
                o(2131232127, "+" + MoneyFormat.longCentsToYuan(item.getTaskAmout()) + "元").o(2131232004, item.getCompleteCount() + "人已赚 | 剩余：" + item.getRemindCount()).
                o(2131232309, item.getTaskTitle()).c(2131231582).
                c(2131230923).c(2131231566);
        if (item.isShowUserInfo()) {
            ImageLoader2.loadImageWithPlaceholder(mContext, item.getIco(),(ImageView)helper.h(2131231375));
            helper.l(2131231582,true).o(2131232377,item.getAlias()).o(2131232371,"ID："+item.getUserNo()+" ");
        }else {
            helper.l(2131231582,false);
        }
        if (item.getFollowed() == 1) {
            helper.l(2131230923, false);
        } else {
            helper.l(2131230923, true);
        }

        if (isRecommend) {
            helper.o(2131232383, "粉丝数：" + item.getFansCount());
        } else {
            helper.o(2131232383, TimeUtil.formatTimeAgo(item.getUpTime()));
            if (item.getAction() == 1 || item.getAction() == 2) {
                helper.l(2131232031, true);
                if (item.getAction() == 1) {
                    helper.o(2131232031, "新上").k(2131232031, 2131165470);
                } else {
                    helper.o(2131232031, "加价").k(2131232031, 2131165469);
                }
            } else {
                helper.l(2131232031, false);
            }
        }
    }

    public void setRecommend(boolean recommend) {
        isRecommend = recommend;
    }
}
