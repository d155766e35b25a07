/*
 * Binds WeekStart items into ranking rows. The shown number starts from 4, and a category index
 * set from outside picks which value goes in the last column.
 */
package xst.ubz.rqw.ui.friend;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.friend.WeekStart;
import app.util.ImageLoader2;
import app.util.MoneyFormat;

public class RankAdapter extends BaseQuickAdapter<WeekStart, BaseViewHolder> {

    /**
     * Index 0 shows the task count, 1 the total amount, 2 the publish count and 3 the game amount.
     * Any other index shows the publish count. The setter does not refresh the list, so rows
     * already on screen change only after the adapter is notified.
     */
    private int selectedPosition = 0;

    public RankAdapter(@Nullable List<WeekStart> data) {
        super(R.layout.item_friend_rank, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WeekStart item) {
        // The shown number is the position plus 4, so row 0 shows "4" and row 2 shows "6". Amounts
        // are formatted with MoneyFormat.boxedCentsToYuan.
        helper.setText(R.id.tv_index_number, (helper.getPosition() + 4) + "")
                .setText(R.id.tv_tel, item.getAlias())
                .setText(R.id.tv_id, "ID:" + item.getUserId())
                .setText(R.id.tv_sum_reward, MoneyFormat.boxedCentsToYuan(item.getAmount()));

        String message = "";
        switch (selectedPosition) {
            case 0:
                message = item.getDoTaskCount();
                break;
            case 1:
                Long totalAmout = item.getTotalAmout();
                message = MoneyFormat.boxedCentsToYuan(totalAmout);
                break;
            case 2:
                message = item.getPublishCount();
                break;
            case 3:
                Long gameAmout = item.getGameAmout();
                message = MoneyFormat.boxedCentsToYuan(gameAmout);
                break;
            default:
                message = item.getPublishCount();
                break;
        }
        helper.setText(R.id.tv_rank_number, message);
        ImageLoader2.loadImageWithPlaceholder(mContext, item.getIco(), (ImageView) helper.getView(R.id.iv_icon));
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }
}
