// Stand-in for NineGridView (com.lzy.ninegrid), written for this project.
package com.lzy.ninegrid;

import java.io.Serializable;

/** One picture of a {@link NineGridView}: the small url shown in the grid and the full-size url. */
public class ImageInfo implements Serializable {

    private String thumbnailUrl;
    private String bigImageUrl;

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }
}
