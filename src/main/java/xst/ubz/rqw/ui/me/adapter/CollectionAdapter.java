package xst.ubz.rqw.ui.me.adapter;

import android.widget.ImageView;

import xst.ubz.rqw.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import xst.ubz.rqw.info.me.Collection;
import app.util.MoneyFormat;
import app.util.ImageLoader2;

/**
 * Each row shows the amount with 元 appended, the type name and the remaining count. The last id
 * comes from androidx.transition's R class, not the app's.
 */
public class CollectionAdapter extends BaseQuickAdapter<Collection, BaseViewHolder> {
    public CollectionAdapter(List<Collection> data) {
        super(2131427481, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Collection item) {
        ImageLoader2.loadImageWithPlaceholder(mContext, item.getUserIco(), (ImageView) helper.getView(2131231102));
        helper.setText(2131231104, item.getTitle())
                .setText(2131232179, MoneyFormat.boxedCentsToYuan(item.getAmount()) + "元")
                .setText(2131232353, item.getTypeName())
                .setText(2131231101, "剩余数:" + item.getRemainderCount())
                .addOnClickListener(2131230802)
                .addOnClickListener(R.id.content);
    }
}
