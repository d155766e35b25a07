/*
 * Holds an Alipay account number and its true name, both read-only through getters.
 */
package xst.ubz.rqw.info.me;

public class AlipayAccountInfo {
    private String alipayNo;
    private String truename;

    public String getAlipayNo() {
        return alipayNo;
    }

    public String getTruename() {
        return truename;
    }
}
