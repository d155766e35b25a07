/*
 * Contact set of mobile, qq and wx strings, each read through its own getter.
 */
package xst.ubz.rqw.info.promotion;

public class ConcatInfo {
    private String mobile;
    private String qq;
    private String wx;

    public String getMobile() {
        return mobile;
    }

    public String getQq() {
        return qq;
    }

    public String getWx() {
        return wx;
    }
}
