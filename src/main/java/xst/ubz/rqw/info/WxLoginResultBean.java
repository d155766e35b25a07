package xst.ubz.rqw.info;

/**
 * EventBus event: the code of a WeChat sign-in.
 */
public class WxLoginResultBean {
    String code;

    public String getCode() {
        return code;
    }
}
