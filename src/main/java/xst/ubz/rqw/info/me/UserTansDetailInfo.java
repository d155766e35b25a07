/*
 * Read-only summary of a UserTrans list with three long totals. The totals are stored values, not
 * computed from the list, so nothing here makes them match its sum.
 */
package xst.ubz.rqw.info.me;

import java.util.List;

public class UserTansDetailInfo {
    List<UserTrans>details;
    long totalCharge;
    long totalIncome;
    long totalWithdraw;

    public List<UserTrans> getDetails() {
        return details;
    }

    public long getTotalCharge() {
        return totalCharge;
    }

    public long getTotalIncome() {
        return totalIncome;
    }

    public long getTotalWithdraw() {
        return totalWithdraw;
    }
}
