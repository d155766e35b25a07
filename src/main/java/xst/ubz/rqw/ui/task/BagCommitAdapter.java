/*
 * Binds the submission's step list to rows of three layouts chosen by item type: 0, 5 for
 * screenshot steps and 6 for text steps. Screenshot rows show a demo image, the picked image and
 * an upload-progress overlay, and register their child views for the activity's click handler. The
 * overlay's tag holds the row position for the activity's progress code. Text rows edit the step's
 * value in place through a TextWatcher, so the activity reads the typed text straight from the
 * item when checking and committing.
 */
package xst.ubz.rqw.ui.task;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.task.TaskStepDetailsInfo;

public class BagCommitAdapter extends BaseMultiItemQuickAdapter<TaskStepDetailsInfo, BaseViewHolder> {

    public BagCommitAdapter() {
        // Starts with no data; the activity supplies the list later through setNewData.
        super(null);
        addItemType(0, R.layout.item_bag_project);
        addItemType(5, R.layout.item_bag_check_shot);
        addItemType(6, R.layout.item_bag_check_content);
    }
    @Override
    protected void convert(BaseViewHolder helper, TaskStepDetailsInfo item) {
        //根据不同viewType 展示
        int layoutPosition = helper.getAdapterPosition();
        int itemViewType = helper.getItemViewType();
        switch (itemViewType) {
            case 5:  //  提交截图
                // The step number shown is the 1-based adapter position, not indexNo. The child
                // views are registered for click handling, and rlProgress is tagged with the
                // position so progress updates can confirm they reach this row.
                helper.setText(R.id.tvSteps, String.valueOf((helper.getAdapterPosition() + 1)))
                        .addOnClickListener(R.id.iv_img)
                        .addOnClickListener(R.id.tv_again_choose)
                        .addOnClickListener(R.id.iv_del)
                        .addOnClickListener(R.id.iv_demo)
                        .setTag(R.id.rlProgress, layoutPosition);
                TextView mTitle = helper.getView(R.id.tvStepsTitle);
                dealTitle(mTitle,item.getTitle());
                RequestBuilder<Drawable> webImage = Glide.with(mContext).load(item.getRawUrl())
                        .placeholder(R.mipmap.ic_project_demo_pic);
                webImage.into((ImageView) helper.getView(R.id.iv_demo));
                // Choose-again shows only while no image is picked, and the picked-image area
                // shows only once one is.
                if (!TextUtils.isEmpty(item.getSelImgUrl())){
                    helper.getView(R.id.tv_again_choose).setVisibility(View.GONE);
                }else {
                    helper.getView(R.id.tv_again_choose).setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(item.getSelImgUrl())) {
                    helper.getView(R.id.rl_choose).setVisibility(View.VISIBLE);
                    RequestBuilder<Drawable> selectImage = Glide.with(mContext).load(item.getSelImgUrl())
                            .placeholder(R.mipmap.ic_default);
                    selectImage.into((ImageView) helper.getView(R.id.iv_img));
                } else {
                    helper.getView(R.id.rl_choose).setVisibility(View.GONE);
                }
                // Once the step has an uploaded URL the overlay is hidden; otherwise it is left as
                // the progress code set it.
                if (!TextUtils.isEmpty(item.getUploadUrl())) { // 图片上传去掉显示进度
                    helper.setVisible(R.id.rlProgress, false);
                }
                break;
            case 6:
                helper.setText(R.id.tvSteps, String.valueOf((helper.getAdapterPosition() + 1)));
                TextView mTitleContent = helper.getView(R.id.tvStepsTitle);
                dealTitle(mTitleContent,item.getTitle());
                EditText mEdContent = helper.getView(R.id.edContent);
                // A recycled row still carries the watcher of the item it showed before. That
                // watcher is removed before setText; otherwise setting this item's text would
                // write into the old item.
                Object oldWatcher = mEdContent.getTag(R.id.edContent);
                if (oldWatcher instanceof TextWatcher) {
                    mEdContent.removeTextChangedListener((TextWatcher) oldWatcher);
                }
                mEdContent.setText(item.getValue());
                mEdContent.setVisibility(View.VISIBLE);
                helper.setGone(R.id.tvContent, false);
                mEdContent.setEnabled(true);
                TextWatcher watcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                            String comment = mEdContent.getText().toString().trim();
                            item.setValue(comment);
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                        }
                    };
                // The new watcher is added after setText so the bind itself does not write back,
                // and it is stored in the view's tag for the next rebind. Each change stores the
                // trimmed text, so "  ab " becomes "ab".
                mEdContent.addTextChangedListener(watcher);
                mEdContent.setTag(R.id.edContent, watcher);
                break;
        }
    }


    /**
     * Hides the title view when the title is null or empty, and shows it with the text otherwise.
     */
    private void dealTitle(TextView mTitle,String title){
        if (!TextUtils.isEmpty(title)) {
            mTitle.setVisibility(View.VISIBLE);
            mTitle.setText(title);
        } else {
            mTitle.setVisibility(View.GONE);
        }
    }
}
