package xst.ubz.rqw.ui.task;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.info.task.TaskStepDetailsInfo;

/**
 * Renders task steps by item type, each type 0 to 6 with its own layout. Any other type has no
 * registered layout.
 */
public class PreTaskStepAdapter extends BaseMultiItemQuickAdapter<TaskStepDetailsInfo, BaseViewHolder> {
    public PreTaskStepAdapter() {
        super(null);
        addItemType(0, 2131427712);
        addItemType(1, 2131427715);
        addItemType(2, 2131427714);
        addItemType(3, 2131427716);
        addItemType(4, 2131427713);
        addItemType(5, 2131427717);
        addItemType(6, 2131427718);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskStepDetailsInfo item) {
        RequestBuilder requestBuilder;
        ImageView iv;
        // Types 1, 3 and 5 break out to the shared image load after the switch. Types 2, 4 and 6
        // only fill text and return early, and type 0 and unknown types bind nothing.
        switch (helper.getItemViewType()) {
            case 1:
                // Step numbers are one-based: adapter position 0 shows "1".
                helper.setText(2131232274, String.valueOf(helper.getAdapterPosition() + 1))
                        .addOnClickListener(2131231020);
                dealTitle((TextView) helper.getView(2131232276), item.getTitle());
                // The selected image wins over the raw URL whenever it is non-empty; null counts
                // as empty.
                String url = TextUtils.isEmpty(item.getSelImgUrl()) ? item.getRawUrl() : item.getSelImgUrl();
                requestBuilder = Glide.with(mContext).load(url).placeholder(2131558401);
                iv = helper.getView(2131231336);
                break;
            case 3:
                helper.setText(2131232274, String.valueOf(helper.getAdapterPosition() + 1))
                        .addOnClickListener(2131231350);
                dealTitle((TextView) helper.getView(2131232276), item.getTitle());
                String filePath = TextUtils.isEmpty(item.getSelImgUrl()) ? item.getRawUrl() : item.getSelImgUrl();
                requestBuilder = Glide.with(mContext).load(filePath).fitCenter().placeholder(2131558401);
                iv = helper.getView(2131231350);
                break;
            case 2:
                helper.setText(2131232274, String.valueOf(helper.getAdapterPosition() + 1))
                .addOnClickListener(2131230963)
                .addOnClickListener(2131230901);
                dealTitle((TextView) helper.getView(2131232276), item.getTitle());
                return;
            case 4:
                helper.setText(2131232274, String.valueOf(helper.getAdapterPosition() + 1))
                .setText(2131232003,item.getValue())
                .addOnClickListener(2131230901);
                dealTitle((TextView) helper.getView(2131232276), item.getTitle());
                return;
            case 5:
                helper.setText(2131232274, String.valueOf(helper.getAdapterPosition() + 1));
                dealTitle((TextView) helper.getView(2131232276), item.getTitle());
                String url2 = TextUtils.isEmpty(item.getSelImgUrl()) ? item.getRawUrl() : item.getSelImgUrl();
                requestBuilder = Glide.with(mContext).load(url2).placeholder(2131558401);
                iv = helper.getView(2131231377);
                helper.getView(2131230844).setVisibility(View.VISIBLE);
                helper.getView(2131231450).setVisibility(View.GONE);
                break;
            case 6:
                helper.setText(2131232274, String.valueOf(helper.getAdapterPosition() + 1))
                        .setGone(2131232001,true);
                dealTitle((TextView) helper.getView(2131232276), item.getTitle());
                return;
            default:
                return;
        }
        requestBuilder.into((ImageView) iv);
    }

    /**
     * A null or empty title hides the view, so a recycled row never keeps an earlier title.
     */
    private void dealTitle(TextView iv, String title) {
        if (!TextUtils.isEmpty(title)) {
            iv.setVisibility(View.VISIBLE);
            iv.setText(title);
        } else {
            iv.setVisibility(View.GONE);
        }
    }


}
