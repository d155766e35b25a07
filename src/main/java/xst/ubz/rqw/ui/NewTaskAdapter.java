/*
 * Renders one task record per row of a recycler list. convert loads the avatar with a circle crop
 * and a default image, then fills in the title, the count text and a "+" amount. It toggles the
 * protect, recommend and top badges, sets the member icon and type label, and shows a red-packet
 * entry only when the record's bonus flag is nonzero. Every toggle sets both states, so a recycled
 * row never keeps a badge from an earlier record.
 */
package xst.ubz.rqw.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.task.RecordInfo;
import xst.ubz.rqw.ui.redpacket.RedPacketRecordActivity;
import app.util.AppHelper;
import app.util.Constants;
import app.util.MoneyFormat;
import xst.ubz.rqw.widget.CircleCropTransform;

public class NewTaskAdapter extends BaseQuickAdapter<RecordInfo, BaseViewHolder> {

    public NewTaskAdapter() {
        super(R.layout.item_new_task);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final RecordInfo item) {
        // The same default_logo shows while the image loads and when the load fails.
        Glide.with(mContext).load(item.getUserIco())
                .transform(new CircleCropTransform(mContext), new com.bumptech.glide.load.resource.bitmap.CenterCrop())
                .placeholder(R.mipmap.default_logo)
                .error(R.mipmap.default_logo)
                .into((ImageView) helper.getView(R.id.iv_icon));

        // The count text shows the completed count, then the remaining count; 12 and 8 give
        // "12人已赚，剩余数: 8". The amount is formatted by MoneyFormat.boxedCentsToYuan.
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_complete_count, item.getCompleteCount() + "人已赚，剩余数: " + item.getRemainderCount())
                .setText(R.id.tv_percent, "+" + MoneyFormat.boxedCentsToYuan(item.getAmount()));

        // Both values are boxed and may be null. The protect badge shows only when both exist and
        // proAmount reaches lowBond: 500 against 500 shows it, while 499 or any null hides it.
        Long proAmount = item.getProAmount();
        Long lowBond = Constants.getSysConfig().getLowBond();
        //显示保
        if (proAmount != null && lowBond != null && proAmount >= lowBond) {
            // With BaseViewHolder.setGone, true makes the view visible and false sets it GONE.
            helper.setGone(R.id.iv_protect, true);
        } else {
            helper.setGone(R.id.iv_protect,false);
        }
        //显示荐
        if (item.recommend == 1) {
            helper.setGone(R.id.iv_sign_recommend, true);
        } else {
            helper.setGone(R.id.iv_sign_recommend, false);
        }
        //显示顶
        if (item.toped == 1) {
            helper.setGone(R.id.iv_sign_top, true);
        } else {
            helper.setGone(R.id.iv_sign_top, false);
        }

        //显示会员图标
        AppHelper.setIconForType(item.getMemberType(), (ImageView) helper.getView(R.id.iv_follow));

        // The label is typeName alone when tagName is null or empty, otherwise "typeName |
        // tagName".
        String actType = TextUtils.isEmpty(item.tagName) ? item.typeName : item.typeName + " | " + item.tagName;
        helper.setText(R.id.tv_free, actType);

        //显示红包入口并设置点击事件
        if (item.getBonusFlag() != 0) {
            helper.setGone(R.id.iv_red_packet_icon, true);
            // The listener is set again on each bind, so it captures this row's item rather than
            // one from a recycled row.
            helper.getView(R.id.iv_red_packet_icon).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, RedPacketRecordActivity.class);
                    // The bonus flag itself is sent, as a string, as the bonus id. The cast below
                    // requires the adapter's context to be an Activity.
                    intent.putExtra(Constants.BONUS_ID_KEY,String.valueOf(item.getBonusFlag()));
                    ((Activity)mContext).startActivity(intent);
                }
            });
        } else {
            helper.setGone(R.id.iv_red_packet_icon, false);
        }
    }
}
