/*
 * Shows the steps of a task being edited, one layout per step type, and lets the hosting screen
 * reorder, delete and attach images to steps. convert binds titles, step numbers and images, and
 * it registers child clicks for the edit, delete and move buttons; the caller handles these
 * through the adapter's child-click listener and answers with operateUp, operateDown or delItem.
 * Picking an image takes two calls: setAddPhotoPosition records which step is being edited, then
 * setAddPhoto stores the chosen local path and setUploadPhoto the uploaded address on that same
 * step.
 */
package xst.ubz.rqw.ui.task;

import xst.ubz.rqw.R;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import xst.ubz.rqw.info.ImageItem;
import xst.ubz.rqw.info.task.TaskStepDetailsInfo;
import xst.ubz.rqw.widget.dialog.NoticeDialog;

/**
 * description ： 步骤编辑适配器
 */

public class EditStepAdapter extends BaseMultiItemQuickAdapter<TaskStepDetailsInfo, BaseViewHolder> {

    /**
     * Index into getData() of the step that receives the next picked or uploaded image; it starts
     * at 0, and the setters ignore it when it falls outside the list.
     */
    private int addPhotoPosition;


    public EditStepAdapter() {
        // Starts with an empty list; item types 0 to 6 each map to a layout, and each step picks
        // its layout through its own item type.
        super(null);
        addItemType(0, R.layout.item_step_blank);
        addItemType(1, R.layout.item_edit_step_qcode);
        addItemType(2, R.layout.item_edit_step_link);
        addItemType(3, R.layout.item_edit_step_sample);
        addItemType(4, R.layout.item_edit_step_copy);
        addItemType(5, R.layout.item_edit_step_verify_img);
        addItemType(6, R.layout.item_edit_step_verify_text);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskStepDetailsInfo item) {
        helper.getAdapterPosition();
        // The step buttons are registered on every type, including the blank layout, whose buttons
        // the default branch hides.
        helper.addOnClickListener(R.id.btn_edit).addOnClickListener(R.id.btn_del).addOnClickListener(R.id.btn_up).addOnClickListener(R.id.btn_down);
        String url = "";
        switch (helper.getItemViewType()){
            case 1:
                // Step numbers are one-based, so the item at position 0 shows 1.
                helper.setText(R.id.tv_step_number, String.valueOf(helper.getAdapterPosition()+1))
                        .addOnClickListener(R.id.btn_save_qcode).addOnClickListener(R.id.img_qcode);
                dealTitle((TextView) helper.getView(R.id.tv_step_title), item.getTitle());

                // A locally picked image wins over the uploaded address; with neither, url stays
                // empty and only the placeholder shows.
                if(!TextUtils.isEmpty(item.getSelImgUrl())){
                    url = item.getSelImgUrl();
                }else if(!TextUtils.isEmpty(item.getRawUrl())){
                    url = item.getRawUrl();
                }
                Glide.with(mContext)
                        .load(url)
                        .placeholder(R.mipmap.ic_step_img_default)
                        .into((ImageView) helper.getView(R.id.img_qcode));
                break;
            case 2:
                helper.setText(R.id.tv_step_number, String.valueOf(helper.getAdapterPosition() + 1))
                        .addOnClickListener(R.id.btn_open_link).addOnClickListener(R.id.btn_copy_link);
                dealTitle((TextView) helper.getView(R.id.tv_step_title), item.getTitle());
                break;
            case 3:
                helper.setText(R.id.tv_step_number, String.valueOf(helper.getAdapterPosition() + 1));
                dealTitle((TextView) helper.getView(R.id.tv_step_title), item.getTitle());

                if(!TextUtils.isEmpty(item.getSelImgUrl())){
                    url = item.getSelImgUrl();
                }else if(!TextUtils.isEmpty(item.getRawUrl())){
                    url = item.getRawUrl();
                }
                Glide.with(mContext)
                        .load(url)
                        .placeholder(R.mipmap.ic_step_img_default)
                        .into((ImageView) helper.getView(R.id.img_sample));
                break;
            case 4:
                helper.setText(R.id.tv_step_number, String.valueOf(helper.getAdapterPosition() + 1))
                        .setText(R.id.tv_copy_content, item.getValue())
                        .addOnClickListener(R.id.btn_copy_link);
                dealTitle((TextView) helper.getView(R.id.tv_step_title), item.getTitle());
                break;
            case 5:
                helper.setText(R.id.tv_step_number, String.valueOf(helper.getAdapterPosition() + 1));
                dealTitle((TextView) helper.getView(R.id.tv_step_title), item.getTitle());

                if(!TextUtils.isEmpty(item.getSelImgUrl())){
                    url = item.getSelImgUrl();
                }else if(!TextUtils.isEmpty(item.getRawUrl())){
                    url = item.getRawUrl();
                }
                Glide.with(mContext)
                        .load(url)
                        .placeholder(R.mipmap.ic_step_img_default)
                        .into((ImageView) helper.getView(R.id.img_verification));
                break;
            case 6:
                helper.setText(R.id.tv_step_number, String.valueOf(helper.getAdapterPosition() + 1));
                dealTitle((TextView) helper.getView(R.id.tv_step_title), item.getTitle());
                break;

            default:
                // item_step_blank hides its step buttons, which only this editor handles.
                helper.setGone(R.id.btn_edit, false).setGone(R.id.btn_del, false).setGone(R.id.btn_up, false).setGone(R.id.btn_down, false);
                break;
        }
    }

