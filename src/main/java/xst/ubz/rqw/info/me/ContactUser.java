/*
 * Contact card of one user, made of id, alias, icon and mobile number, all read-only through
 * getters.
 */
package xst.ubz.rqw.info.me;

public class ContactUser {
    private String userId;
    private String alias;
    private String ico;
    private String mobile;

    public String getUserId() {
        return userId;
    }

    public String getAlias() {
        return alias;
    }

    public String getIco() {
        return ico;
    }

    public String getMobile() {
        return mobile;
    }
}
