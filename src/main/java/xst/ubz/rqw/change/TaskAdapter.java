/*
 * Binds task records into rows of the task list layout through BaseQuickAdapter, which calls
 * convert once for each row shown. Each call sets the avatar, texts and amount, and decides
 * whether the deposit, recommend, top, category and red-packet views are visible. The deposit
 * badge compares the record against a threshold read from the static system config. Every branch
 * sets both the shown and the hidden state, because row holders are reused for other records.
 */
package xst.ubz.rqw.change;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.task.RecordInfo;
import xst.ubz.rqw.ui.redpacket.RedPacketRecordActivity;
import app.util.AppHelper;
import app.util.Constants;
import app.util.DeviceUtil;
import app.util.ImageLoader2;
import app.util.MoneyFormat;

public class TaskAdapter extends BaseQuickAdapter<RecordInfo, BaseViewHolder> {

    /**
     * Avatar size in pixels, computed on the first bind; 0 means it has not been computed yet.
     */
    int avatarSize = 0;

    public TaskAdapter(List<RecordInfo> list) {
        super(R.layout.item_recycler_task, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, final RecordInfo item) {
        if (avatarSize == 0) {
            avatarSize = DeviceUtil.dpToPx(40.0F);
        }
        ImageLoader2.loadImageResized(mContext, item.getUserIco(), (ImageView) helper.getView(R.id.img_head), avatarSize);
        // The amount text is always prefixed with "+".
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_amount, "+" + MoneyFormat.boxedCentsToYuan(item.getAmount()))
                .setText(R.id.tv_type_other, item.getTypeName());

        // 任务描述：typeId 为 -1 时不显示已赚人数和剩余数
        if (item.getTypeId() == -1) {
            // The text is cleared rather than left alone, because a reused row could still show
            // counts from an earlier record.
            helper.setText(R.id.tv_info, "");
        } else {
            // Joins completeCount and remainderCount around fixed label text; for example, 12 and
            // 3 give the label text with 12 in front and 3 at the end.
            helper.setText(R.id.tv_info, item.getCompleteCount() + "\u4eba\u5df2\u8d5a | \u5269\u4f59\u6570: " + item.getRemainderCount());
        }

        //保证金
        Long proAmount = item.getProAmount();
        Long lowBond = Constants.getSysConfig().getLowBond();

        // The badge is visible only when both values are present and proAmount >= lowBond; for
        // example, 5000 against 5000 shows it, 4999 hides it, and a null value on either side
        // hides it.
        if (proAmount != null && lowBond != null && proAmount >= lowBond) {
            helper.setGone(R.id.tv_guarantee, true);
        } else {
            helper.setGone(R.id.tv_guarantee, false);
        }
        // 推荐任务显示推荐图标，置顶任务显示置顶图标
        if(item.recommend == 1){
            helper.setGone(R.id.img_recommend, true);
        }else{
            helper.setGone(R.id.img_recommend, false);
        }
        if(item.toped == 1){
            helper.setGone(R.id.img_top, true);
        }else{
            helper.setGone(R.id.img_top, false);
        }

        //类型图标样式
        AppHelper.setIconForType(item.getMemberType(), (ImageView) helper.getView(R.id.img_type));

        // 分类标签显示
        if (!TextUtils.isEmpty(item.tagName)) {
            helper.setGone(R.id.tv_category_tag, true);
            helper.setText(R.id.tv_category_tag, item.tagName);
        } else {
            helper.setGone(R.id.tv_category_tag, false);
        }

        //是参与的红包任务，则开启领取红包功能
        if (item.getBonusFlag() != 0){
            helper.setGone(R.id.img_task_btn_red, true);
            helper.getView(R.id.img_task_btn_red).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, RedPacketRecordActivity.class);
                    intent.putExtra(Constants.BONUS_ID_KEY, String.valueOf(item.getBonusFlag()));
                    ((Activity)mContext).startActivity(intent);
                }
            });
        }else {
            helper.setGone(R.id.img_task_btn_red, false);
        }

        // typeId 为 60 时显示黄色样式
        if ("60".equals(String.valueOf(item.getTypeId()))) {
            helper.setBackgroundRes(R.id.tv_type_other, R.drawable.ic_task_type_sign)
                    .setTextColor(R.id.tv_type_other, mContext.getResources().getColor(R.color.content_text_yellow));
        } else {
            helper.setBackgroundRes(R.id.tv_type_other, R.drawable.ic_task_type_sublety)
                    .setTextColor(R.id.tv_type_other, mContext.getResources().getColor(R.color.content_text_blue));
        }
    }
}
