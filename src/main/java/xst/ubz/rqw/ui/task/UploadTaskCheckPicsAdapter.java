package xst.ubz.rqw.ui.task;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.ImageItem;

/**
 * Binds picture slots for a task upload. An item whose path is "default_add" is the add-picture
 * placeholder, not a loaded image.
 */
public class UploadTaskCheckPicsAdapter extends BaseQuickAdapter<ImageItem, BaseViewHolder> {
    private int maxImgCount;
    public UploadTaskCheckPicsAdapter(List<ImageItem> imageItemList,int maxImg) {
        super(R.layout.item_upload_task_pics,imageItemList);
        maxImgCount = maxImg;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageItem item) {
        helper.c(R.id.iv_delete);
        // item.path must be non-null, since equals is called on it. There are three cases: the
        // placeholder, a user picture labelled 上传图片, and a sample picture labelled 样例.
        if (!item.path.equals("default_add")){
            Glide.t(mContext).t(item.path).c().V(R.mipmap.task_pics_default).i(R.mipmap.task_pics_default).w0((ImageView) helper.h(R.id.iv_pics));
            if (!item.isSimple){
                helper.l(R.id.iv_delete,true).o(R.id.tv_upload_pic,"上传图片").k(R.id.tv_upload_pic,0).p(R.id.tv_upload_pic,mContext.getResources().getColor(R.color.trans40));
                helper.c(R.id.iv_delete);
            }else{
                helper.o(R.id.tv_upload_pic,"样例").k(R.id.tv_upload_pic,R.drawable.pics_smaple).p(R.id.tv_upload_pic,mContext.getResources().getColor(R.color.lightred)).l(R.id.iv_delete,false);
            }
        }else{
            helper.l(R.id.iv_delete,false).k(R.id.tv_upload_pic,0).p(R.id.tv_upload_pic,mContext.getResources().getColor(R.color.trans40)).o(R.id.tv_upload_pic,"上传图片").m(R.id.iv_pics,R.mipmap.pics_add_img);
        }
    }

    /**
     * This adds to the stored count rather than replacing it, so calling it twice raises the value
     * twice.
     */
    public void setSimpleSize(int size){
        maxImgCount += size;
    }
}
