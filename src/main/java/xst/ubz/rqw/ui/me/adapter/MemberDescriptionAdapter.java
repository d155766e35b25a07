/*
 * Binds each UserLevel to a three-column row showing property name, plain value and member value.
 * It shades alternate rows by adapter position, so the list reads as a striped comparison table.
 */
package xst.ubz.rqw.ui.me.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.me.UserLevel;

public class MemberDescriptionAdapter extends BaseQuickAdapter<UserLevel, BaseViewHolder> {
    public MemberDescriptionAdapter(@Nullable List<UserLevel> data) {
        super(R.layout.item_member_description, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserLevel item) {
        helper.setText(R.id.tv_property_name, item.getPropertyName())
                .setText(R.id.tv_value, item.getValue())
                .setText(R.id.tv_member_value, item.getMemberValue());
        int postion = helper.getAdapterPosition();
        // Even positions (0, 2, 4) take the desc_row_bg colour resource and odd positions a fixed
        // grey. Java's remainder keeps the sign, so a position of -1 gives -1 and falls to the
        // grey branch.
        int color = postion % 2 == 0 ? mContext.getResources().getColor(R.color.desc_row_bg) : Color.parseColor("#F4F4F6");
        helper.setBackgroundColor(R.id.rl_desc, color);
    }
}
