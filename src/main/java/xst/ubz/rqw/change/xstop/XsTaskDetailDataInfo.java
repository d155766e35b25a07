/*
 * Carries one task's detail: the offered task, its list of steps, and a sub id with a status, all
 * read through getters. Only subId has a setter.
 */
package xst.ubz.rqw.change.xstop;

import java.util.ArrayList;

public class XsTaskDetailDataInfo {

    XsOfferTaskInfo offerTask;


    ArrayList<XsTaskStepInfo> stepList;

    String subId;

    public XsOfferTaskInfo getOfferTask() {
        return offerTask;
    }

    public ArrayList<XsTaskStepInfo> getStepList() {
        return stepList;
    }

    int subStatus;

    public String getSubId() {
        return subId;
    }

    public int getSubStatus() {
        return subStatus;
    }

    public void setSubId(String subId) {
        this.subId = subId;
    }
}
