/*
 * Binds each ArticleItemInfo into one promotion-list row: title, view and comment counts, publish
 * time, an optional pin-expiry line, a status badge and up to three action buttons. For each
 * status, convert decides which of ll_bj, ll_pl and ll_cz are shown, and sets their label, icon
 * and integer tag. Taps on those containers go to the adapter's child-click listener, which can
 * read the tag.
 */
package xst.ubz.rqw.ui.promotion;

import android.graphics.Color;
import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.promotion.ArticleItemInfo;
import app.util.TimeUtil;

public class PromotionPbListAdapter extends BaseQuickAdapter<ArticleItemInfo, BaseViewHolder> {

    /**
     * Every row inflates this one layout.
     */
    public PromotionPbListAdapter() {
        super(R.layout.item_promotion_listview);
    }


    /**
     * The base adapter calls this with reused holders. Any view that one status changes must be
     * set again for the others, or values from an earlier row show through.
     */
    @Override
    protected void convert(BaseViewHolder helper, ArticleItemInfo item) {
        // Each count becomes a String through + "" and is passed as a format argument to a string
        // resource. Html.fromHtml then renders any markup the resource holds. The three
        // addOnClickListener calls send button taps to the child-click listener rather than the
        // row click.
        helper.setText(R.id.tv_pb_title, item.getTitle())
                .setText(R.id.tv_look_count, Html.fromHtml(mContext.getResources().getString(R.string.tv_wd_sl, item.getViewTimes() + "")))
                .setText(R.id.tv_comment_count, Html.fromHtml(mContext.getResources().getString(R.string.tv_welcome_comment, item.getCommentCount() + "")))
                .setText(R.id.tv_pb_time, "发布于：" + TimeUtil.formatTimestamp(item.getPublishTime(),TimeUtil.dateTimePattern))
                .addOnClickListener(R.id.ll_bj).addOnClickListener(R.id.ll_pl).addOnClickListener(R.id.ll_cz);

        // In this adapter library setGone(id, true) makes a view visible and false sets it to
        // GONE. The else branch is needed to hide the line again on a holder that last showed a
        // pinned row.
        if(item.getToped()==1){
            //如果设置了置顶
            helper.setGone(R.id.tv_zd_time,true)
                    .setText(R.id.tv_zd_time,"置顶结束："+ TimeUtil.formatTimestamp(item.getTopExpiredTime(),TimeUtil.shortDateTimePattern));
        }else{
            helper.setGone(R.id.tv_zd_time,false);
        }

        //状态（0:撤销审核；1:审核中；2:审核通过；3:驳回；5:展示中；6:已下架）
        //按钮的 tag 保存点击时要执行的操作类型
        switch (item.getStatus()) {
            // Statuses 0 and 3 set the same buttons: ll_bj with tag 1, ll_pl with tag 4, and ll_cz
            // hidden. Status 3 also appends getCheckFailReason() to the badge text.
            case 0:
                helper.setText(R.id.tv_gray, "已撤销审核")
                        .setGone(R.id.ll_bj, true)
                        .setText(R.id.tv_bj, "修改资源")
                        .setImageResource(R.id.img_bj, R.mipmap.bj1)
                        .setTag(R.id.ll_bj, 1)
                        .setGone(R.id.ll_pl, true)
                        .setText(R.id.tv_pl, "删除资源")
                        .setImageResource(R.id.img_pl, R.mipmap.pl)
                        .setTag(R.id.ll_pl, 4)
                        .setGone(R.id.ll_cz, false);
                break;
            // Statuses 1 and 2 show only ll_bj, tagged 5 and 8. The hidden buttons keep their old
            // text and tags, but GONE views cannot be tapped.
            case 1:
                helper.setText(R.id.tv_gray, "审核中")
                        .setGone(R.id.ll_bj, true)
                        .setText(R.id.tv_bj, "撤销")
                        .setImageResource(R.id.img_bj, R.mipmap.cx)
                        .setTag(R.id.ll_bj, 5)
                        .setGone(R.id.ll_pl, false)
                        .setGone(R.id.ll_cz, false);
                break;
            case 2:
                helper.setText(R.id.tv_gray, "审核通过")
                        .setGone(R.id.ll_bj, true)
                        .setText(R.id.tv_bj, "上架")
                        .setImageResource(R.id.img_bj, R.mipmap.sj)
                        .setTag(R.id.ll_bj, 8)
                        .setGone(R.id.ll_pl, false)
                        .setGone(R.id.ll_cz, false);
                break;
            case 3:
                helper.setText(R.id.tv_gray, "已驳回：" + item.getCheckFailReason())
                        .setGone(R.id.ll_bj, true)
                        .setText(R.id.tv_bj, "修改资源")
                        .setImageResource(R.id.img_bj, R.mipmap.bj1)
                        .setTag(R.id.ll_bj, 1)
                        .setGone(R.id.ll_pl, true)
                        .setText(R.id.tv_pl, "删除资源")
                        .setImageResource(R.id.img_pl, R.mipmap.pl)
                        .setTag(R.id.ll_pl, 4)
                        .setGone(R.id.ll_cz, false);
                break;
            // Only status 5 shows all three buttons, tagged 6, 18 and 11.
            case 5:
                helper.setText(R.id.tv_gray, "展示中")
                        .setGone(R.id.ll_bj, true)
                        .setText(R.id.tv_bj, "置顶资源")
                        .setImageResource(R.id.img_bj, R.mipmap.sj)
                        .setTag(R.id.ll_bj, 6)
                        .setGone(R.id.ll_pl, true)
                        .setText(R.id.tv_pl, "刷新资源")
                        .setImageResource(R.id.img_pl, R.mipmap.sx)
                        .setTag(R.id.ll_pl, 18)
                        .setGone(R.id.ll_cz, true)
                        .setText(R.id.tv_cz, "下架资源")
                        .setImageResource(R.id.img_cz, R.mipmap.xj)
                        .setTag(R.id.ll_cz, 11);
                break;
            case 6:
                helper.setText(R.id.tv_gray, "已下架")
                        .setGone(R.id.ll_bj, true)
                        .setText(R.id.tv_bj, "重新发布")
                        .setImageResource(R.id.img_bj, R.mipmap.cfb)
                        .setTag(R.id.ll_bj, 17)
                        .setGone(R.id.ll_pl, true)
                        .setText(R.id.tv_pl, "删除资源")
                        .setImageResource(R.id.img_pl, R.mipmap.pl)
                        .setTag(R.id.ll_pl, 4)
                        .setGone(R.id.ll_cz, false);
                break;
            default:
                break;
        }

        // Badge styling is chosen outside the switch. Status 5 gets gray_yuan_bj and a parsed
        // fixed color; every other value gets red_yuan_bj and text_red.
        if(item.getStatus()==5){
            helper.setBackgroundRes(R.id.tv_gray,R.drawable.gray_yuan_bj)
                    .setTextColor(R.id.tv_gray, Color.parseColor("#21DF60"));
        }else{
            helper.setBackgroundRes(R.id.tv_gray,R.drawable.red_yuan_bj)
                    .setTextColor(R.id.tv_gray, mContext.getResources().getColor(R.color.text_red));
        }
    }

}
