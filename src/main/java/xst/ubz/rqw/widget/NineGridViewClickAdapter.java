/*
 * Hands the context and image list straight to NineGridAdapter, adding no behaviour of its own.
 */
package xst.ubz.rqw.widget;

import android.content.Context;

import com.lzy.ninegrid.ImageInfo;

import java.util.List;

import xst.ubz.rqw.ui.promotion.NineGridAdapter;

/**
 * 九宫格图片点击即预览大图（PreviewPictureDialog），预览逻辑沿用 NineGridAdapter。
 */
public class NineGridViewClickAdapter extends NineGridAdapter {

    public NineGridViewClickAdapter(Context context, List<ImageInfo> imageInfo) {
        super(context, imageInfo);
    }
}
