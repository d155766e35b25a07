/*
 * Gives the nine-grid view Glide image loading: each cell is center-cropped, and default_bg is
 * shown while the image loads and again if the load fails.
 */
package xst.ubz.rqw.ui.promotion;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.ninegrid.NineGridView;

import xst.ubz.rqw.R;

public class NiceImageLoader implements NineGridView.ImageLoader {
    @Override
    public void onDisplayImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).centerCrop().placeholder(R.mipmap.default_bg).error(R.mipmap.default_bg).into(imageView);
    }

    @Override
    public Bitmap getCacheImage(String url) {
        return null;
    }
}
