/*
 * Read-only triple of level name, level score and remark text, all strings that read null when
 * unset.
 */
package xst.ubz.rqw.info.me;

public class ScoreItemInfo {

    String levelName;
    String levelScore;
    String remarker;

    public String getLevelName() {
        return levelName;
    }

    public String getLevelScore() {
        return levelScore;
    }

    public String getRemarker() {
        return remarker;
    }
}
