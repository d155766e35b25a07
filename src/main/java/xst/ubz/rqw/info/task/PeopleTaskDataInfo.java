/*
 * Groups a banner URL, an int status and a list of RecordInfo entries; the list is null until it
 * is assigned.
 */
package xst.ubz.rqw.info.task;

import java.util.List;

public class PeopleTaskDataInfo {
    String bannerUrl;
    int status;
    List<RecordInfo> taskList;

    public String getBannerUrl() {
        return bannerUrl;
    }

    public int getStatus() {
        return status;
    }

    public List<RecordInfo> getTaskList() {
        return taskList;
    }
}
