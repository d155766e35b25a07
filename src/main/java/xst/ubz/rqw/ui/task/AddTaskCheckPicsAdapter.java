/*
 * Feeds CheckPics items into the item_add_img layout, with an item whose URL is "default_add"
 * acting as the trailing "+" add button. Real images load through Glide with a gray placeholder
 * and show a delete control. The "+" item shows the take-picture image and hides the delete
 * control. refresh keeps the "+" item at the end while the list is below maxImgCount and removes
 * it once the limit is exceeded.
 */
package xst.ubz.rqw.ui.task;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.task.CheckPics;

/**
 * @Description: 任务验收截图
 */

public class AddTaskCheckPicsAdapter extends BaseQuickAdapter<CheckPics, BaseViewHolder> {
    private int maxImgCount;//上传图片张数上限

    public AddTaskCheckPicsAdapter(List<CheckPics> datas, int maxImgCount) {
        super(R.layout.item_add_img, datas);
        this.maxImgCount = maxImgCount;
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckPics item) {
        helper.addOnClickListener(R.id.iv_delete);
        // The "+" entry is recognised only by its URL string "default_add".
        if (!item.getUrl().equals("default_add")) {
            Glide.with(mContext).load(item.getUrl()).centerCrop().placeholder(R.drawable.img_defult_gray).error(R.drawable.img_defult_gray).into((ImageView) helper.getView(R.id.iv_image));
            helper.setGone(R.id.iv_delete, true).addOnClickListener(R.id.iv_delete);
        } else {
            helper.setImageResource(R.id.iv_image, R.drawable.img_takepic).setGone(R.id.iv_delete, false);
        }
    }

    public void refresh() {
        // With maxImgCount 3: [a,b,c,+] has 4 items, which is over 3, so "+" is dropped to leave
        // [a,b,c]; the add check then fails because 3 is not below 3. [a] has 1 item and no
        // trailing "+", so it becomes [a,+]. An empty list becomes [+].
        if (getItemCount() > maxImgCount && getData().get(getItemCount() - 1).getUrl().equals("default_add")) {//超出上限时删除末尾的“+”
            getData().remove(getItemCount() - 1);
        }
        if (getItemCount() < maxImgCount && (getItemCount() == 0 || !getData().get(getItemCount() - 1).getUrl().equals("default_add"))) {//未达到上限且末尾没有“+”时补上
            getData().add(new CheckPics("default_add"));
        }
        notifyDataSetChanged();
    }
}
