/*
 * Lists users from WeekStart items with name, avatar and a follow toggle whose look depends on the
 * item's flag. The toggle is registered as a child click, so following and unfollowing are handled
 * by the adapter's child-click listener, and this class only shows the current state.
 */
package xst.ubz.rqw.ui.me.adapter;

import xst.ubz.rqw.R;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import xst.ubz.rqw.info.friend.WeekStart;
import app.util.ImageLoader2;

public class FollowAdapter extends BaseQuickAdapter<WeekStart, BaseViewHolder> {
    /**
     * Set only by the two-argument constructor; the one-argument constructor leaves it at 0.
     */
    int type;
    public FollowAdapter(List<WeekStart> data) {
        super(R.layout.item_follow, data);
    }
    public FollowAdapter(List<WeekStart> data,int type) {
        super(R.layout.item_follow, data);
        this.type=type;
    }
    @Override
    protected void convert(BaseViewHolder helper, WeekStart item) {
        helper.setText(R.id.follow_user_name, item.getAlias());
        ImageLoader2.loadImageWithPlaceholder(mContext, item.getIco(), (ImageView) helper.getView(R.id.img_follow_item_header));
        helper.addOnClickListener(R.id.follow_status);
        TextView textView=helper.getView(R.id.follow_status);
        // Only the string "0" means not followed and shows "+关注" unselected. Any other value, null
        // included, shows "已关注" selected. Calling equals on the constant keeps a null flag from
        // throwing.
        if("0".equals(item.getIntFlag())) {
            textView.setSelected(false);
            helper.setText(R.id.follow_status, "+关注");
        }else {
            textView.setSelected(true);
            helper.setText(R.id.follow_status, "已关注");
        }

    }
}
