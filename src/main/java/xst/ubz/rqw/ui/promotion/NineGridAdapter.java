/*
 * Feeds image info to a nine-grid view and decides what a tap on one of its images does. When an
 * article id has been set, a tap opens PromotionDetailActivity for that article. Otherwise the
 * large-image urls are shown in a preview dialog that starts at the tapped index.
 */
package xst.ubz.rqw.ui.promotion;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.NineGridViewAdapter;

import java.util.ArrayList;
import java.util.List;

import app.util.Constants;
import xst.ubz.rqw.widget.dialog.PreviewPictureDialog;

public class NineGridAdapter extends NineGridViewAdapter {
    /**
     * Large-image urls for the preview. The list is filled on the first preview tap and is reused
     * by later taps while it is non-empty.
     */
    ArrayList<String> imageItems = new ArrayList<>();
    private String artId;

    public NineGridAdapter(Context context, List<ImageInfo> imageInfo) {
        super(context, imageInfo);
    }

    @Override
    protected void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
        //点图片查看
        if (!TextUtils.isEmpty(artId)) {
            Intent intent = new Intent(context, PromotionDetailActivity.class);
            intent.putExtra(Constants.TASK_ID_KEY, artId);
            context.startActivity(intent);
        } else {
            if (imageItems.size() == 0) {
                for (int i = 0; i < imageInfo.size(); i++) {
                    imageItems.add(imageInfo.get(i).getBigImageUrl());
                }
            }
            PreviewPictureDialog dialog = new PreviewPictureDialog(context);
            dialog.showImages(imageItems, index);
            dialog.show();
        }
    }

    public void setArtId(String artId) {
        this.artId = artId;
    }
}
