/*
 * Holds an int news and two long values, amout and totalAmout, all of them read-only here.
 */
package xst.ubz.rqw.info.task;

public class HelpRedResultInfo {
    private int news;
    private long amout;
    private long totalAmout;

    public int getNews() {
        return news;
    }

    public long getAmout() {
        return amout;
    }

    public long getTotalAmout() {
        return totalAmout;
    }
}
