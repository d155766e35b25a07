/*
 * Serializable inviter details made of invite code, alias, icon and user id, each read-only
 * through its own getter, with no setters.
 */
package xst.ubz.rqw.info.me;

import java.io.Serializable;

public class InviterInfo implements Serializable {
    private String inviteCode;
    private String alias;
    private String ico;
    private String userId;

    public String getInviteCode() {
        return inviteCode;
    }

    public String getAlias() {
        return alias;
    }

    public String getIco() {
        return ico;
    }

    public String getUserId() {
        return userId;
    }
}
