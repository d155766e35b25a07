/*
 * Serializable holder for a signed-in user's session data: token, numeric user id, login and user
 * identifiers, level, login flag, display name and icon, each with a plain getter and setter.
 * Implementing Serializable lets instances travel through Java serialization.
 */
package app.model.personalCenter;

import java.io.Serializable;

public class LoginInfo implements Serializable {

    private String deviceId;
    private String deviceType;
    private String token;
    /**
     * A boxed Long, so it stays null until set instead of defaulting to 0.
     */
    private Long userId;
    private String loginId;
    private String userNo;
    private String userVersion;
    private String level;
    /**
     * Kept as a String, not a boolean; the getter and setter pass it through with no parsing.
     */
    private String logined;
    private String displayName;
    private String ico;

    public String getDisplayName() {
        return displayName;
    }

    public String getIco() {
        return ico;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setIco(String ico) {
        this.ico = ico;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getUserVersion() {
        return userVersion;
    }

    public void setUserVersion(String userVersion) {
        this.userVersion = userVersion;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLogined() {
        return logined;
    }

    public void setLogined(String logined) {
        this.logined = logined;
    }
}
