package xst.ubz.rqw.info.task;

import java.io.Serializable;

/**
 * Average minutes to do and to check a task; exist 1 when there is enough data.
 */
public class TaskAnalysisBean implements Serializable {
    private int exist;
    private int avgDone;
    private int avgExamine;

    public int getExist() {
        return exist;
    }

    public int getAvgDone() {
        return avgDone;
    }

    public int getAvgExamine() {
        return avgExamine;
    }
}
