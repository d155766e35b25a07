/*
 * Fills two layouts for system messages. Type 2 items use the custom layout, with a check button
 * registered as a child click. All other items fill the time, title and content views of the
 * system layout.
 */
package xst.ubz.rqw.ui.message;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import java.util.List;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.message.Records;
import xst.ubz.rqw.info.message.SystemCustMoneyInfo;
import app.util.MoneyFormat;

/**
 * 系统公告，通知
 */
public class SystemMessageAdapter extends BaseMultiItemQuickAdapter<Records, BaseViewHolder> {
    public SystemMessageAdapter(List<Records> data) {
        super(data);
        addItemType(1, R.layout.item_system_message);
        addItemType(2, R.layout.item_custom_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, Records item) {
        if (helper.getItemViewType() != 2) {
            helper.setText(R.id.tvSystemTime, item.getPublishTime())
                    .setText(R.id.tvSystemTitle, item.getTitle())
                    .setText(R.id.tvSystemContent, item.getContent());
        } else {
            // In the custom layout, the content goes into the title view.
            helper.setText(R.id.tvSystemTime, item.getPublishTime())
                    .setText(R.id.tvSystemTitle, item.getContent())
                    .addOnClickListener(R.id.ivCheck);
            // An amount shows only for message type 7 with non-empty custData. The data is parsed
            // with Gson and shown as "+", then MoneyFormat.longCentsToYuan of the amount, then
            // "元". Malformed JSON makes Gson throw here.
            if(item.getType()==7&&!TextUtils.isEmpty(item.getCustData())){
                SystemCustMoneyInfo systemCatMoneyInfo = new Gson().fromJson(item.getCustData(),SystemCustMoneyInfo.class);
                if(systemCatMoneyInfo!=null){
                    helper.setText(R.id.tvMoney, "+"+ MoneyFormat.longCentsToYuan(systemCatMoneyInfo.getAmount())+"元");
                }else {
                    helper.setText(R.id.tvMoney, "");
                }
            }else {
                // Clearing the amount on the other paths keeps a reused view from showing an
                // earlier row's money.
                helper.setText(R.id.tvMoney, "");
            }
        }
    }

}
