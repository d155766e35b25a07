/*
 * Models one task step that can be serialized and shown as a multi-type list item. The title, url,
 * value, rawUrl, selImgUrl and uploadUrl fields start as "". The title, url, uploadUrl and value
 * getters also turn a stored null back into "", so reads of those four never return null.
 * getItemType() maps typeId onto the three view types that XsTaskStepAdapter registers.
 */
package xst.ubz.rqw.change.xstop;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class XsTaskStepInfo implements MultiItemEntity, Serializable {
    private int indexNo;
    private int position;
    /**
     * Unlike url, the getters for rawUrl and selImgUrl return whatever was last set, including
     * null.
     */
    private String rawUrl;
    private String selImgUrl;
    private String title;
    private int typeId;
    private String uploadUrl;
    private String url;
    private String value;
    private int stepType;

    public XsTaskStepInfo() {
        title = "";
        url = "";
        rawUrl = "";
        value = "";
        selImgUrl = "";
        uploadUrl = "";
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Equality rests on url alone, and it reads the field rather than getUrl(). Two steps
        // match only when this url is non-empty and equal to the other's url, so a step with an
        // empty url equals nothing, itself included.
        return obj instanceof XsTaskStepInfo && !TextUtils.isEmpty(this.url) && this.url.equals(((XsTaskStepInfo)obj).url);
    }

    public int getIndexNo() {
        return this.indexNo;
    }

    @Override
    public int getItemType() {
        int itemType;
        // Any typeId other than 2 or 3 falls back to 1, so every step maps to a registered layout.
        // For example, typeId 3 gives 3, while typeId 0 or 7 gives 1.
        if (this.typeId != 2 && this.typeId != 3) {
            itemType = 1;
        } else {
            itemType = this.typeId;
        }

        return itemType;
    }

    public int getPosition() {
        return this.position;
    }

    public String getRawUrl() {
        return this.rawUrl;
    }

    public String getSelImgUrl() {
        return this.selImgUrl;
    }

    public int getStepType() {
        return this.stepType;
    }

    public String getTitle() {
        // A null title, for instance one set through setTitle(null), is replaced by "" and stored,
        // so later calls skip the check.
        if (this.title == null) {
            this.title = "";
        }

        return this.title;
    }

    public int getTypeId() {
        return this.typeId;
    }

    public String getUploadUrl() {
        if (this.uploadUrl == null) {
            this.uploadUrl = "";
        }

        return this.uploadUrl;
    }

    public String getUrl() {
        if (this.url == null) {
            this.url = "";
        }

        return this.url;
    }

    public String getValue() {
        if (this.value == null) {
            this.value = "";
        }

        return this.value;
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

    public void setTypeId(int typeId) {
        this.typeId = typeId;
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
