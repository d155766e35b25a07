/*
 * List adapter that binds each UserInfo to the adapter_user_report layout, showing avatar, alias,
 * report count and user number.
 */
package xst.ubz.rqw.customer;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.me.UserInfo;
import app.util.AppHelper;

public class UserReportAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {

    public UserReportAdapter() {
        super(R.layout.adapter_user_report);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfo item) {
        ImageView iv = helper.getView(R.id.iv_ico);
        // Loads the icon into the row's ImageView using the adapter's context.
        AppHelper.loadImage(mContext, item.getIco(), iv);
        // The count label reads 举报次数： (report count) followed by getTimes(). The setText calls can
        // be chained because each returns the helper.
        helper.setText(R.id.tv_name, item.getAlias()).setText(R.id.tv_times, "举报次数：" + item.getTimes());
        // Prefixes the user number with "ID:", so a userNo of 1024 shows as ID:1024.
        helper.setText(R.id.tv_uid, "ID:" + item.getUserNo());
    }
}
