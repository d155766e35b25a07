/*
 * Lays out membership fee cards three per row and highlights the card at selPosition. The card
 * width is computed once from the screen width. The badge text, badge colour and description come
 * from the row position, not from the item. The name, fee and type icon come from the item.
 * getSelItem hands back the chosen fee entry, which is the first by default.
 */
package xst.ubz.rqw.ui.me.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.me.MemberFeeInfo;
import app.util.AppHelper;
import app.util.MoneyFormat;

public class PbMemberAdapter extends BaseQuickAdapter<MemberFeeInfo, BaseViewHolder> {

    /**
     * A value of 0 means the card width has not been computed yet. After the first bind it is
     * cached for every later row.
     */
    int width;
    private int selPosition;
    /**
     * A single LayoutParams instance is built once and shared by every card.
     */
    RelativeLayout.LayoutParams lp;

    public PbMemberAdapter() {
        super(R.layout.item_pb_member);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberFeeInfo item) {
        RelativeLayout rl = helper.getView(R.id.rl_root);
        if (width == 0) {
            // The width is the screen minus 26 dp of side margin on each side, split three ways.
            // For example, a 1080 px screen at density 3 gives (1080 - 156) / 3 = 308 px per card.
            width = (AppHelper.getScreenWidth(mContext) - AppHelper.dpToPx(mContext, 26 * 2))/3;
            lp = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Each card gets a 27 dp top margin and no side margins.
            lp.setMargins(0,AppHelper.dpToPx(mContext, 27),0,0);
        }
        rl.setLayoutParams(lp);
        int pos = helper.getAdapterPosition();
        // Selection is reapplied on every bind because recycled views keep their old selected
        // state.
        if (selPosition == pos) {
            rl.setSelected(true);
        } else {
            rl.setSelected(false);
        }
        helper.setText(R.id.tv_member_name, item.getName() + "会员")
                .setText(R.id.tv_amount, MoneyFormat.longCentsToYuan(item.getFee()));
        // The first card gets the white-text trial badge; every other card gets the brown-text
        // recommend badge and the second background.
        if (pos == 0) {
            helper.setText(R.id.tv_sub_1, "VIP初体验").setTextColor(R.id.tv_sub_1, Color.parseColor("#ffffff"));
            helper.setBackgroundRes(R.id.tv_sub_1, R.mipmap.shape_pb_sub_1_bg);
        } else {
            helper.setText(R.id.tv_sub_1, "超值推荐").setTextColor(R.id.tv_sub_1, Color.parseColor("#764E1A"));
            helper.setBackgroundRes(R.id.tv_sub_1, R.mipmap.shape_pb_sub_2_bg);
        }
        // The descriptions are fixed texts keyed to positions 0, 1 and 2 rather than taken from
        // the item.
        if (pos == 0) {
            helper.setText(R.id.tv_member_desc, "开通立即生效，专享省钱权益");
        } else if (pos == 1) {
            String desc = "原价¥120，开通\n立省10元";
            helper.setText(R.id.tv_member_desc, desc);
        } else if (pos == 2) {
            String desc = "原价¥480，开通\n立省80元";
            helper.setText(R.id.tv_member_desc, desc);
        }
        AppHelper.setIconForType(item.getCode(), (ImageView) helper.getView(R.id.img_icon));
    }
    public MemberFeeInfo getSelItem() {
        return getItem(selPosition);
    }

    /**
     * Rebinds all cards so the highlight moves to the new index.
     */
    public void setSelPosition(int selPosition) {
        this.selPosition = selPosition;
        notifyDataSetChanged();
    }
}
