/*
 * Declares eleven private string fields for one appeal and no methods, so only code inside this
 * class or reflection can read or write them.
 */
package xst.ubz.rqw.info.task;

public class TaskAppeal {
    private String appor;
    private String createTime;
    private String err;
    private String id;
    private String remarker;
    private String state;
    private String subId;
    private String taskId;
    private String title;
    private String updateTime;
    private String userId;
}
