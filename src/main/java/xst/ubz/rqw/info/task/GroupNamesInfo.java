/*
 * Pairs a list of GroupNames with a list of ConditionVOs task types, and either list may be null.
 */
package xst.ubz.rqw.info.task;

import java.util.List;

public class GroupNamesInfo {
    private List<GroupNames> groupList;
    private List<ConditionVOs> taskTypes;

    public List<GroupNames> getGroupList() {
        return groupList;
    }

    public List<ConditionVOs> getTaskTypes() {
        return taskTypes;
    }
}
