/*
 * Renders a list of task steps, choosing one of seven layouts from each item's type code, 0 to 6.
 * Type 0 and any unknown type bind nothing. Every other step shows its 1-based position as the
 * step number and a title that is hidden when empty. Image steps (types 1, 3 and 5) use the
 * selected image URL, fall back to the raw URL, and load it with Glide into the row's image view.
 * Link, copy and text-verification steps bind only text and click targets.
 */
package xst.ubz.rqw.ui.task;

import xst.ubz.rqw.R;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.info.task.TaskStepDetailsInfo;

public class PreTaskStepAdapter extends BaseMultiItemQuickAdapter<TaskStepDetailsInfo, BaseViewHolder> {
    /**
     * Registers type codes 0 to 6 with their layouts. The adapter starts with no data.
     */
    public PreTaskStepAdapter() {
        super(null);
        addItemType(0, R.layout.item_step_blank);
        addItemType(1, R.layout.item_step_qcode);
        addItemType(2, R.layout.item_step_link);
        addItemType(3, R.layout.item_step_sample);
        addItemType(4, R.layout.item_step_copy);
        addItemType(5, R.layout.item_step_verify_img);
        addItemType(6, R.layout.item_step_verify_text);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskStepDetailsInfo item) {
        // Only the image cases assign these and then break to the shared into() call; every other
        // case returns first.
        RequestBuilder requestBuilder;
        ImageView iv;
        switch (helper.getItemViewType()) {
            case 1:
                // The step number is the adapter position plus one, so position 0 shows 1.
                helper.setText(R.id.tv_step_number, String.valueOf(helper.getAdapterPosition() + 1))
                        .addOnClickListener(R.id.btn_save_qcode);
                dealTitle((TextView) helper.getView(R.id.tv_step_title), item.getTitle());
                // A null or empty selected URL falls back to the raw URL.
                String url = TextUtils.isEmpty(item.getSelImgUrl()) ? item.getRawUrl() : item.getSelImgUrl();
                requestBuilder = Glide.with(mContext).load(url).placeholder(R.mipmap.ic_step_img_default);
                iv = helper.getView(R.id.img_qcode);
                break;
            case 3:
                helper.setText(R.id.tv_step_number, String.valueOf(helper.getAdapterPosition() + 1))
                        .addOnClickListener(R.id.img_sample);
                dealTitle((TextView) helper.getView(R.id.tv_step_title), item.getTitle());
                String filePath = TextUtils.isEmpty(item.getSelImgUrl()) ? item.getRawUrl() : item.getSelImgUrl();
                // Sample images differ from the other image steps only in using fitCenter scaling.
                requestBuilder = Glide.with(mContext).load(filePath).fitCenter().placeholder(R.mipmap.ic_step_img_default);
                iv = helper.getView(R.id.img_sample);
                break;
            // Link rows register both the open and the copy buttons as child-click targets.
            case 2:
                helper.setText(R.id.tv_step_number, String.valueOf(helper.getAdapterPosition() + 1))
                .addOnClickListener(R.id.btn_open_link)
                .addOnClickListener(R.id.btn_copy_link);
                dealTitle((TextView) helper.getView(R.id.tv_step_title), item.getTitle());
                return;
            case 4:
                helper.setText(R.id.tv_step_number, String.valueOf(helper.getAdapterPosition() + 1))
                .setText(R.id.tv_copy_content,item.getValue())
                .addOnClickListener(R.id.btn_copy_link);
                dealTitle((TextView) helper.getView(R.id.tv_step_title), item.getTitle());
                return;
            case 5:
                helper.setText(R.id.tv_step_number, String.valueOf(helper.getAdapterPosition() + 1));
                dealTitle((TextView) helper.getView(R.id.tv_step_title), item.getTitle());
                String url2 = TextUtils.isEmpty(item.getSelImgUrl()) ? item.getRawUrl() : item.getSelImgUrl();
                requestBuilder = Glide.with(mContext).load(url2).placeholder(R.mipmap.ic_step_img_default);
                iv = helper.getView(R.id.img_verification);
                // Each bind shows the add-image button and hides the add-verification block, so a
                // recycled row does not keep an earlier state.
                helper.getView(R.id.btn_add_img).setVisibility(View.VISIBLE);
                helper.getView(R.id.ll_add_verification).setVisibility(View.GONE);
                break;
            case 6:
                helper.setText(R.id.tv_step_number, String.valueOf(helper.getAdapterPosition() + 1))
                        .setGone(R.id.tv_content,true);
                dealTitle((TextView) helper.getView(R.id.tv_step_title), item.getTitle());
                return;
            default:
                return;
        }
        requestBuilder.into(iv);
    }

    private void dealTitle(TextView iv, String title) {
        if (!TextUtils.isEmpty(title)) {
            iv.setVisibility(View.VISIBLE);
            iv.setText(title);
        } else {
            iv.setVisibility(View.GONE);
        }
    }


}
