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
    /**
     * Starts with no data. View type 2 uses the camera layout and type 3 the video layout; no
     * layout is registered for any other type.
     */
    public XsCommitStepAdapter() {
        super(null);
        addItemType(2, R.layout.item_xs_progress_camera);
        addItemType(3, R.layout.item_xs_progress_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, XsTaskStepInfo item) {
        helper.setText(2131232276,item.getTitle());
        if (helper.getItemViewType() == 2){
            helper.addOnClickListener(2131230800);
            // A null or empty upload URL shows a placeholder and skips loading, so Glide is never
            // given an empty source.
            if(TextUtils.isEmpty(item.getUploadUrl())){
                helper.setImageResource(2131230800,R.mipmap.xs_no_upload_icon);
            }else{
                Glide.with(mContext)
                        .load(item.getUploadUrl())
                        .error(R.mipmap.xs_img_loadsuc)
                        .into((ImageView) helper.getView(2131230800));
            }
        }else if (helper.getItemViewType() == 3){
            helper.addOnClickListener(2131230801);
            if(TextUtils.isEmpty(item.getUploadUrl())){
                helper.setImageResource(2131230801,R.mipmap.xs_no_upload_video);
            }else{
                // A video URL shows a still from 1 microsecond in (Glide frame times are in
                // microseconds) instead of playing the video.
                Glide.with(mContext)
                        .setDefaultRequestOptions(new RequestOptions().frame(1L).centerCrop().error(R.mipmap.ic_no_frame).placeholder(R.mipmap.ic_no_frame))
                        .load(item.getUploadUrl())
                        .into((ImageView) helper.getView(2131230801));
            }
        }
    }
}
