package xst.ubz.rqw.ui;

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
        super(2131427722);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordInfo item) {

        // This is the adapter position, so the row's look depends on its place in the list, not on
        // the item.
        int position = helper.getAdapterPosition();
        // Positions 0 to 2 take true. All later positions take false.
        if (position > 2) {
            helper.setVisible(2131231903, false);
        } else {
            helper.setVisible(2131231903, true);
        }
        // Positions 2, 5, 8 and so on, the last of each group of three, take false.
        if (position % 3 == 2) {
            helper.setVisible(2131231770, false);
        } else {
            helper.setVisible(2131231770, true);
        }
        // 24 dp is converted once and reused for every image.
        if (height == 0) {
            height = DeviceUtil.dpToPx(24);
        }
        ImageLoader2.loadImageResized(mContext, item.getUserIco(), (ImageView) helper.getView(2131231375), height);
        helper.setText(2131232329, item.getTitle())
                .setText(2131232222, item.getCompleteCount() + "人已赚")
                .setText(2131232127, "+" + MoneyFormat.boxedCentsToYuan(item.getAmount()) + "元");

        // This must run after the chain above, which has just set the same view's count text.
        if (item.getTypeId() == -1) {
            helper.setText(2131232222, "");
        }

        Long proAmount = item.getProAmount();
        Long lowBond = Constants.getSysConfig().getLowBond();

        // A null on either side counts as below lowBond.
        if (proAmount != null && lowBond != null && proAmount >= lowBond) {
            helper.setGone(2131230815, true);
        } else {
            helper.setGone(2131230815, false);
        }

        if(item.recommend == 1){
            helper.setGone(2131231341, true);
        }else{
            helper.setGone(2131231341, false);
        }

        if(item.toped == 1){
            helper.setGone(2131231363, true);
        }else{
            helper.setGone(2131231363, false);
        }

        AppHelper.setIconForType(item.getMemberType(), (ImageView) helper.getView(2131231415));
        // A null or empty tagName shows typeName alone. Otherwise the text is "typeName |
        // tagName".
        helper.setText(2131232096,  TextUtils.isEmpty(item.tagName) ? item.typeName : (item.typeName + " | " + item.tagName));
    }
}
