/*
 * Binds RecordInfo task records to rows of a recommended-task list, showing avatar, title,
 * completion count, price in yuan, badges and a type/tag label. Visibility is set explicitly on
 * every bind, because recycled rows keep the previous item's state.
 */
package xst.ubz.rqw.ui;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.task.RecordInfo;
import app.util.AppHelper;
import app.util.Constants;
import app.util.DeviceUtil;
import app.util.ImageLoader2;
import app.util.MoneyFormat;

public class HallTopTaskAdapter extends BaseQuickAdapter<RecordInfo, BaseViewHolder> {

    /**
     * Avatar size in pixels, computed on the first bind from 24dp and then reused.
     */
    int height = 0;

    public HallTopTaskAdapter() {
        super(R.layout.task_home_item_recommend);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordInfo item) {

        // Hides the bottom divider on positions 2, 5, 8 and so on; for example 5 % 3 is 2, so the
        // third row of each group has none.
        if (helper.getAdapterPosition() % 3 == 2) {
            helper.setVisible(R.id.line_bottom, false);
        } else {
            helper.setVisible(R.id.line_bottom, true);
        }

        if (height == 0) {
            height = DeviceUtil.dpToPx(24.0F);
        }

        ImageLoader2.loadImageResized(mContext, item.getUserIco(), (ImageView) helper.getView(R.id.iv_user), height);
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_select_num, item.getCompleteCount() + "人已赚")
                .setText(R.id.tv_price, "+" + MoneyFormat.boxedCentsToYuan(item.getAmount()) + "元");


        // A typeId of -1 blanks the completion count set just above.
        if (item.getTypeId() == -1) {
            helper.setText(R.id.tv_select_num, "");
        }

        // 是否担保
        Long proAmount = item.getProAmount();
        Long lowBond = Constants.getSysConfig().getLowBond();
        // The guarantee badge shows only when both values exist and proAmount is at least lowBond.
        // For example, 500 against 300 shows it, and a null on either side hides it.
        if (proAmount != null && lowBond != null && proAmount >= lowBond) {
            helper.setGone(R.id.iv_danbao, true);
        } else {
            helper.setGone(R.id.iv_danbao, false);
        }

        // 是否推荐
        if (item.recommend == 1) {
            helper.setGone(R.id.flag_top, true);
        } else {
            helper.setGone(R.id.flag_top, false);
        }

        // 是否置顶
        if (item.toped == 1) {
            helper.setGone(R.id.flag_recommend, true);
        } else {
            helper.setGone(R.id.flag_recommend, false);
        }

        // 会员标识
        AppHelper.setIconForType(item.getMemberType(), (ImageView) helper.getView(R.id.iv_vip_icon));

        String tagName = item.tagName;

        // The label is "typeName | tagName", or just typeName when the tag is empty.
        helper.setText(R.id.tv_kind, !TextUtils.isEmpty(tagName) ?   item.typeName + " | " + tagName : item.typeName);
    }
}
