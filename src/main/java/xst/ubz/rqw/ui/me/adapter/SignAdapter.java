/*
 * Draws the seven-day sign-in grid, with each row's buttons and labels chosen by comparing its
 * position with currentIndex. A currentIndex above 7 means the cycle is past: every action button
 * is hidden and only the signed or unsigned status shows. Otherwise the row at currentIndex - 1 is
 * today. Earlier unsigned rows offer a make-up or continue action, and later rows show no button.
 * Three child views register clicks, which the host receives through the base adapter's
 * child-click listener.
 */
package xst.ubz.rqw.ui.me.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.task.SignInfo;
import app.util.MoneyFormat;

public class SignAdapter extends BaseQuickAdapter<SignInfo, BaseViewHolder> {

    /**
     * Holds a 1-based day number, with today at row currentIndex - 1. The default 0 gives today
     * -1, so no row shows a button.
     */
    int currentIndex;

    public SignAdapter() {
        super(R.layout.item_sign_lottery);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignInfo item) {
        int index = helper.getAdapterPosition();
        helper.addOnClickListener(R.id.tv_sign)
                .addOnClickListener(R.id.img_signin_gift)
                .addOnClickListener(R.id.img_yellow_bg);
        // Position 6, the seventh day, is the only row that shows the yellow background.
        if (index == 6) {  //7天
            helper.setGone(R.id.img_yellow_bg,true);
        } else {
            helper.setGone(R.id.img_yellow_bg,false);
        }
        helper.setText(R.id.tv_amount,"+"+MoneyFormat.longCentsToYuan(item.getReward()));
        // The default label is the 1-based day, such as "第3天" for position 2. The progress
        // branches below may overwrite it.
        helper.setText(R.id.tv_day,"第"+(index+1)+"天");
        // Past the 7-day cycle, rows only report status, and partial task progress replaces the
        // day label.
        if (currentIndex > 7) {
            helper.setGone(R.id.tv_sign,false);
            if (item.getStatus() == 1) {
                helper.setGone(R.id.tv_has_sign, true)
                        .setImageResource(R.id.img_sign_status, R.mipmap.ico_cet)
                        .setVisible(R.id.tv_amount, true)
                        .setVisible(R.id.img_sign_status, false); // has sign
                helper.getView(R.id.img_signin_gift).setSelected(true);
                helper.getView(R.id.tv_amount).setSelected(true);
            } else {
                helper.setGone( R.id.tv_has_sign,false)
                        .setImageResource(R.id.img_sign_status, R.mipmap.ico_no)
                        .setVisible(R.id.tv_amount,false)
                        .setVisible(R.id.img_sign_status,true); // unfinish task to sign
                helper.getView(R.id.img_signin_gift).setSelected(false);
            }
            if (item.getCmpCount() > 0) {
                // Progress reads completed over total, for example 2 of 3 tasks shows "完成2/3".
                helper.setText(R.id.tv_day,"完成"+item.getCmpCount()+"/"+item.getToltal());
            }
        } else {
            // For example, with currentIndex 3 today is row 2. Unsigned rows 0 and 1 get make-up
            // or continue buttons, row 2 gets the sign button, and rows 3 to 6 get none.
            int todayIndex = currentIndex - 1;
            // Already-signed rows and future rows fall to the else branch and hide the button.
            if (item.getStatus() != 1 && todayIndex >= index) {
                helper.setGone(R.id.tv_sign,true);
                if (todayIndex == index) {//签到
                    helper.setText(R.id.tv_sign,"去签到")
                            .setBackgroundRes(R.id.tv_sign,R.drawable.btn_bg_i);
                    if (item.getCmpCount() > 0) {
                        helper.setText(R.id.tv_day,"完成"+item.getCmpCount()+"/"+item.getToltal());
                    }
                } else {//补签+完成前几天的任务
                    // An unsigned row with status 0 and some completed tasks offers to continue
                    // those tasks. A row with no progress, or with a status other than 0, offers a
                    // make-up sign instead.
                    if (item.getCmpCount() > 0 && item.getStatus() == 0) {
                        helper.setText(R.id.tv_sign,"继续完成");
                        helper.setText(R.id.tv_day,"完成"+item.getCmpCount()+"/"+item.getToltal());
                    } else {
                        helper.setText(R.id.tv_sign,"去补签");
                    }
                    helper.setBackgroundRes(R.id.tv_sign,R.drawable.btn_bg_c);
                }
            } else {
                helper.setGone(R.id.tv_sign,false);
            }
            // The status display repeats the logic of the past-cycle branch: signed rows show the
            // amount and the selected gift, and unsigned rows show the not-done icon.
            if (item.getStatus() == 1) {
                helper.setGone(R.id.tv_has_sign, true)
                        .setImageResource(R.id.img_sign_status, R.mipmap.ico_cet)
                        .setVisible(R.id.tv_amount, true)
                        .setVisible(R.id.img_sign_status, false); // has sign
                helper.getView(R.id.img_signin_gift).setSelected(true);
                helper.getView(R.id.tv_amount).setSelected(true);
            } else {
                helper.setGone( R.id.tv_has_sign,false)
                        .setImageResource(R.id.img_sign_status, R.mipmap.ico_no)
                        .setVisible(R.id.tv_amount,false)
                        .setVisible(R.id.img_sign_status,true); // unfinish task to sign
                helper.getView(R.id.img_signin_gift).setSelected(false);
            }
        }

    }

    /**
     * This setter does not refresh the list, so visible rows keep their old state until the
     * adapter is notified or given new data.
     */
    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }
}
