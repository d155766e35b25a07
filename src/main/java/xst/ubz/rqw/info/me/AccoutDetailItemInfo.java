/*
 * Serializable pair of a balance and a type code, where the boxed balance can be null.
 */
package xst.ubz.rqw.info.me;

import java.io.Serializable;

public class AccoutDetailItemInfo implements Serializable {
    private Long balance;
    private String typeCode;

    public Long getBalance() {
        return balance;
    }

    public String getTypeCode() {
        return typeCode;
    }
}
