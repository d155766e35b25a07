/*
 * Holds two lists of ConditionVOs with getters only; both stay null unless filled by reflection.
 */
package xst.ubz.rqw.info.task;

import java.util.List;

public class TaskTypeInfo {

    private List<ConditionVOs> deviceTypes;

    private List<ConditionVOs> typeList;

    public List<ConditionVOs> getDeviceTypes() {
        return deviceTypes;
    }

    public List<ConditionVOs> getTypeList() {
        return typeList;
    }
}
