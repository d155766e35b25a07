/*
 * Callback contract delivering TaskTimeModel selections and an int code named httPSuccess.
 */
package app.view;

import java.util.List;

import xst.ubz.rqw.base.LoadingView;
import app.model.task.TaskTimeModel;

public interface TaskTimeView extends LoadingView{
    void setSelect(List<TaskTimeModel> time);

    void httPSuccess(int code);
}
