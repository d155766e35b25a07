package xst.ubz.rqw.change.presenter;

import com.example.app.change.presenter.TaskListModel;

import java.util.Map;

import xst.ubz.rqw.base.Presenter;
import xst.ubz.rqw.change.view.GroupNamesView;
import xst.ubz.rqw.info.task.GroupNamesInfo;
import xst.ubz.rqw.info.task.TaskItemInfo;

/**
 * Task hall and search: loads the task groups and the task pages through TaskListModel.
 */
public class GroupNamesPresenter implements Presenter<GroupNamesView> {
    private GroupNamesView view;
    private final TaskListModel model;

    public GroupNamesPresenter(GroupNamesView view) {
        this.view = view;
        model = new TaskListModel(this);
    }

    /** (Re)loads the task groups. */
    public void loadGroupNames() {
        if (view != null) {
            view.showLoading();
        }
        model.loadGroupNames();
    }

    /** Loads one page of tasks; refresh and load-more show their own indicator instead of the dialog. */
    public void loadTaskList(Map<String, Object> params, boolean isRefresh) {
        if (view != null && !isRefresh) {
            view.showLoading();
        }
        model.loadTaskList(params);
    }

    public void dismissLoading() {
        if (view != null) {
            view.dismiss();
        }
    }

    public void showMessage(String message) {
        if (view != null) {
            view.showMessage(message);
        }
    }

    public void showQueryFailure() {
        if (view != null) {
            view.failForQuery();
        }
    }

    public void showGroupNames(GroupNamesInfo info) {
        if (view != null) {
            view.successForQuery(info);
        }
    }

    public void updateTaskItem(TaskItemInfo taskItem, int requestCode) {
        if (view != null) {
            view.updateItem(taskItem, requestCode);
        }
    }

    @Override
    public void detachView() {
        view = null;
    }
}
