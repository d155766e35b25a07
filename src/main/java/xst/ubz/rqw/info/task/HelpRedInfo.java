/*
 * Serializable holder of one record: id and userId, alias and ico strings, an int status and a
 * long totalAmout. No code here writes the fields, so any that are not filled read as 0 or null.
 */
package xst.ubz.rqw.info.task;

import java.io.Serializable;

public class HelpRedInfo implements Serializable {
    private String id;
    private String userId;
    private String alias;
    private String ico;
    private int status;
    private long totalAmout;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getAlias() {
        return alias;
    }

    public String getIco() {
        return ico;
    }

    public int getStatus() {
        return status;
    }

    public long getTotalAmout() {
        return totalAmout;
    }
}
