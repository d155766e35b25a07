/*
 * Serializable score snapshot with a level name and number, score and balance as strings, and two
 * int flags. applyed and taskCheck start at -1 so callers can tell unset from a real 0; scoreLevel
 * has no such default and reads 0.
 */
package xst.ubz.rqw.info.me;

import java.io.Serializable;

public class UserScoreInfo implements Serializable {
    int applyed = -1;
    String levelName;
    String score;

    public int getApplyed() {
        return applyed;
    }

    String scoreBalance;
    int scoreLevel;

    public String getLevelName() {
        return levelName;
    }

    public String getScore() {
        return score;
    }

    public String getScoreBalance() {
        return scoreBalance;
    }

    public int getScoreLevel() {
        return scoreLevel;
    }

    public int getTaskCheck() {
        return taskCheck;
    }

    int taskCheck = -1;





}