    /**
     * 处理步骤的标题
     */
    private void dealTitle(TextView tvTitle, String title){
        // An empty or null title hides the title view rather than showing blank text.
        if(!TextUtils.isEmpty(title)){
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }else{
            tvTitle.setVisibility(View.GONE);
        }
    }

    public int getAddPhotoPosition() {
        return addPhotoPosition;
    }
    /**
     * 上下操作监听
     */
    private void operateListener(View toDelete, View toTop,  View toBottom, final int position){
        // Each listener captures the position given here, so it acts on whatever item sits at that
        // index when clicked; null views are skipped.
        if(null != toTop){
            toTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Moving up is ignored at position 0; otherwise the item is removed and
                    // reinserted one index earlier, and the whole list is redrawn.
                    if(position > 0){
                        List<TaskStepDetailsInfo> itemList =  getData();
                        TaskStepDetailsInfo levelOneInfo = itemList.get(position);
                        itemList.remove(position);
                        itemList.add(position - 1, levelOneInfo);
                        notifyDataSetChanged();
                    }

                }
            });
        }
        if(null != toBottom){
            toBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The last item cannot move down; any other item is reinserted one index
                    // later.
                    if(position < getData().size() - 1){
                        List<TaskStepDetailsInfo> itemList =  getData();
                        TaskStepDetailsInfo levelOneInfo = itemList.get(position);
                        itemList.remove(position);
                        itemList.add(position + 1, levelOneInfo);
                        notifyDataSetChanged();
                    }

                }
            });
        }
    }

    /**
     * 操作item的上下
     * @param position 起始position
     */
    public void operateUp(int position){
        // Example: position 3 gives newPosition 2, so the item at 3 is removed and reinserted at
        // 2; position 0 gives -1 and nothing moves.
        int newPosition = position - 1;
        if(newPosition > -1 && newPosition < getItemCount()){
            List<TaskStepDetailsInfo> tempList = getData();
            TaskStepDetailsInfo tmpInfo = tempList.get(position);
            // Removing first shifts later items left, so inserting at newPosition puts the item
            // where its upper neighbour was, and that neighbour ends up at position.
            tempList.remove(position);
            tempList.add(newPosition,tmpInfo);
            notifyDataSetChanged();
        }
    }


    /**
     * 操作item的上下
     * @param position 起始position
     */
    public void operateDown(int position){
        // With no header or footer rows, the last index gives a newPosition equal to
        // getItemCount(), and the move is rejected.
        int newPosition = position + 1;
        if(newPosition > -1 && newPosition < getItemCount()){
            List<TaskStepDetailsInfo> tempList = getData();
            TaskStepDetailsInfo tmpInfo = tempList.get(position);
            // After removal the list is one shorter, so adding at newPosition swaps the item with
            // its lower neighbour: moving index 1 in A,B,C,D gives A,C,B,D.
            tempList.remove(position);
            tempList.add(newPosition,tmpInfo);
            notifyDataSetChanged();
        }
    }

    public void setAddPhotoPosition(int addPhotoPosition) {
        this.addPhotoPosition = addPhotoPosition;
    }

    /**
     * 设置添加图片的item所显示的图
     */
    public void setAddPhoto(ImageItem imageItem){
        // Because convert shows selImgUrl in preference to rawUrl, the picked path becomes the
        // step's preview after the refresh.
        if(null == imageItem  || getAddPhotoPosition() >= getData().size() || getAddPhotoPosition() <= -1){
            return;
        }
        getData().get(getAddPhotoPosition()).setSelImgUrl(imageItem.path);
        notifyDataSetChanged();
    }

    /**
     * 刷新图片上传回调地址
     * @param imgUrl
     */
    public void setUploadPhoto(String imgUrl){
        if(TextUtils.isEmpty(imgUrl)|| getAddPhotoPosition() >= getData().size() || getAddPhotoPosition() <= -1){
            return;
        }
        // No refresh follows; the row keeps displaying selImgUrl when one is set, since convert
        // prefers it over rawUrl.
        getData().get(getAddPhotoPosition()).setRawUrl(imgUrl);
    }

    private void setBtnClick(BaseViewHolder helper){

    }

    private String getImgUrl(TaskStepDetailsInfo data){
        // Unlike convert, this prefers url and never looks at rawUrl.
        String imgUrl = data.getUrl();
        if(TextUtils.isEmpty(imgUrl)){
            imgUrl = data.getSelImgUrl();
        }
        return imgUrl;
    }

    /**
     * 删除步骤
     */
    public void delItem(final int position){
        // The step is removed only after the user confirms, and the size check runs at confirm
        // time because the list may have changed while the dialog was open.
        NoticeDialog noticeDialog = new NoticeDialog(mContext, new NoticeDialog.ConfirmAction() {
            @Override
            public void confirmListener() {
                if(position < getData().size()){
                    getData().remove(position);
                    notifyDataSetChanged();
                }
            }
        });
        noticeDialog.setCancelTextId(R.string.common_cancel)
                .setSureTextId(R.string.common_confirm)
                .setTitleId(R.string.notice_title)
                .setMessageText("确定删除此步骤？")
                .setCancelable(false)
                .show();
    }
}
