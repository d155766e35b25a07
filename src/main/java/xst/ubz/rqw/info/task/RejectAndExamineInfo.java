/*
 * Bundles one ExamineRecordInfo with a list of RejectRecordInfo entries; both stay null until
 * assigned.
 */
package xst.ubz.rqw.info.task;

import java.util.List;

public class RejectAndExamineInfo {
    ExamineRecordInfo details;
    List<RejectRecordInfo> rejectLogs;

    public ExamineRecordInfo getDetails() {
        return details;
    }

    public List<RejectRecordInfo> getRejectLogs() {
        return rejectLogs;
    }
}
