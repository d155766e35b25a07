/*
 * One article row of a list: title, author alias and icon, publish time, views and comments, pay
 * and settle labels, the picture list, top state, review status and its failure reason. Only
 * status has a setter, so a screen can update a row's status in place.
 */
package xst.ubz.rqw.info.promotion;

public class ArticleItemInfo {
    private String id;
    private String title;
    private String alias;
    private String ico;
    private long publishTime;
    private int viewTimes;
    private int commentCount;
    private String payMethod;
    private String settleMethod;
    private String picList;
    /**
     * toped is an int flag that goes with topExpiredTime. Both are primitives, so missing values
     * read as 0.
     */
    private int toped;
    private long topExpiredTime;
    private int status;
    private String checkFailReason;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAlias() {
        return alias;
    }

    public String getIco() {
        return ico;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public int getViewTimes() {
        return viewTimes;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public String getSettleMethod() {
        return settleMethod;
    }

    public String getPicList() {
        return picList;
    }

    public int getToped() {
        return toped;
    }

    public long getTopExpiredTime() {
        return topExpiredTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCheckFailReason() {
        return checkFailReason;
    }
}
