// Stand-in for NineGridView (com.lzy.ninegrid), written for this project.
package com.lzy.ninegrid;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

/** Supplies the pictures of a {@link NineGridView} and handles taps on them. */
public abstract class NineGridViewAdapter {

    protected Context context;
    private final List<ImageInfo> imageInfo;

    public NineGridViewAdapter(Context context, List<ImageInfo> imageInfo) {
        this.context = context;
        this.imageInfo = imageInfo;
    }

    public List<ImageInfo> getImageInfo() {
        return imageInfo;
    }

    /** Called with the tapped picture's index in {@link #getImageInfo()}. */
    protected void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
    }

    protected ImageView generateImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
