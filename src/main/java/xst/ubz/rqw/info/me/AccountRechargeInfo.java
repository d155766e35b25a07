/*
 * Holds one payString value, readable only through its getter.
 */
package xst.ubz.rqw.info.me;

public class AccountRechargeInfo {
    private String payString;

    public String getPayString() {
        return payString;
    }
}
