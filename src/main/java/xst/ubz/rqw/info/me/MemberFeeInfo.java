/*
 * One member fee option with a numeric code, the fee as a long, and its name.
 */
package xst.ubz.rqw.info.me;

public class MemberFeeInfo {
    private int code;
    private long fee;
    private String name;

    public int getCode() {
        return code;
    }

    public long getFee() {
        return fee;
    }

    public String getName() {
        return name;
    }
}
