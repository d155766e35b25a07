package app.callback;

import xst.ubz.rqw.info.task.TaskStepDetailsInfo;
import xst.ubz.rqw.widget.dialog.TaskDetailEditDialog;

/** Answers of the task-step edit dialogs. */
public interface TaskStepCallback {
    /** The step was confirmed: the step, whether it is a new one, and its position. */
    void sure(TaskStepDetailsInfo stepDetails, boolean isNewStep, int position);

    /** The dialog wants a picture picked for it. */
    void selPhoto(TaskDetailEditDialog dialog);
}
