package xst.ubz.rqw.ui.me.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.task.SignInfo;
import app.util.MoneyFormat;

/**
 * Seven-day sign-in grid. currentIndex is today's day counted from 1. Values above 7 show no sign
 * button and only status and progress.
 */
public class SignAdapter extends BaseQuickAdapter<SignInfo, BaseViewHolder> {

    int currentIndex;

    public SignAdapter() {
        super(R.layout.item_sign_lottery);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignInfo item) {
        int index = helper.getAdapterPosition();
        helper.c(R.id.tv_sign)
                .c(R.id.img_signin_gift)
                .c(R.id.img_yellow_bg);
        // Position 6 is the seventh day, the only row whose yellow background flag is true.
        if (index == 6) {  //7天
            helper.l(R.id.img_yellow_bg,true);
        } else {
            helper.l(R.id.img_yellow_bg,false);
        }
        helper.o(R.id.tv_amount,"+"+MoneyFormat.longCentsToYuan(item.getReward()));
        // Day labels count from 1, so position 0 shows 第1天. A completion count may replace this
        // label below.
        helper.o(R.id.tv_day,"第"+(index+1)+"天");
        // Past day 7, every row passes false for tv_sign. Status 1 gets the check icon, and the
        // completion count shows once any task is done.
        if (currentIndex > 7) {
            helper.l(R.id.tv_sign,false);
            if (item.getStatus() == 1) {
                helper.l(R.id.tv_has_sign, true)
                        .m(R.id.img_sign_status, R.mipmap.ico_cet)
                        .q(R.id.tv_amount, true)
                        .q(R.id.img_sign_status, false); // has sign
                helper.h(R.id.img_signin_gift).setSelected(true);
                helper.h(R.id.tv_amount).setSelected(true);
            } else {
                helper.l( R.id.tv_has_sign,false)
                        .m(R.id.img_sign_status, R.mipmap.ico_no)
                        .q(R.id.tv_amount,false)
                        .q(R.id.img_sign_status,true); // unfinish task to sign
                helper.h(R.id.img_signin_gift).setSelected(false);
            }
            if (item.getCmpCount() > 0) {
                helper.o(R.id.tv_day,"完成"+item.getCmpCount()+"/"+item.getToltal());
            }
        } else {
            // For example, currentIndex 3 gives todayIndex 2. Position 2 offers today's sign,
            // unsigned positions 0 and 1 offer a make-up or continuation, and later positions get
            // no button.
            int todayIndex = currentIndex - 1;
            if (item.getStatus() != 1 && todayIndex >= index) {
                helper.l(R.id.tv_sign,true);
                if (todayIndex == index) {//签到
                    helper.o(R.id.tv_sign,"去签到")
                            .k(R.id.tv_sign,R.drawable.btn_bg_i);
                    if (item.getCmpCount() > 0) {
                        helper.o(R.id.tv_day,"完成"+item.getCmpCount()+"/"+item.getToltal());
                    }
                } else {//补签+完成前几天的任务
                    // Status 0 with some completions offers to continue the tasks. Any other
                    // unsigned state offers a make-up sign.
                    if (item.getCmpCount() > 0 && item.getStatus() == 0) {
                        helper.o(R.id.tv_sign,"继续完成");
                        helper.o(R.id.tv_day,"完成"+item.getCmpCount()+"/"+item.getToltal());
                    } else {
                        helper.o(R.id.tv_sign,"去补签");
                    }
                    helper.k(R.id.tv_sign,R.drawable.btn_bg_c);
                }
            } else {
                helper.l(R.id.tv_sign,false);
            }
            if (item.getStatus() == 1) {
                helper.l(R.id.tv_has_sign, true)
                        .m(R.id.img_sign_status, R.mipmap.ico_cet)
                        .q(R.id.tv_amount, true)
                        .q(R.id.img_sign_status, false); // has sign
                helper.h(R.id.img_signin_gift).setSelected(true);
                helper.h(R.id.tv_amount).setSelected(true);
            } else {
                helper.l( R.id.tv_has_sign,false)
                        .m(R.id.img_sign_status, R.mipmap.ico_no)
                        .q(R.id.tv_amount,false)
                        .q(R.id.img_sign_status,true); // unfinish task to sign
                helper.h(R.id.img_signin_gift).setSelected(false);
            }
        }

    }

    /**
     * Does not notify the adapter. Rows already bound keep their old state until the next refresh.
     */
    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }
}
