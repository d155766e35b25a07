package xst.ubz.rqw.info;

import java.io.Serializable;

/**
 * Params JSON of a "task" or "h5" menu, naming the task to open. Passed on as the "data"
 * extra of the page it opens.
 */
public class BannerParamsInfo implements Serializable {
    String taskId;

    public String getTaskId() {
        return taskId;
    }
}
