/*
 * Holds one session type entry, either parsed or built by the app. id, name and remark have
 * setters, so a fixed entry can be made by hand, while ico and unReadCount come only from parsing.
 */
package xst.ubz.rqw.info;

/**
 * One session type of the message list; id is the session type.
 */
public class SessionTypeInfo {
    int id;
    String name;
    String remark;
    String ico;
    /**
     * No setter, so it stays 0 on a hand-built entry.
     */
    int unReadCount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getIco() {
        return ico;
    }

    public int getUnReadCount() {
        return unReadCount;
    }
}
