/*
 * Fetches a task list and the group names for a group-names presenter through ApiUtils calls,
 * which take no nonce or signature here. Both run on the io scheduler and deliver their results on
 * the main thread. Every outcome of either request dismisses the presenter's loading state. Task
 * results always go to updateTaskItem tagged with Constants.REQUEST_CODE_1008, with null passed
 * when there is no data. Group-name failures also call showQueryFailure.
 */
package com.example.app.change.presenter;

import java.util.Map;

import xst.ubz.rqw.api.ApiUtils;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.ValueHolder;
import xst.ubz.rqw.change.presenter.GroupNamesPresenter;
import xst.ubz.rqw.info.task.GroupNamesInfo;
import xst.ubz.rqw.info.task.TaskItemInfo;
import app.util.Constants;

public class TaskListModel extends ValueHolder<GroupNamesPresenter> {

    public TaskListModel(GroupNamesPresenter value) {
        super(value);
    }

    public void loadTaskList(Map param) {
        ApiUtils.getTaskList(param)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<TaskItemInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        value.dismissLoading();
                        value.showMessage(e.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        value.dismissLoading();
                    }

                    @Override
                    public void onNext(ResponseTemplate<TaskItemInfo> response) {
                        value.dismissLoading();
                        // A null response and a response without data both reach updateTaskItem
                        // with null. The presenter therefore gets a call on every successful
                        // emission, including empty ones.
                        if (response != null && response.getData() != null) {
                            value.updateTaskItem(response.getData(), Constants.REQUEST_CODE_1008);
                        } else {
                            value.updateTaskItem(null, Constants.REQUEST_CODE_1008);
                        }
                    }
                });
    }

    public void loadGroupNames() {
        // Unlike loadTaskList, failures here also call showQueryFailure. On an error it follows
        // the message, and on a network failure it follows dismissLoading.
        ApiUtils.queryGroupNames()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<GroupNamesInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        value.dismissLoading();
                        value.showMessage(e.message);
                        value.showQueryFailure();
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        value.dismissLoading();
                        value.showQueryFailure();
                    }

                    @Override
                    public void onNext(ResponseTemplate<GroupNamesInfo> response) {
                        value.dismissLoading();
                        // Unlike loadTaskList, there is no null check here: response.getData() is
                        // passed on as it is.
                        value.showGroupNames(response.getData());
                    }
                });
    }

}
