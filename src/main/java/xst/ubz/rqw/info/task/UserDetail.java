/*
 * Serializable user record read through getters. followed is the only settable field, and as an
 * Integer it can be null, unlike the primitive fields.
 */
package xst.ubz.rqw.info.task;

import java.io.Serializable;

public class UserDetail implements Serializable {
    private String alias;
    private long bondAmout;
    private Integer followed;
    private String ico;
    private String id;
    /**
     * memberType defaults to -1, so getMemberType returns -1 until something assigns it.
     */
    private int memberType = -1;
    private String realNamed;
    private String userId;

    public String getAlias() {
        return this.alias;
    }

    public long getBondAmout() {
        return this.bondAmout;
    }

    public Integer getFollowed() {
        return this.followed;
    }

    public String getIco() {
        return this.ico;
    }

    public String getId() {
        return this.id;
    }

    public int getMemberType() {
        return this.memberType;
    }

    public String getRealNamed() {
        return this.realNamed;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setFollowed(Integer followed) {
        this.followed = followed;
    }
}
