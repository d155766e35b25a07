/*
 * Renders each picture cell in the upload-task image grid from an ImageItem list. A cell whose
 * path is "default_add" shows the add-picture icon, and any other path loads the image with Glide.
 * Loaded items then split on isSimple: when it is false the cell gets a delete icon and the upload
 * caption, and when it is true the cell gets a sample label and no delete icon.
 */
package xst.ubz.rqw.ui.task;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.ImageItem;

public class UploadTaskCheckPicsAdapter extends BaseQuickAdapter<ImageItem, BaseViewHolder> {
    /**
     * Set in the constructor and grown by setSimpleSize; rows are drawn without reading it.
     */
    private int maxImgCount;
    public UploadTaskCheckPicsAdapter(List<ImageItem> imageItemList,int maxImg) {
        super(R.layout.item_upload_task_pics,imageItemList);
        maxImgCount = maxImg;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageItem item) {
        // Registers the delete icon for child clicks on every row, so taps reach the adapter's
        // item-child click listener whatever branch below runs.
        helper.addOnClickListener(R.id.iv_delete);
        if (!item.path.equals("default_add")){
            Glide.with(mContext).load(item.path).centerCrop().placeholder(R.mipmap.task_pics_default).error(R.mipmap.task_pics_default).into((ImageView) helper.getView(R.id.iv_pics));
            if (!item.isSimple){
                // setGone takes a visible flag, so true shows the delete icon here and false hides
                // it in the other two branches.
                helper.setGone(R.id.iv_delete,true).setText(R.id.tv_upload_pic,"上传图片").setBackgroundRes(R.id.tv_upload_pic,0).setTextColor(R.id.tv_upload_pic,mContext.getResources().getColor(R.color.trans40));
                helper.addOnClickListener(R.id.iv_delete);
            }else{
                helper.setText(R.id.tv_upload_pic,"样例").setBackgroundRes(R.id.tv_upload_pic,R.drawable.pics_smaple).setTextColor(R.id.tv_upload_pic,mContext.getResources().getColor(R.color.lightred)).setGone(R.id.iv_delete,false);
            }
        }else{
            helper.setGone(R.id.iv_delete,false).setBackgroundRes(R.id.tv_upload_pic,0).setTextColor(R.id.tv_upload_pic,mContext.getResources().getColor(R.color.trans40)).setText(R.id.tv_upload_pic,"上传图片").setImageResource(R.id.iv_pics,R.mipmap.pics_add_img);
        }
    }

    /**
     * Adds size to the stored maximum rather than replacing it: a maximum of 9 and a call with 2
     * gives 11.
     */
    public void setSimpleSize(int size){
        maxImgCount += size;
    }
}
