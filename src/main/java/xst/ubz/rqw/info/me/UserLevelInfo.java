/*
 * Read-only bundle of one UserInfo plus lists of MemberFeeInfo, UserLevel and UserSubMemberInfo
 * entries. The getters return the stored lists themselves, so callers share them.
 */
package xst.ubz.rqw.info.me;

import java.util.List;

public class UserLevelInfo {

    private List<MemberFeeInfo> memberFeeList;
    private UserInfo 			user;
    private List<UserLevel> 	userLevelConfigs;
    private List<UserSubMemberInfo> userSubmembers;

    public List<MemberFeeInfo> getMemberFeeList() {
        return memberFeeList;
    }

    public UserInfo getUser() {
        return user;
    }

    /**
     * Returns the userLevelConfigs field under a different name than the field.
     */
    public List<UserLevel> getUserLevels() {
        return userLevelConfigs;
    }

    public List<UserSubMemberInfo> getUserSubmembers() {
        return userSubmembers;
    }

}
