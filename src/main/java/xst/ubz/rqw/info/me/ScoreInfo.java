/*
 * Read-only score entry: balance and scores are kept as strings, inFlag as an int flag, and
 * subTime as a primitive long that reads 0 when unset.
 */
package xst.ubz.rqw.info.me;

public class ScoreInfo {
    String balance;
    int inFlag;
    String remarker;
    String scores;
    long subTime;

    public String getBalance() {
        return balance;
    }

    public int getInFlag() {
        return inFlag;
    }

    public String getRemarker() {
        return remarker;
    }

    public String getScores() {
        return scores;
    }

    public long getSubTime() {
        return subTime;
    }
}
