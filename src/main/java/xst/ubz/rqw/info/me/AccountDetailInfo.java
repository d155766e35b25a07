/*
 * Account summary with a balance, the bound Alipay and Wx account records, and an int bindWx flag,
 * all read through getters.
 */
package xst.ubz.rqw.info.me;

public class AccountDetailInfo {
    private AlipayAccountInfo alipayAccoutVO;
    /**
     * The balance is boxed, so it can be null.
     */
    private Long balance;
    private WxAccountInfo wxAccoutVO;
    private int bindWx;

    public AlipayAccountInfo getAlipayAccoutVO() {
        return alipayAccoutVO;
    }

    public Long getBalance() {
        return balance;
    }

    public WxAccountInfo getWxAccoutVO() {
        return wxAccoutVO;
    }

    public int getBindWx() {
        return bindWx;
    }
}
