package xst.ubz.rqw.info;

/**
 * EventBus event: the code of a WeChat sign-in, posted by WXEntryActivity.
 */
public class WxLoginResultBean {
    String code;

    public WxLoginResultBean(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
