/*
 * Mutable holder for share content, namely an icon, a remark, a URL and a title. Every field has
 * both a getter and a setter, so the object can be built one field at a time.
 */
package xst.ubz.rqw.info.task;

public class ShareInfo {
    /**
     * All four strings default to null until they are set.
     */
    String ico, remark, shareUrl, title;

    public String getIco() {
        return ico;
    }

    public String getRemark() {
        return remark;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setIco(String ico) {
        this.ico = ico;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
