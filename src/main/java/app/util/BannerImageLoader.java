/*
 * A banner image loader that uses Glide to load a MenuInfo's icon into the banner's ImageView with
 * a center crop; a path of any other type leaves the view unchanged.
 */
package app.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

import xst.ubz.rqw.info.MenuInfo;

public class BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        //Glide 加载图片简单用法
        if (path instanceof MenuInfo) {
        MenuInfo menu = (MenuInfo) path;

        Glide.with(context).load(menu.getIco())
                .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop())
                .into(imageView);
       }
    }
}
