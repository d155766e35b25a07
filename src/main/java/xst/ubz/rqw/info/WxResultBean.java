package xst.ubz.rqw.info;

/**
 * EventBus event: the WeChat pay result code (0 = paid), posted by WXPayEntryActivity and
 * WxPayHelper.
 */
public class WxResultBean {
    int code;

    public WxResultBean(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
