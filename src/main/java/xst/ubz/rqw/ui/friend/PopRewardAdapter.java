/*
 * Puts each GiftRewardInfo's name into a list row and hides the row's divider view on the last row
 * only.
 */
package xst.ubz.rqw.ui.friend;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.GiftRewardInfo;

public class PopRewardAdapter extends BaseQuickAdapter<GiftRewardInfo, BaseViewHolder> {

    public PopRewardAdapter(@Nullable List<GiftRewardInfo> data) {
        super(R.layout.item_pop_reward_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftRewardInfo item) {
        helper.setText(R.id.tv_reward, item.getName());
        // In this adapter library the boolean passed to setGone means visible. With 3 items, rows
        // 0 and 1 show the divider and row 2 hides it.
        if (helper.getAdapterPosition() == getItemCount() - 1) {
            helper.setGone(R.id.view, false);
        } else {
            helper.setGone(R.id.view, true);
        }
    }
}
