package xst.ubz.rqw.info;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat app-pay parameters, parsed from the pay string of a recharge order and handed to
 * WxPayHelper.pay.
 */
public class WxPayInfo {
    String appid;
    String partnerid;
    String prepayid;
    String noncestr;
    String timestamp;
    @SerializedName("package")
    String packageValue;
    String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getSign() {
        return sign;
    }
}
