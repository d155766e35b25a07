/*
 * Binds task records into a three-column grid of cards. Divider lines are toggled from the adapter
 * position, so only the first row has a top line and the last column has no right line. The other
 * views show the avatar, title, completion count and reward. Badges mark bond, recommended, pinned
 * and member type.
 */
package xst.ubz.rqw.ui;

import xst.ubz.rqw.R;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.info.task.RecordInfo;
import app.util.AppHelper;
import app.util.Constants;
import app.util.DeviceUtil;
import app.util.ImageLoader2;
import app.util.MoneyFormat;

public class HomeTopTaskAdapter extends BaseQuickAdapter<RecordInfo, BaseViewHolder> {
    int height = 0;

    public HomeTopTaskAdapter() {
        super(R.layout.item_home_top_task);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordInfo item) {

        // Example: position 4 is above 2, so its top line is hidden, and 4 % 3 = 1, so its right
        // line shows. At position 5, 5 % 3 = 2 hides the right line.
        int position = helper.getAdapterPosition();
        if (position > 2) {
            helper.setVisible(R.id.top_line, false);
        } else {
            helper.setVisible(R.id.top_line, true);
        }
        if (position % 3 == 2) {
            helper.setVisible(R.id.right_line, false);
        } else {
            helper.setVisible(R.id.right_line, true);
        }
        if (height == 0) {
            // The avatar size in px is computed on the first bind and cached for all later rows.
            height = DeviceUtil.dpToPx(24);
        }
        ImageLoader2.loadImageResized(mContext, item.getUserIco(), (ImageView) helper.getView(R.id.img_user_header), height);
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_reminding, item.getCompleteCount() + "人已赚")
                .setText(R.id.tv_money, "+" + MoneyFormat.boxedCentsToYuan(item.getAmount()) + "元");

        // A record with typeId −1 clears the completion-count text set just above.
        if (item.getTypeId() == -1) {
            helper.setText(R.id.tv_reminding, "");
        }

        Long proAmount = item.getProAmount();
        Long lowBond = Constants.getSysConfig().getLowBond();

        // The bond icon shows only when both values are present and proAmount reaches the low-bond
        // threshold. For example, 5000 against 5000 shows it, while a null on either side hides
        // it.
        if (proAmount != null && lowBond != null && proAmount >= lowBond) {
            helper.setGone(R.id.bail_icon, true);
        } else {
            helper.setGone(R.id.bail_icon, false);
        }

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

        AppHelper.setIconForType(item.getMemberType(), (ImageView) helper.getView(R.id.iv_member));
        // Shows "typeName | tagName", or typeName alone when tagName is null or empty.
        helper.setText(R.id.tv_key,  TextUtils.isEmpty(item.tagName) ? item.typeName : (item.typeName + " | " + item.tagName));
    }
}
