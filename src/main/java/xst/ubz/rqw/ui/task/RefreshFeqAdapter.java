/*
 * Shows a list of RefreshFeqInfo items; each adapter_refresh_feq row displays only the item's
 * label in tv_fee_name.
 */
package xst.ubz.rqw.ui.task;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.task.RefreshFeqInfo;

public class RefreshFeqAdapter extends BaseQuickAdapter<RefreshFeqInfo, BaseViewHolder> {

    /**
     * data may be null, as the annotation allows.
     */
    public RefreshFeqAdapter(@Nullable List<RefreshFeqInfo> data) {
        super(R.layout.adapter_refresh_feq, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RefreshFeqInfo item) {

        helper.setText(R.id.tv_fee_name, item.getLabel());
    }
}
