/*
 * Shows each string as one recommend_cell_layout cell, writing it into tv_recommend_keyword; the
 * given list is passed straight to the base adapter.
 */
package xst.ubz.rqw.ui.task;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import xst.ubz.rqw.R;

public class TaskSearchAdapter extends BaseQuickAdapter<String,BaseViewHolder>{


    public TaskSearchAdapter(List<String> data) {
        super(R.layout.recommend_cell_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
       helper.setText(R.id.tv_recommend_keyword,item);
    }
}
