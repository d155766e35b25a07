/*
 * Holds a user's profile, invite, score and withdrawal figures in one Serializable object that
 * callers read through getters. Only some fields can be changed through setters; memberType,
 * onWayAmout, userType, userScore and userId have getters but no setters, so they get values only
 * by direct field access within the package or by reflection. Two reads differ from plain field
 * access: memberType starts at -1, and getUserId turns a null id into an empty string.
 */
package xst.ubz.rqw.info.me;

import java.io.Serializable;
import java.util.List;

public class MyCenterInfo implements Serializable {
    String alias;
    String ico;

    UserScoreInfo userScore;

    int gender;

    String inviteCode;

    InviterInfo inviter;

    int identity;

    /**
     * The -1 default lets callers tell a memberType that was never assigned apart from a real 0.
     */
    int memberType = -1;

    /**
     * Boxed Long, like id and birthDay below, so these getters can return null; unboxing the
     * result at a caller then throws.
     */
    Long totalWithDraw;
    int onWayAmout;
    String level;
    List<AccoutDetailItemInfo> accoutDetailList;
    String userId;
    String userLevel;
    Long id;
    Long birthDay;

    public List<AccoutDetailItemInfo> getAccoutDetailList() {
        return accoutDetailList;
    }

    public String getAlias() {
        return alias;
    }

    public Long getBirthDay() {
        return birthDay;
    }

    public int getGender() {
        return gender;
    }

    public String getIco() {
        return ico;
    }

    public Long getId() {
        return id;
    }

    public int getIdentity() {
        return identity;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public InviterInfo getInviter() {
        return inviter;
    }

    public String getLevel() {
        return level;
    }

    public int getMemberType() {
        return memberType;
    }

    public int getOnWayAmout() {
        return onWayAmout;
    }

    public Long getTotalWithDraw() {
        return totalWithDraw;
    }

    /**
     * Never returns null. A missing userId comes back as "", so callers need no null check but
     * cannot tell an absent id from an empty one.
     */
    public String getUserId() {
        if (userId == null) {
            return "";
        }
        return userId;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public UserScoreInfo getUserScore() {
        return userScore;
    }

    public int getUserType() {
        return userType;
    }

    int userType;

    public void setAccoutDetailList(List<AccoutDetailItemInfo> accoutDetailList) {
        this.accoutDetailList = accoutDetailList;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setBirthDay(Long birthDay) {
        this.birthDay = birthDay;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setIco(String ico) {
        this.ico = ico;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setInviter(InviterInfo inviter) {
        this.inviter = inviter;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setTotalWithDraw(Long totalWithDraw) {
        this.totalWithDraw = totalWithDraw;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }
}
