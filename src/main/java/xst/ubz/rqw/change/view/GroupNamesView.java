package xst.ubz.rqw.change.view;

import xst.ubz.rqw.base.LoadingView;
import xst.ubz.rqw.info.task.GroupNamesInfo;
import xst.ubz.rqw.info.task.TaskItemInfo;

/** Task hall and task search: the task groups and pages of tasks. */
public interface GroupNamesView extends LoadingView {
    void successForQuery(GroupNamesInfo info);

    void failForQuery();

    void updateItem(TaskItemInfo taskItem, int requestCode);
}
