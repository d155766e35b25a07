/*
 * Binds each article record to an item_home_promotion row. The row shows an icon, alias, formatted
 * publish time, title, pay and settle text, comment and view counts, a pinned marker and an image
 * grid. getImgList turns the item's picList JSON into the grid's image list, and convert builds a
 * new grid adapter per row that carries the article id.
 */
package xst.ubz.rqw.ui.promotion;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;

import java.util.ArrayList;
import java.util.List;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.promotion.ArticleItemInfo;
import app.util.AppHelper;
import app.util.TimeUtil;

public class PromotionHomeAdapter extends BaseQuickAdapter<ArticleItemInfo, BaseViewHolder> {

    public PromotionHomeAdapter() {
        super(R.layout.item_home_promotion);
    }

    /**
     * Parses a JSON array of URL strings and uses each URL as both thumbnail and large image, so
     * ["a.jpg","b.jpg"] gives two entries. A null or empty string, or JSON null, yields an empty
     * list; malformed JSON makes Gson throw.
     */
    private List<ImageInfo> getImgList(String json){
        List<ImageInfo> imageInfo = new ArrayList<>();
        List<String> list = null;
        if(!TextUtils.isEmpty(json)){
            java.lang.reflect.Type type = new TypeToken<ArrayList<String>>() {}.getType();
            list = new Gson().fromJson(json, type);
        }
        if(list != null && list.size() > 0){
            for(String str : list){
                ImageInfo info = new ImageInfo();
                info.setThumbnailUrl(str);
                info.setBigImageUrl(str);
                imageInfo.add(info);
            }
        }
        return imageInfo;
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleItemInfo item) {
        AppHelper.loadImage(mContext, item.getIco(), ((ImageView)helper.getView(R.id.iv)));
        // tv_widget_pos is registered for child clicks, so the activity's onItemChildClick
        // receives taps on it.
        helper.setText(R.id.tv_tag, item.getAlias())
                .setText(R.id.tv_desc_date, "发布于：" + TimeUtil.formatTimestamp(item.getPublishTime(), TimeUtil.dateTimePattern))
                .setText(R.id.tv_desc, item.getTitle())
                .setText(R.id.tv_desc_pay, "付款方式：" + item.getPayMethod() + " | " + "结算方式：" + item.getSettleMethod())
                .setText(R.id.tv_replay, "" + item.getCommentCount())
                .setText(R.id.tv_pv, "" + item.getViewTimes())
                .addOnClickListener(R.id.tv_widget_pos);
        // setGone(id, true) makes the view visible, so the pin icon shows only when toped is 1 and
        // is gone otherwise.
        if(item.getToped() == 1){
            helper.setGone(R.id.iv_top, true);
        } else {
            helper.setGone(R.id.iv_top, false);
        }
        // A new grid adapter is made on every bind, so a recycled row never keeps the previous
        // article's images or id.
        NineGridAdapter mNineGridAdapter = new NineGridAdapter(mContext, getImgList(item.getPicList()));
        mNineGridAdapter.setArtId(item.getId());
        ((NineGridView)helper.getView(R.id.imgs)).setAdapter(mNineGridAdapter);
    }
}
