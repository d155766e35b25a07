/*
 * Grid adapter for rec_review_photo_item that draws each TaskStepDetailsInfo as its url image,
 * center-cropped. A null or failing url shows the empty upload icon instead.
 */
package xst.ubz.rqw.ui.task;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.task.TaskStepDetailsInfo;
import app.util.EventTracker;

public class RestartUploadAdapter extends BaseQuickAdapter<TaskStepDetailsInfo, BaseViewHolder> {


    public RestartUploadAdapter() {
        super(R.layout.rec_review_photo_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskStepDetailsInfo item) {
        // Logs an event on every bind, including each refresh after an upload.
        EventTracker.trackEvent("upLoadSuccess===", "upLoadSuccess===刷新");
        // The placeholder and the error image are the same icon, so a loading cell and a failed
        // one look alike.
        Glide.with(mContext).load(item.getUrl()).
                placeholder(R.mipmap.empty_upload_icon_view).error(R.mipmap.empty_upload_icon_view).centerCrop().into((ImageView) helper.getView(R.id.iv_cover_image));
    }
}
