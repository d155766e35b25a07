/*
 * Represents one step entry for a multi-item list: getItemType, which the adapter library's
 * MultiItemEntity requires, gives the view type from dtype and keeps it within 0 to 6. Strings
 * start as "". The getters for title, uploadUrl, url and value turn a later null back into "" and
 * store it; rawUrl, selImgUrl and contentMd5 have no such guard. Two entries count as equal only
 * by a shared non-empty url.
 */
package xst.ubz.rqw.info.task;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class TaskStepDetailsInfo implements MultiItemEntity, Serializable {

    private int dtype;

    private int indexNo;

    private int position;

    private String title = "";

    private String url = "";

    private String rawUrl = "";

    private String value = "";

    private String selImgUrl = "";

    private String uploadUrl = "";

    private String contentMd5 = "";


    /**
     * Sets only dtype; indexNo and position start at 0 and every string at "".
     */
    public TaskStepDetailsInfo(int dtype) {
        this.dtype = dtype;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (o instanceof TaskStepDetailsInfo) {
            TaskStepDetailsInfo temp = (TaskStepDetailsInfo) o;
            // Reads the url field, not getUrl, and needs it non-empty, so an entry whose url is
            // null or "" is not equal even to itself. Two entries with url "a" are equal whatever
            // their dtype or title.
            if (!TextUtils.isEmpty(url) && url.equals(temp.url)) {
                return true;
            }
        }

        return false;
    }

    public String getContentMd5() {
        return contentMd5;
    }

    public int getDtype() {
        return dtype;
    }

    public int getIndexNo() {
        return indexNo;
    }

    // Out-of-range types fall back to 0
    @Override
    public int getItemType() {
        // Writes 0 back into dtype, so getDtype also returns 0 afterwards; e.g. 7 or -1 becomes 0,
        // while 6 is kept.
        if (dtype < 0 || dtype > 6) {
            dtype = 0;
        }
        return dtype;
    }

    public int getPosition() {
        return position;
    }

    public String getRawUrl() {
        return rawUrl;
    }

    public String getSelImgUrl() {
        return selImgUrl;
    }

    public String getTitle() {
        if (title == null) {
            title = "";
        }
        return title;
    }

    public String getUploadUrl() {
        if (uploadUrl == null) {
            uploadUrl = "";
        }
        return uploadUrl;
    }

    public String getUrl() {
        if (url == null) {
            url = "";
        }
        return url;
    }

    public String getValue() {
        if (value == null) {
            value = "";
        }
        return value;
    }

    public void setContentMd5(String contentMd5) {
        this.contentMd5 = contentMd5;
    }

    public void setDtype(int dtype) {
        this.dtype = dtype;
    }

    public void setIndexNo(int indexNo) {
        this.indexNo = indexNo;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRawUrl(String rawUrl) {
        this.rawUrl = rawUrl;
    }

    public void setSelImgUrl(String selImgUrl) {
        this.selImgUrl = selImgUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
