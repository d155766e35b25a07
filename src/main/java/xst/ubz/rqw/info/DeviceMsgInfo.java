package xst.ubz.rqw.info;

/**
 * Device facts sent to a web page as JSON; only written by the app. Some pages get it wrapped as
 * the data of a BaseHtmlData, others get it directly, with its own code.
 */
public class DeviceMsgInfo extends BaseHtmlData<Object> {
    String deviceBrand;
    String deviceId;
    String mobileModel;
    String oaid;
    String sysVer;
    int barHeight;
    String token;

    public void setDeviceBrand(String deviceBrand) {
        this.deviceBrand = deviceBrand;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setMobileModel(String mobileModel) {
        this.mobileModel = mobileModel;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setSysVer(String sysVer) {
        this.sysVer = sysVer;
    }

    public void setBarHeight(int barHeight) {
        this.barHeight = barHeight;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
