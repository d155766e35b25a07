// Stand-in for NineGridView (com.lzy.ninegrid), written for this project.
package com.lzy.ninegrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Shows up to nine pictures: one picture alone at two thirds of the width, four in a 2 x 2 grid,
 * any other count in rows of three. Pictures are loaded through the shared {@link ImageLoader};
 * taps go to the adapter. With no pictures the view is GONE.
 */
public class NineGridView extends ViewGroup {

    private static final int MAX_SIZE = 9;

    private static ImageLoader mImageLoader;

    private final int gridSpacing;
    private int columns;
    private int cellSize;
    private NineGridViewAdapter adapter;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The AttributeSet is ignored: spacing is fixed at 3dp and the picture limit at nine,
        // where the library reads ngv_gridSpacing, ngv_maxSize, ngv_singleImageSize,
        // ngv_singleImageRatio and ngv_mode.
        gridSpacing = Math.round(3 * context.getResources().getDisplayMetrics().density);
    }

    public static void setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
    }

    public static ImageLoader getImageLoader() {
        return mImageLoader;
    }

    public void setAdapter(NineGridViewAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        final List<ImageInfo> infos = adapter == null ? null : adapter.getImageInfo();
        if (infos == null || infos.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Pictures past nine are dropped without the "+N" mark that the library draws on the last
        // cell.
        int count = Math.min(infos.size(), MAX_SIZE);
        columns = count == 4 ? 2 : Math.min(count, 3);
        for (int i = 0; i < count; i++) {
            final int index = i;
            ImageView imageView = adapter.generateImageView(getContext());
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NineGridView.this.adapter.onImageItemClick(getContext(), NineGridView.this, index, infos);
                }
            });
            addView(imageView);
            display(imageView, infos.get(i).getThumbnailUrl());
        }
        requestLayout();
    }

    private void display(ImageView imageView, String url) {
        if (mImageLoader == null) {
            return;
        }
        Bitmap cached = mImageLoader.getCacheImage(url);
        if (cached != null) {
            imageView.setImageBitmap(cached);
        } else {
            mImageLoader.onDisplayImage(getContext(), imageView, url);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int height = 0;
        if (count > 0 && width > 0) {
            int inner = width - getPaddingLeft() - getPaddingRight();
            if (count == 1) {
                // A single picture takes two thirds of the inner width here, so 900px gives a
                // 600px cell, where the library sizes it from ngv_singleImageSize and
                // ngv_singleImageRatio.
                cellSize = (inner * 2) / 3;
            } else {
                cellSize = (inner - gridSpacing * 2) / 3;
            }
            int rows = (count + columns - 1) / columns;
            height = rows * cellSize + (rows - 1) * gridSpacing + getPaddingTop() + getPaddingBottom();
            int cellSpec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);
            for (int i = 0; i < count; i++) {
                getChildAt(i).measure(cellSpec, cellSpec);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            int row = i / columns;
            int column = i % columns;
            int left = getPaddingLeft() + column * (cellSize + gridSpacing);
            int top = getPaddingTop() + row * (cellSize + gridSpacing);
            getChildAt(i).layout(left, top, left + cellSize, top + cellSize);
        }
    }

    /** Loads picture urls into image views for every NineGridView of the app. */
    public interface ImageLoader {
        void onDisplayImage(Context context, ImageView imageView, String url);

        /** A bitmap already held for the url, or null to load it through onDisplayImage. */
        Bitmap getCacheImage(String url);
    }
}
