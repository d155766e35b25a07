/*
 * Binds the steps of a task submission to a list, showing each step's title and, for picture steps
 * (view type 2) and video steps (view type 3), a tappable preview of what was uploaded. With no
 * upload URL a fixed placeholder icon is shown; otherwise Glide loads the picture, or a single
 * video frame, into that same view, whose clicks go to the adapter's child-click listener.
 */
package xst.ubz.rqw.change.xstop;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.R;

/**
 * 提交界面状态列表
 */
public class XsCommitStepAdapter extends BaseMultiItemQuickAdapter<XsTaskStepInfo, BaseViewHolder> {
    public XsCommitStepAdapter() {
        // Built with no data list; rows appear only once items are given to the adapter.
        super(null);
        addItemType(2, R.layout.item_xs_progress_camera);
        addItemType(3, R.layout.item_xs_progress_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, XsTaskStepInfo item) {
        helper.setText(R.id.tv_step_title,item.getTitle());
        // Any other view type gets only its title.
        if (helper.getItemViewType() == 2){
            helper.addOnClickListener(R.id.add_img);
            if(TextUtils.isEmpty(item.getUploadUrl())){
                helper.setImageResource(R.id.add_img,R.mipmap.xs_no_upload_icon);
            }else{
                Glide.with(mContext)
                        .load(item.getUploadUrl())
                        .error(R.mipmap.xs_img_loadsuc)
                        .into((ImageView) helper.getView(R.id.add_img));
            }
        }else if (helper.getItemViewType() == 3){
            helper.addOnClickListener(R.id.add_video);
            if(TextUtils.isEmpty(item.getUploadUrl())){
                helper.setImageResource(R.id.add_video,R.mipmap.xs_no_upload_video);
            }else{
                Glide.with(mContext)
                        .setDefaultRequestOptions(new RequestOptions().frame(1L).centerCrop().error(R.mipmap.ic_no_frame).placeholder(R.mipmap.ic_no_frame))
                        .load(item.getUploadUrl())
                        .into((ImageView) helper.getView(R.id.add_video));
            }
        }
    }
}
