/*
 * One article comment: author alias, icon and user number, the text and its publish time.
 * publishTime is a primitive long, so it reads 0 when unset.
 */
package xst.ubz.rqw.info.promotion;

public class CommentInfo {
    private String alias;
    private String ico;
    private String userNo;
    private String content;
    private long publishTime;

    public String getAlias() {
        return alias;
    }

    public String getIco() {
        return ico;
    }

    public String getUserNo() {
        return userNo;
    }

    public String getContent() {
        return content;
    }

    public long getPublishTime() {
        return publishTime;
    }
}
