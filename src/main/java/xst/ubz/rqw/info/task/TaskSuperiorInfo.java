/*
 * Read-only holder of an id, an int status, a task number and a title, with package-private fields
 * and no setters.
 */
package xst.ubz.rqw.info.task;

public class TaskSuperiorInfo {

    String id;

    int status;

    String taskNo;

    String title;

    public String getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getTaskNo() {
        return taskNo;
    }

    public String getTitle() {
        return title;
    }
}
