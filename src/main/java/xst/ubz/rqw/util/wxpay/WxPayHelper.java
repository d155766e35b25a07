package xst.ubz.rqw.util.wxpay;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import app.util.AppHelper;
import app.util.WeChatHelper;
import xst.ubz.rqw.info.WxPayInfo;
import xst.ubz.rqw.info.WxResultBean;

/**
 * WeChat app pay. The result reaches the paying screen as a WxResultBean event (code 0 = paid):
 * from WXPayEntryActivity once WeChat answers, or at once, unpaid, when the order is missing,
 * WeChat is not installed or the request cannot be sent.
 */
public class WxPayHelper {
    private static final WxPayHelper INSTANCE = new WxPayHelper();

    /** app id of the last order, needed to read WeChat's answer */
    private String appId;

    public static WxPayHelper getInstance() {
        return INSTANCE;
    }

    public String getAppId() {
        return appId;
    }

    public void pay(Context context, WxPayInfo payInfo) {
        if (payInfo == null) {
            AppHelper.showToast("支付信息有误");
            EventBus.getDefault().post(new WxResultBean(BaseResp.ErrCode.ERR_COMM));
            return;
        }
        if (!WeChatHelper.getInstance().isWxInstalled(context)) {
            AppHelper.showToast("您还未安装微信客户端");
            EventBus.getDefault().post(new WxResultBean(BaseResp.ErrCode.ERR_UNSUPPORT));
            return;
        }
        appId = payInfo.getAppid();
        IWXAPI api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId);
        api.registerApp(appId);
        PayReq req = new PayReq();
        req.appId = payInfo.getAppid();
        req.partnerId = payInfo.getPartnerid();
        req.prepayId = payInfo.getPrepayid();
        req.nonceStr = payInfo.getNoncestr();
        req.timeStamp = payInfo.getTimestamp();
        req.packageValue = payInfo.getPackageValue();
        req.sign = payInfo.getSign();
        if (!api.sendReq(req)) {
            EventBus.getDefault().post(new WxResultBean(BaseResp.ErrCode.ERR_SENT_FAILED));
        }
    }
}
