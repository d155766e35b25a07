/*
 * Result of one sign-in action held in five private int fields, each 0 until assigned.
 */
package xst.ubz.rqw.info.task;

public class SignResultInfo {
    private int cmp, repair, signId;
    private int status, total;

    public int getCmp() {
        return this.cmp;
    }

    public int getRepair() {
        return this.repair;
    }

    public int getSignId() {
        return this.signId;
    }

    /**
     * status has a getter but no setter, unlike the other four fields, so no method here can
     * change it after the object is filled.
     */
    public int getStatus() {
        return this.status;
    }

    public int getTotal() {
        return this.total;
    }

    public void setCmp(int cmp) {
        this.cmp = cmp;
    }

    public void setRepair(int repair) {
        this.repair = repair;
    }

    public void setSignId(int signId) {
        this.signId = signId;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
