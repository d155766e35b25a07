/*
 * Read-only holder of five strings; with no setters, its package-private fields are filled only by
 * code in this package or by reflection.
 */
package xst.ubz.rqw.info.task;

public class TaskInfo {

    String id;

    String tagName;

    String taskNo;

    String title;

    String typeName;

    public String getId() {
        return id;
    }

    public String getTagName() {
        return tagName;
    }

    public String getTaskNo() {
        return taskNo;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeName() {
        return typeName;
    }
}
