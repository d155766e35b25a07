/*
 * Full record of one article: its text, its pay and settle methods as both labels and integer code
 * lists, end and publish times, contact fields, view, comment and collected counts, the author's
 * UserInfo, the paid-contact block and the comments. The fields a screen edits have setters, so an
 * instance can be built by hand for the preview. publishTime, picList, the counters, userInfo,
 * articleConcat and articleComments have getters only.
 */
package xst.ubz.rqw.info.promotion;

import java.io.Serializable;
import java.util.List;
import xst.ubz.rqw.info.me.UserInfo;

/**
 * An article as the server returns it (picList is a JSON array of urls) or as the publish screen
 * fills it for the preview (pics).
 */
public class ArticleDetailInfo implements Serializable {
    private String artId;
    private String title;
    private String remark;
    /**
     * Each method is held twice, as a label and as a code list (payMethod and payMethodCodes,
     * settleMethod and settleMethodCodes). Nothing here keeps the two in step, so whoever fills
     * one must also fill the other.
     */
    private String payMethod;
    private String settleMethod;
    private List<Integer> payMethodCodes;
    private List<Integer> settleMethodCodes;
    /**
     * endDate and publishTime are primitive longs, so a missing time reads as 0, never null.
     */
    private long endDate;
    private long publishTime;
    /**
     * These contact fields are separate from articleConcat, which carries its own mobile, qq and
     * wx.
     */
    private String mobile;
    private String qq;
    private String wx;
    private List<String> pics;
    private String picList;
    private int viewTimes;
    private int commentCount;
    private int collected;
    private UserInfo userInfo;
    private ArticleConcatInfo articleConcat;
    /**
     * This list, like the others, stays null until assigned, because no constructor or initializer
     * creates it.
     */
    private List<CommentInfo> articleComments;

    public String getArtId() {
        return artId;
    }

    public void setArtId(String artId) {
        this.artId = artId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public String getSettleMethod() {
        return settleMethod;
    }

    public void setSettleMethod(String settleMethod) {
        this.settleMethod = settleMethod;
    }

    public List<Integer> getPayMethodCodes() {
        return payMethodCodes;
    }

    public void setPayMethodCodes(List<Integer> payMethodCodes) {
        this.payMethodCodes = payMethodCodes;
    }

    public List<Integer> getSettleMethodCodes() {
        return settleMethodCodes;
    }

    public void setSettleMethodCodes(List<Integer> settleMethodCodes) {
        this.settleMethodCodes = settleMethodCodes;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWx() {
        return wx;
    }

    public void setWx(String wx) {
        this.wx = wx;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public String getPicList() {
        return picList;
    }

    public int getViewTimes() {
        return viewTimes;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getCollected() {
        return collected;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public ArticleConcatInfo getArticleConcat() {
        return articleConcat;
    }

    public List<CommentInfo> getArticleComments() {
        return articleComments;
    }
}
