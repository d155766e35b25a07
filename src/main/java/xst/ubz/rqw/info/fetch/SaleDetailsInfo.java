/*
 * Holds one union fee entry: the member's id, alias and icon, the sale time and the amount, each
 * read-only through a getter.
 */
package xst.ubz.rqw.info.fetch;

/**
 * One fee earned from a union member.
 */
public class SaleDetailsInfo {
    String userId;
    String alias;
    String ico;
    long saleTime;
    /**
     * The amount is a boxed Long, so it can be null, and unboxing it unchecked throws.
     */
    Long amout;

    public String getUserId() {
        return userId;
    }

    public String getAlias() {
        return alias;
    }

    public String getIco() {
        return ico;
    }

    public long getSaleTime() {
        return saleTime;
    }

    public Long getAmout() {
        return amout;
    }
}
