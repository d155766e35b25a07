/*
 * Static helpers that hand image loading to Glide and image picking to PictureSelector. The three
 * load methods share one pattern: they skip the load when the context is null, build a Glide
 * request, and print rather than propagate an IllegalArgumentException or NullPointerException
 * thrown while the request is set up. One such exception is Glide's rejection of a load started
 * for a destroyed Activity. openPicker is independent of the loaders and returns its selection
 * through the Activity's result callback.
 */
package app.util;

import com.luck.picture.lib.config.PictureConfig;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.PictureSelector;

import xst.ubz.rqw.R;
import xst.ubz.rqw.widget.CircleCropTransform;

/**
 * 图片加载工具类
 */
public class ImageLoader2 {

    /**
     * 加载图片
     */
    public static void loadImage(Context context, String s, ImageView imageView, int img) {
        try {
            if (context != null) {
                // The caller-supplied drawable id is shown in the view while the URL loads.
                Glide.with(context).load(s)
                        .placeholder(img)
                        .into(imageView);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载圆形图片（带占位图）
     */
    public static void loadImageWithPlaceholder(Context context, String s, ImageView imageView) {
        try {
            if (context != null) {
                // Transformations run in the order listed, the circle crop first and then
                // CenterCrop. The default head drawable serves as both the placeholder and the
                // error image.
                Glide.with(context)
                        .load(s)
                        .transform(
                                new CircleCropTransform(context),
                                new com.bumptech.glide.load.resource.bitmap.CenterCrop()
                        )
                        .placeholder(R.drawable.default_head_bg)
                        .error(R.drawable.default_head_bg)
                        .into(imageView);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载指定尺寸图片
     */
    public static void loadImageResized(final Context context, String s, final ImageView imageView, int pxSize) {
        // Produces a square pxSize by pxSize circle-cropped image and delivers it through a custom
        // target rather than straight into the view, so the drawable can be adjusted before it is
        // displayed.
        try {
            if (context != null) {
                // Glide's override takes pixel values; callers convert their dp size first.
                Glide.with(context)
                        .load(s)
                        .override(pxSize, pxSize)
                        .placeholder(R.drawable.default_head_bg)
                        .error(R.drawable.default_head_bg)
                        .apply(RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()))
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                // Animated results get their loop count set to 0 before being
                                // shown; static drawables pass through unchanged.
                                if (resource instanceof GifDrawable) {
                                    GifDrawable drawable = (GifDrawable) resource;
                                    drawable.setLoopCount(0);
                                }
                                // The drawable is set only when both the captured view and the
                                // resource are non-null.
                                if(null != imageView && null != resource)
                                imageView.setImageDrawable(resource);
                            }
                        });

            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开图片选择器
     */
    public static void openPicker(Activity activity, int maxSelectNum) {
        // Opens the gallery limited to still images with GIFs excluded. It offers a camera entry
        // and a four-column grid, enables preview and compression, and allows at most maxSelectNum
        // picks. The selection arrives in the activity's onActivityResult under
        // PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(ImageEngineProvider.getEngine())
                .isCamera(true)
                .maxSelectNum(maxSelectNum)
                .imageSpanCount(4)
                .isGif(false)
                .previewImage(true)
                .isCompress(true)
                .minimumCompressSize(100)
                .isPreviewEggs(true)
                .setRequestedOrientation(1)
                .isAndroidQTransform(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
