/*
 * One entry of the red packet hall: its id, the task id and title, an alias and icon, the total
 * amount and max price. id, taskId, alias and ico have setters, so a caller can fill an entry by
 * hand, while taskTitle and both amounts are getter-only.
 */
package xst.ubz.rqw.info.redpacket;

public class RedHallInfo {
    private String id;
    private String taskId;
    private String alias;
    private String ico;
    private String taskTitle;
    private long totalAmount;
    private long maxPrice;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getIco() {
        return ico;
    }

    public void setIco(String ico) {
        this.ico = ico;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public long getTotalAmount() {
        return totalAmount;
    }

    public long getMaxPrice() {
        return maxPrice;
    }
}
