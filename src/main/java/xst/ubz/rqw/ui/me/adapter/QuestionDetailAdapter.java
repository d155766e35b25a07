/*
 * Binds each FAQ entry to a row showing its question and answer text, using the list supplied at
 * construction.
 */
package xst.ubz.rqw.ui.me.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.me.ContactTypeItem;

public class QuestionDetailAdapter extends BaseQuickAdapter<ContactTypeItem, BaseViewHolder> {

 public QuestionDetailAdapter(List<ContactTypeItem> data) {
  super(R.layout.item_details_problem, data);
 }

 @Override
 protected void convert(BaseViewHolder helper, ContactTypeItem item) {
  helper.setText(R.id.tv_question,item.getQuestion());
  helper.setText(R.id.tv_answer,item.getAnswer());
 }
}
