package xst.ubz.rqw.ui.me.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import xst.ubz.rqw.info.friend.WeekStart;
import app.util.ImageLoader2;

public class FollowAdapter extends BaseQuickAdapter<WeekStart, BaseViewHolder> {
    int type;
    public FollowAdapter(List<WeekStart> data) {
        super(2131427580, data);
    }
    public FollowAdapter(List<WeekStart> data,int type) {
        super(2131427580, data);
        this.type=type;
    }
    @Override
    protected void convert(BaseViewHolder helper, WeekStart item) {
        helper.setText(2131231234, item.getAlias());
        ImageLoader2.loadImageWithPlaceholder(mContext, item.getIco(), (ImageView) helper.getView(2131231298));
        helper.addOnClickListener(2131231233);
        TextView textView=helper.getView(2131231233);
        // Only the exact string "0" counts as not followed. A null or any other value shows the
        // followed state, and the selected flag follows the same test.
        if("0".equals(item.getIntFlag())) {
            textView.setSelected(false);
            helper.setText(2131231233, "+关注");
        }else {
            textView.setSelected(true);
            helper.setText(2131231233, "已关注");
        }

    }
}
