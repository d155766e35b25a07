/*
 * Holds a code, a comment text and an int score, with getters only and no setters.
 */
package xst.ubz.rqw.info.task;

public class TaskCommentDetailInfo {
    private String code;
    private String comment;
    private int score;

    public String getCode() {
        return code;
    }

    public String getComment() {
        return comment;
    }

    public int getScore() {
        return score;
    }
}
