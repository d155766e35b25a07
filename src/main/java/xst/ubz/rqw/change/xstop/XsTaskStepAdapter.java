/*
 * Renders task steps in a RecyclerView and picks each row's layout from
 * XsTaskStepInfo.getItemType(). Types 1 and 3 share the text layout and type 2 uses the news
 * layout. Every row shows the step title, and only type 2 rows can load an image.
 */
package xst.ubz.rqw.change.xstop;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import xst.ubz.rqw.R;

public class XsTaskStepAdapter extends BaseMultiItemQuickAdapter<XsTaskStepInfo, BaseViewHolder> {

    public XsTaskStepAdapter() {
        // Starts with no data. Items are supplied later through the base adapter's data methods.
        super(null);
        addItemType(1, R.layout.xst_go_doing_text);
        addItemType(2, R.layout.xst_go_doing_news);
        addItemType(3, R.layout.xst_go_doing_text);

    }

    @Override
    protected void convert(BaseViewHolder helper, XsTaskStepInfo item) {
        helper.setText(R.id.tv_titile, item.getTitle());
        if (helper.getItemViewType() == 2) {
            //新闻
            if(!TextUtils.isEmpty(item.getUrl())){
                // The boolean is a visibility flag: true shows the image and false sets it to
                // GONE, so a step with an empty url collapses the image area.
                helper.setGone(R.id.image_view, true);
                Glide.with(mContext).load(item.getUrl()).into((ImageView) helper.getView(R.id.image_view));
            }else{
                helper.setGone(R.id.image_view, false);
            }

        }
    }
}
