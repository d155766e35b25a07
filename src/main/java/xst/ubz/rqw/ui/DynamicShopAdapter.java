/*
 * Binds each ShopInfo to an item_dynamic_shop row for the horizontal shop strip in the
 * DynamicFragment header, loading the icon with a placeholder and showing the alias as the name.
 */
package xst.ubz.rqw.ui;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.ShopInfo;
import app.util.ImageLoader2;

public class DynamicShopAdapter extends BaseQuickAdapter<ShopInfo, BaseViewHolder>
{
    public DynamicShopAdapter()
    {
        super(R.layout.item_dynamic_shop);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopInfo item)
    {
        ImageLoader2.loadImageWithPlaceholder(mContext, item.getIco(), (ImageView) helper.getView(R.id.iv_icon));
        helper.setText(R.id.tv_name, item.getAlias());
    }
}
