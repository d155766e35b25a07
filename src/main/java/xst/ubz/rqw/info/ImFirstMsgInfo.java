package xst.ubz.rqw.info;

/**
 * One entry of the message centre: its session type code, name, remark, icon and unread count.
 */
public class ImFirstMsgInfo {
    int code;
    String name;
    String remark;
    String ico;
    int unReadCount;

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public String getIco() {
        return ico;
    }

    public int getUnReadCount() {
        return unReadCount;
    }
}
