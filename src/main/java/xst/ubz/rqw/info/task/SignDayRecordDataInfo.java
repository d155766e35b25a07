/*
 * Aggregate of sign-day records: a day count, pay and reward totals as longs, and a list of
 * SignDayRecordInfo details that is null when unassigned.
 */
package xst.ubz.rqw.info.task;

import java.util.List;

public class SignDayRecordDataInfo {
    int days;
    List<SignDayRecordInfo> details;
    long totalPay;
    long totalReward;

    public int getDays() {
        return this.days;
    }

    public List<SignDayRecordInfo> getDetails() {
        return this.details;
    }

    public long getTotalPay() {
        return this.totalPay;
    }

    public long getTotalReward() {
        return this.totalReward;
    }
}
