/*
 * Shows each TagNameInfo as one text row holding its name, using the item_txt_view layout.
 */
package xst.ubz.rqw.ui.task;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.task.TagNameInfo;

public class TagNameAdapter extends BaseQuickAdapter<TagNameInfo, BaseViewHolder> {

    public TagNameAdapter() {
        super(R.layout.item_txt_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, TagNameInfo item) {
        helper.setText(R.id.txt_view, item.getName());
    }
}
