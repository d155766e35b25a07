/*
 * Read-only holder of four private values; minAmout is a boxed Long, so getMinAmout returns null
 * when unset, while minCount is kept as a String.
 */
package xst.ubz.rqw.info.task;

public class TaskTypeList {

    private String checked;

    private String createTime;

    private Long minAmout;

    private String minCount;

    public String getChecked() {
        return checked;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Long getMinAmout() {
        return minAmout;
    }

    public String getMinCount() {
        return minCount;
    }
}
