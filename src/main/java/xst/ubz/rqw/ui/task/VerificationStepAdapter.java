/*
 * Shows numbered verification steps, each with a title and an image loaded by Glide from its URL.
 */
package xst.ubz.rqw.ui.task;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.task.CheckPics;

public class VerificationStepAdapter extends BaseQuickAdapter<CheckPics, BaseViewHolder> {

    public VerificationStepAdapter(List<CheckPics> list) {
        super(R.layout.item_body_verification_step,list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckPics item) {
        // The step number is one-based from the row's adapter position, so the first row shows
        // "1".
        helper.setText(R.id.tv_index,(helper.getAdapterPosition()+1)+"")
                .setText(R.id.tv_step_title,item.getTitle());
        Glide.with(mContext).load(item.getUrl()).into((ImageView) helper.getView(R.id.iv_verify));
    }
}
