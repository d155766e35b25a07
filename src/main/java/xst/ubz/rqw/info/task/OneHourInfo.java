/*
 * Read-only pair of ints, payAmount and payed, each 0 unless assigned.
 */
package xst.ubz.rqw.info.task;

public class OneHourInfo {
    int payAmount, payed;

    public int getPayAmount() {
        return payAmount;
    }

    public int getPayed() {
        return payed;
    }
}
