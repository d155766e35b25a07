/*
 * Serializable member of a chat session, holding the membership's own id, the user id it refers
 * to, the user type, alias and icon.
 */
package xst.ubz.rqw.info.message;

import java.io.Serializable;

/**
 * A member of a chat session. userType: 1 taker, 2 publisher, 3 customer service.
 */
public class AppealMemberInfo implements Serializable {
    /**
     * Id of this membership record, kept separate from the userId below.
     */
    private String id;
    private String userId;
    private int userType;
    private String alias;
    private String ico;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public int getUserType() {
        return userType;
    }

    public String getAlias() {
        return alias;
    }

    public String getIco() {
        return ico;
    }
}
