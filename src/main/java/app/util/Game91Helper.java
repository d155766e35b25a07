/*
 * Fetches a game-entry configuration from the server, then either launches the game web screen or
 * reveals an entry view. The usual path starts at prepareRequest, which obtains an id through
 * DeviceUtil.requestDeviceId and builds the parameters. It calls requestGame91Info with
 * launch=true, whose response is handed to showGame91Entry. prepareRequest casts the context to
 * FragmentActivity, so the helper must be built with one.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import app.callback.ResultCallback;
import xst.ubz.rqw.info.GameBtnInfo;
import xst.ubz.rqw.ui.Game91Activity;

public class Game91Helper {

    /**
     * The non-launch branch makes this view visible. No method of this class assigns it, so it
     * stays null unless other code sets it.
     */
    RelativeLayout gameEntry;
    Context context;

    public Game91Helper(Context context) {
        this.context = context;
    }

    /*
     * 打开91游戏，或显示91游戏入口
     */
    public void showGame91Entry(boolean launch, GameBtnInfo gameBtnInfo) {

        // A null payload, such as a response without data, is ignored in both modes.
        if (gameBtnInfo == null) {
            return;
        }

        if (launch) {

            if (context != null) {
                Intent i = new Intent(context, Game91Activity.class);
                i.putExtra("web_intent_url", gameBtnInfo.getGameUrl());
                i.putExtra("title", "91游戏");
                i.putExtra(Constants.INTENT_TYPE_KEY, "game91");
                context.startActivity(i);
            }

        } else {

            // The entry is shown only when the server marks it opened with value 1. Other values
            // leave visibility as it is; this never hides the view.
            if (gameEntry != null && gameBtnInfo.getOpened() == 1) {
                gameEntry.setVisibility(View.VISIBLE);
            }

        }
    }

    public void requestGame91Info(final Map<String, Object> extraParams, final boolean launch) {

        final String nonce = AppHelper.buildNonce();
        // The sign covers the same params and nonce that are sent, bound to the SYS_MENU_91_GAME
        // path, so the map must not change after signing.
        final String sign = AppHelper.signParams(extraParams, ApiUrl.SYS_MENU_91_GAME, nonce);

        // Network work runs on the io scheduler and results arrive on the main thread, because
        // showGame91Entry touches views and starts activities. Errors are swallowed with no
        // feedback.
        ApiBase.getHttpService().get91Activity(sign, nonce, extraParams)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<GameBtnInfo>>() {

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {

                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }

                    @Override
                    public void onNext(ResponseTemplate<GameBtnInfo> responseTemplate) {
                        GameBtnInfo btnInfo = responseTemplate.getData();

                        showGame91Entry(launch, btnInfo);
                    }
                });
    }

    /*
      成功获取 oaid,  deviceId=""
     */
    public void prepareRequest() {

        DeviceUtil.requestDeviceId((FragmentActivity) context, new ResultCallback() {
            @Override
            public void onResult(boolean success, String result) {

                // An empty result sends no request at all. This covers the empty OAID on Android
                // 10+ and the failed permission request.
                if (!TextUtils.isEmpty(result)) {
                    String oaid = "";
                    String deviceId = "";

                    // success=true means the value is an OAID and false means a telephony device
                    // id, so exactly one of the two params is added.
                    if (success) {
                        oaid = result;

                    } else {
                        deviceId = result;
                    }

                    String osVersion = android.os.Build.VERSION.RELEASE;
                    String model = Build.MODEL;

                    Map<String, Object> params = new HashMap<>();
                    params.put("deviceType", 2);
                    params.put("ptCode", 91);
                    params.put("userId", AppHelper.getUserId());

                    params.put("sysVer", osVersion);
                    params.put("mobileModel", model);
                    params.put("version", 2);

                    if (!TextUtils.isEmpty(oaid)) {
                        params.put("oaid", oaid);
                    }

                    if (!TextUtils.isEmpty(deviceId)) {
                        params.put("deviceId", deviceId);
                    }

                    // Always launches the game screen rather than showing the entry.
                    requestGame91Info(params, true);
                }


            }
        });
    }
}
