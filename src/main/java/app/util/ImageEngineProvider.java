/*
 * Supplies one Glide-backed ImageEngine that the picture picker calls to draw pictures. Every
 * request starts from Glide.with(context), so it follows that context's lifecycle. The preview
 * path loads a Bitmap first and decides from its size whether the scaling view or the plain
 * ImageView shows it. Folder covers and grid cells are decoded at fixed small sizes and
 * center-cropped.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * The Glide image loader handed to PictureSelector (album grid, folders, preview).
 */
public class ImageEngineProvider {
    /**
     * Created once when the class loads and shared by every caller; GlideEngine has no fields, so
     * sharing it carries no per-request state.
     */
    private static final ImageEngine ENGINE = new GlideEngine();

    public static ImageEngine getEngine() {
        return ENGINE;
    }

    /**
     * Returns the same object as getEngine, so callers using either name get identical loading.
     */
    public static ImageEngine getImageEngine() {
        return ENGINE;
    }

    private static class GlideEngine implements ImageEngine {
        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        /** Preview: a very long picture goes to the scaling view, any other to the plain one. */
        @Override
        public void loadImage(Context context, String url, final ImageView imageView,
                              final SubsamplingScaleImageView longImageView, final OnImageCompleteCallback callback) {
            // The bitmap goes into a CustomTarget instead of a view so its width and height can be
            // checked before a view is chosen.
            Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
                @Override
                public void onLoadStarted(@Nullable Drawable placeholder) {
                    // The callback may be null, so each use of it is guarded.
                    if (callback != null) {
                        callback.onShowLoading();
                    }
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    // On failure only the loading indicator is hidden; neither view is changed or
                    // made visible.
                    if (callback != null) {
                        callback.onHideLoading();
                    }
                }

                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    if (callback != null) {
                        callback.onHideLoading();
                    }
                    // isLong is false whenever longImageView is null, so callers that pass no
                    // scaling view always get the plain ImageView.
                    boolean isLong = longImageView != null
                            && MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                    if (longImageView != null) {
                        longImageView.setVisibility(isLong ? View.VISIBLE : View.GONE);
                    }
                    // After this step exactly one of the two views is visible: the scaling view
                    // for a long picture, the plain view otherwise.
                    imageView.setVisibility(isLong ? View.GONE : View.VISIBLE);
                    if (isLong) {
                        // longImageView cannot be null here, because isLong already required it.
                        longImageView.setQuickScaleEnabled(true);
                        longImageView.setZoomEnabled(true);
                        longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                        longImageView.setImage(ImageSource.cachedBitmap(resource), new ImageViewState(0, new android.graphics.PointF(0, 0), 0));
                    } else {
                        imageView.setImageBitmap(resource);
                    }
                }

                // Left empty: this target keeps no reference to the bitmap, so there is nothing to
                // clear.
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }

        @Override
        public void loadFolderImage(Context context, String url, ImageView imageView) {
            // Folder covers are decoded at 180 by 180 pixels and center-cropped to fill the
            // square.
            Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            // Grid cells use 200 by 200 pixels, center-cropped, so large originals are not decoded
            // at full size.
            Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
        }
    }
}
