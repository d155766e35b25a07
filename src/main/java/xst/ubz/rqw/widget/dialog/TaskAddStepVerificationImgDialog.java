/*
 * Reuses the picture-step dialog unchanged except for its header string and the message shown when
 * saving without an image.
 */
package xst.ubz.rqw.widget.dialog;

import android.content.Context;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.task.TaskStepDetailsInfo;

/**
 * 添加验证图：做单人需按此示例图上传截图，交互与图文说明相同。
 */
public class TaskAddStepVerificationImgDialog extends TaskAddStepSampleDialog {

    public TaskAddStepVerificationImgDialog(Context context, TaskStepDetailsInfo step, boolean edit, int stepIndex) {
        super(context, step, edit, stepIndex, R.string.widget_step_verification_img, "请选择验证图");
    }
}
