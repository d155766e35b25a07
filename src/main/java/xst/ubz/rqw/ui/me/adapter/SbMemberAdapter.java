/*
 * Lays out sub-membership cards two per row and highlights the card at selPosition. The width is
 * computed once from the screen width. Each card shows the name, the monthly amount converted from
 * cents and a badge chosen by position. The description comes from the item's info text:
 * brace-marked spans become dark-grey font tags, which Html.fromHtml then renders. getSelItem
 * returns the chosen entry.
 */
package xst.ubz.rqw.ui.me.adapter;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.me.UserSubMemberInfo;
import app.util.AppHelper;
import app.util.MoneyFormat;

public class SbMemberAdapter extends BaseQuickAdapter<UserSubMemberInfo, BaseViewHolder> {

    int width;
    private int selPosition;
    RelativeLayout.LayoutParams lp;

    public SbMemberAdapter() {
        super(R.layout.item_sb_member);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserSubMemberInfo item) {
        RelativeLayout rl = helper.getView(R.id.rl_root);
        if (width == 0) {
            // The width is the screen minus 21 dp on each side, halved. For example, a 1080 px
            // screen at density 3 gives (1080 - 126) / 2 = 477 px per card.
            width = (AppHelper.getScreenWidth(mContext) - AppHelper.dpToPx(mContext, 21 * 2))/2;
            lp = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0,AppHelper.dpToPx(mContext, 27),0,0);
        }
        // The one cached LayoutParams object is applied to every card.
        rl.setLayoutParams(lp);
        int pos = helper.getAdapterPosition();
        // The selected state is reset on each bind so recycled cards never keep an old highlight.
        if (selPosition == pos) {
            rl.setSelected(true);
        } else {
            rl.setSelected(false);
        }
        helper.setText(R.id.tv_member_name, item.getName())
                .setText(R.id.tv_amount, MoneyFormat.centsToYuan(item.getMonthAmout()));
        // Position 0 gets the white-text badge and the first background; every later card gets the
        // brown-text badge.
        if (pos == 0) {
            helper.setText(R.id.tv_sub_1, "额外奖励").setTextColor(R.id.tv_sub_1, Color.parseColor("#ffffff"));
            helper.setBackgroundRes(R.id.tv_sub_1, R.mipmap.shape_pb_sub_1_bg);
        } else {
            helper.setText(R.id.tv_sub_1, "提价奖励").setTextColor(R.id.tv_sub_1, Color.parseColor("#764E1A"));
            helper.setBackgroundRes(R.id.tv_sub_1, R.mipmap.shape_pb_sub_2_bg);
        }
        // replaceAll takes a regex, so the braces are escaped. For example, "earn {5} yuan"
        // becomes "earn <font color=\"#333333\">5</font> yuan", and the 5 shows in dark grey. Null
        // or empty info shows an empty description.
        helper.setText(R.id.tv_member_desc, TextUtils.isEmpty(item.getInfo()) ?
                "": Html.fromHtml(item.getInfo().replaceAll("\\{","<font color=\"#333333\">").replaceAll("\\}","</font>")));
    }
    public UserSubMemberInfo getSelItem() {
        return getItem(selPosition);
    }

    /**
     * Stores the index and rebinds every card to move the highlight.
     */
    public void setSelPosition(int selPosition) {
        this.selPosition = selPosition;
        notifyDataSetChanged();
    }
}
