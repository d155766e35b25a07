/*
 * Holds a change check: an int canChange flag, changeTimes and totalTimes counts, a mobile number
 * and an order number, all read-only through getters.
 */
package xst.ubz.rqw.info.me;

public class CheckChangeInfo {
    private int canChange;
    private int changeTimes;
    private int totalTimes;
    private String mobile;
    private String orderNo;

    public int getCanChange() {
        return canChange;
    }

    public int getChangeTimes() {
        return changeTimes;
    }

    public int getTotalTimes() {
        return totalTimes;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOrderNo() {
        return orderNo;
    }
}
