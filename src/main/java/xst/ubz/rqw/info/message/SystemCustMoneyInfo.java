/*
 * Carries one long amount; nothing in this class assigns it.
 */
package xst.ubz.rqw.info.message;

public class SystemCustMoneyInfo {
    private long amount;

    public long getAmount() {
        return amount;
    }
}
