/*
 * Read-only account record for one user: identity and contact strings, numeric level, status and
 * type codes, and two expiry timestamps. With no setters, its fields are set only by same-package
 * access (for the package-private ones) or by reflection. The same ideas have other types than in
 * MyCenterInfo: birthDay is a String and id an int here.
 */
package xst.ubz.rqw.info.me;

public class UserInfo {
    /**
     * memberType defaults to 0 here, unlike the -1 in MyCenterInfo, so an unset value cannot be
     * told apart from a real 0.
     */
    int memberType;
    String userNo;
    String times;
    private int bondAmout;
    long subExpired;
    int subType;
    private String alias;
    private String alipayNo;
    private String birthDay;

    private String createTime;

    private int gender;

    private String ico;

    private int id;

    private int level;

    /**
     * levelExpired and subExpired are primitive longs, so they read 0 when unset.
     */
    private long levelExpired;

    private String mobile;

    private int realNamed;

    private int refereeId;

    private String salt;

    private int status;

    private String truename;

    private int type;

    private String updateTime;

    private String userId;

    private String wxNo;

    public String getAlias() {
        return alias;
    }

    public String getAlipayNo() {
        return alipayNo;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public int getBondAmout() {
        return bondAmout;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getGender() {
        return gender;
    }

    public String getIco() {
        return ico;
    }

    public int getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public long getLevelExpired() {
        return levelExpired;
    }

    public int getMemberType() {
        return memberType;
    }

    public String getMobile() {
        return mobile;
    }

    public int getRealNamed() {
        return realNamed;
    }

    public int getRefereeId() {
        return refereeId;
    }

    public String getSalt() {
        return salt;
    }

    public int getStatus() {
        return status;
    }

    public long getSubExpired() {
        return subExpired;
    }

    public int getSubType() {
        return subType;
    }

    public String getTimes() {
        return times;
    }

    public String getTruename() {
        return truename;
    }

    public int getType() {
        return type;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Unlike MyCenterInfo.getUserId, this returns null when userId is unset.
     */
    public String getUserId() {
        return userId;
    }

    public String getUserNo() {
        return userNo;
    }

    public String getWxNo() {
        return wxNo;
    }
}
