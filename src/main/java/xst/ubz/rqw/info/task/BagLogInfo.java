/*
 * One submit log entry: the count submitted, pass and fail counts, submit and examine times, the
 * submitted info and file, an error text and a fail file.
 */
package xst.ubz.rqw.info.task;

public class BagLogInfo {
    private int subCount;
    /**
     * passCount and failCount are boxed and can be null, while subCount is a primitive int that
     * reads 0.
     */
    private Integer passCount;
    private Integer failCount;
    private Long subTime;
    private long examineTime;
    private String userInfo;
    private String subFile;
    private String err;
    private String failFile;

    public int getSubCount() {
        return subCount;
    }

    public Integer getPassCount() {
        return passCount;
    }

    public Integer getFailCount() {
        return failCount;
    }

    public Long getSubTime() {
        return subTime;
    }

    public long getExamineTime() {
        return examineTime;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public String getSubFile() {
        return subFile;
    }

    public String getErr() {
        return err;
    }

    public String getFailFile() {
        return failFile;
    }
}
