package xst.ubz.rqw.info.me;

/**
 * The user's 信誉 standing (/accout/score/getDetail): current score and level name.
 */
public class AccountScoreInfo {
    String score;
    String levelName;

    public String getScore() {
        return score;
    }

    public String getLevelName() {
        return levelName;
    }
}
