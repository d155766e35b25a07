package xst.ubz.rqw.ui.message;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.SessionTypeInfo;
import xst.ubz.rqw.widget.CircleCropTransform;

public class MessageTypeAdapter extends BaseQuickAdapter<SessionTypeInfo, BaseViewHolder> {

    public MessageTypeAdapter() {
        super(R.layout.item_message_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, SessionTypeInfo item) {
        helper.setText(R.id.tvTitle, item.getName())
                .setText(R.id.tvContent, item.getRemark());
        if (item.getUnReadCount() > 0) {
            helper.setGone(R.id.text_count, true);
            helper.setText(R.id.text_count, item.getUnReadCount() > 99 ? "99+" : ""+item.getUnReadCount());
        } else {
            helper.setGone(R.id.text_count, false);
        }
        int drawable = 0;
        if(item.getId()==601){
            drawable = R.drawable.message_typel;
        }else if(item.getId()==600){
            drawable = R.drawable.message_type2;
        }else if( item.getId()==603){
            drawable = R.drawable.message_type3;
        }else if(item.getId() == 9){
            drawable = R.drawable.message_type4;
        }else if(item.getId() == 8){
            drawable = R.drawable.message_type5;
        }
        RequestBuilder<Drawable> builder = null;
        if(!TextUtils.isEmpty(item.getIco())){
            builder = Glide.with(mContext).load(item.getIco()).placeholder(R.drawable.ic_img_default);
        }else if(drawable!=0){
            builder = Glide.with(mContext)
                    .load(drawable).transform(new CircleCropTransform(mContext), new CenterCrop());
        }else{
            return;
        }

        builder.into((ImageView) helper.getView(R.id.img_head));
    }
}
