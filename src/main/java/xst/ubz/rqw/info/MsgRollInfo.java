package xst.ubz.rqw.info;

/**
 * One rolling notice: who received how much (cents).
 */
public class MsgRollInfo {
    String alias;
    String ico;
    long amout;

    public String getAlias() {
        return alias;
    }

    public String getIco() {
        return ico;
    }

    public long getAmout() {
        return amout;
    }
}
