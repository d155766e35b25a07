/*
 * Carries one feed item as parsed from the server, read through getters. Only followed and
 * showUserInfo can change afterwards, so a list screen can mark a follow and group items by user
 * without a new request.
 */
package xst.ubz.rqw.info;

/**
 * One item of the dynamic feed. showUserInfo is set by the app on the first item of each user;
 * followed is set to 1 once the user is followed from the list.
 */
public class DynamicInfo {
    int action;
    long userId;
    String alias;
    String ico;
    String userNo;
    String taskId;
    String taskTitle;
    String typeName;
    String tagName;
    /**
     * The name is kept as it stands because the JSON key is matched to the field name.
     */
    long taskAmout;
    int completeCount;
    int remindCount;
    int fansCount;
    /**
     * 1 once the user is followed; the setter lets the list update the row in place.
     */
    int followed;
    long upTime;
    /**
     * Defaults to false; the app sets it on the item that should show the user header.
     */
    boolean showUserInfo;

    public int getAction() {
        return action;
    }

    public long getUserId() {
        return userId;
    }

    public String getAlias() {
        return alias;
    }

    public String getIco() {
        return ico;
    }

    public String getUserNo() {
        return userNo;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getTagName() {
        return tagName;
    }

    public long getTaskAmout() {
        return taskAmout;
    }

    public int getCompleteCount() {
        return completeCount;
    }

    public int getRemindCount() {
        return remindCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getFollowed() {
        return followed;
    }

    public void setFollowed(int followed) {
        this.followed = followed;
    }

    public long getUpTime() {
        return upTime;
    }

    public boolean isShowUserInfo() {
        return showUserInfo;
    }

    public void setShowUserInfo(boolean showUserInfo) {
        this.showUserInfo = showUserInfo;
    }
}
