/*
 * Read-only record of a name, an int taskId and an int flag named dided, exposed only through
 * getters.
 */
package xst.ubz.rqw.info.task;

public class NewPeopleInfo {
    private int dided;
    private String name;
    private int taskId;

    public int getDided() {
        return this.dided;
    }

    public String getName() {
        return this.name;
    }

    public int getTaskId() {
        return this.taskId;
    }
}
