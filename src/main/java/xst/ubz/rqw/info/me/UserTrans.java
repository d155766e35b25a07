/*
 * One transaction entry: boxed amount and balance, an in flag, a status code and name, a time, a
 * type icon and name, and a remark. Only status, statusName and typeName have setters, so callers
 * can relabel an entry after it is built while its amounts stay fixed.
 */
package xst.ubz.rqw.info.me;

public class UserTrans {
    /**
     * amount and balance are boxed Long and can be null; unboxing them at a caller then throws.
     */
    private Long amount;

    private Long balance;
    String id;
    private int inFlag;

    public String getId() {
        return id;
    }

    private String remarker;

    private int status;

    private String statusName;

    private long subTime;

    private String typeIco;

    private String typeName;

    public Long getAmount() {
        return this.amount;
    }

    public Long getBalance() {
        return this.balance;
    }

    /**
     * Spelled getInflag, with a lower-case f, for the field inFlag, so callers must use that exact
     * name.
     */
    public int getInflag() {
        return this.inFlag;
    }

    public String getRemarker() {
        return this.remarker;
    }

    public int getStatus() {
        return this.status;
    }

    public String getStatusName() {
        return this.statusName;
    }

    public long getSubTime() {
        return this.subTime;
    }

    public String getTypeIco() {
        return this.typeIco;
    }

    public String getTypeName() {
        return this.typeName;
    }

    /**
     * setStatus and setStatusName are separate, and nothing keeps the code and its name in step.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
