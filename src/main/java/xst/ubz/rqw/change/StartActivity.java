/*
 * Splash screen that decides whether to show a privacy dialog first, then starts a shared startup
 * flow. That flow posts a delayed jump to the home screen and fires three signed network requests
 * in parallel, storing their results in static constants and preferences. The jump runs on its own
 * timer and does not wait for any request to finish. When the activity is destroyed, pending
 * handler callbacks are removed so the jump cannot fire afterwards.
 */
package xst.ubz.rqw.change;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import xst.ubz.rqw.MainApplication;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.BaseActivity;
import app.callback.TriggerCallback;
import xst.ubz.rqw.change.xstop.XsMainActivity;
import xst.ubz.rqw.info.StartConfigInfo;
import xst.ubz.rqw.info.SysConfigInfo;
import app.util.AppHelper;
import app.util.ConfigPrefs;
import app.util.Constants;
import app.util.DeviceUtil;
import app.util.PushInitializer;
import xst.ubz.rqw.widget.dialog.PrivateTipDialog;

public class StartActivity extends BaseActivity {

    @BindView(R.id.img_open)
    ImageView img_open;

    /**
     * Created in initAllMembersView and set to null in onDestroy, so code that posts to it checks
     * for null first.
     */
    private ActivityHandler handler;

    /**
     * Posted by startFlow with a 3000 ms delay and run on the main thread through the handler; it
     * navigates whether or not the requests have returned.
     */
    private final Runnable jumpRunnable = new Runnable() {
        @Override
        public void run() {
            openHomePage();
        }
    };

    // 获取服务器参数
    private void getStatus() {
        // Each request builds its own nonce and passes it with a signature computed from the
        // request parameters (none here), the endpoint constant and that same nonce.
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(null, ApiUrl.TASK_VIEW_STATUS, nonce);
        ApiBase.getHttpService().getStatus(sign, nonce)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new MySubscriber<ResponseTemplate<Integer>>() {
            // Errors are ignored, so Constants.TYPE_ONE keeps whatever value it already had and
            // navigation still goes ahead.
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
            }

            @Override
            public void onNetWorkError() {
                super.onNetWorkError();
            }

            @Override
            public void onNext(ResponseTemplate<Integer> response) {
                // Written on the main thread because of observeOn, so later main-thread readers
                // see the update.
                Constants.TYPE_ONE = response.getData();
            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                super.onSubscribe(d);
                // Registering the subscription in the inherited disposables container keeps it
                // tracked together with the activity.
                disposables.add(d);
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_start_loading;
    }

    // 获取服务器参数
    public void getSysConfig() {
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(null, ApiUrl.SYS_CONFIG, nonce);

        ApiBase.getHttpService().getSysConfig(sign, nonce)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new MySubscriber<ResponseTemplate<SysConfigInfo>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {

            }

            @Override
            public void onNetWorkError() {
                super.onNetWorkError();
            }

            @Override
            public void onNext(ResponseTemplate<SysConfigInfo> response) {
                // Overwrites the static config only on success; on any error the previous value
                // stays.
                Constants.sysConfig = response.getData();
            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                super.onSubscribe(d);
                if (disposables != null) {
                    disposables.add(d);
                }
            }
        });
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Created before either branch so startFlow always has a handler to post the delayed jump
        // on.
        handler = new ActivityHandler(this);

        // A stored value of 0, which is also the default when nothing is saved, shows the privacy
        // dialog first; any other value starts the flow at once.
        int isFirstOpen = AppHelper.getIntPref(Constants.IS_PRIVATE_KEY, 0);
        if (isFirstOpen == 0) {
            PrivateTipDialog openDialog = new PrivateTipDialog(this, new TriggerCallback() {
                @Override
                public void execute() {
                    // The flow and push setup start only from the dialog callback; if push setup
                    // throws ClassNotFoundException, the trace is printed and the flow, already
                    // started, continues.
                    startFlow();
                    try {
                        PushInitializer.startPushInit(MainApplication.getAppContext());
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
            // Showing a dialog on an activity that is already finishing would attach it to a
            // closing window, so it is skipped.
            if (!isFinishing()) {
                openDialog.show();
            }
        } else {
            startFlow();
        }
    }

    private void startFlow() {
        if (handler != null) {
            // The 3000 ms delay is how long the splash stays up; handler is null only after
            // onDestroy, and then no jump is scheduled.
            handler.postDelayed(jumpRunnable, 3000);
        }
        // The OAID fetch and the three requests below are asynchronous, so their order here does
        // not set the order in which they finish.
        DeviceUtil.fetchOaid(this);
        getStatus();
        getSysConfig();
        loadMobileAppConfig();
    }

    private void openHomePage() {
        Intent intent;
        // The flag alone decides which of the two home activities opens.
        if (AppHelper.isFlagEnabled()) {
            intent = new Intent(this, XsMainActivity.class);
        } else {
            intent = new Intent(this, MainActivity.class);
        }
        startActivity(intent);
        // Finishing the splash keeps it out of the back stack, so Back from the home screen does
        // not return here.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Passing null removes every pending callback and message, including jumpRunnable, so
            // openHomePage cannot run after destruction.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    // 获取启动页配置（接口失败不影响后续跳转）
    public void loadMobileAppConfig() {
        // An empty map is both signed and sent, so the signature and the request body cover the
        // same parameters.
        Map<String, String> map = new HashMap<>();
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(map, ApiUrl.SYS_MOBILE_APP, nonce);
        ApiBase.getHttpService().getByMobileApps(sign, nonce, map)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new MySubscriber<ResponseTemplate<StartConfigInfo>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // On error, applying null changes no preferences and leaves the start image hidden
                // or as it was; the comment above notes navigation is unaffected.
                applyStartConfig(null);
            }

            @Override
            public void onNetWorkError() {
                super.onNetWorkError();
            }

            @Override
            public void onNext(ResponseTemplate<StartConfigInfo> response) {
                applyStartConfig(response.getData());
            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                super.onSubscribe(d);
                if (disposables != null) {
                    disposables.add(d);
                }
            }
        });
    }

    private void applyStartConfig(StartConfigInfo config) {
        // Preference values are saved only when the server returned a config.
        if (config != null) {
            ConfigPrefs.setShowNp(config.getShowNp());
            ConfigPrefs.setOpenRecommend(config.getOpenRecommend());
        }
        if (img_open != null && config != null) {
            // The image view is shown and loaded only for a non-empty URL, and Glide.with(this) is
            // not called once the activity is finishing.
            if (!TextUtils.isEmpty(config.getStartImg()) && !isFinishing()) {
                img_open.setVisibility(View.VISIBLE);
                com.bumptech.glide.Glide.with(this).load(config.getStartImg()).into(img_open);
            }
        }
    }

    /**
     * Static nested class holding only a weak reference to the activity; handleMessage does
     * nothing, so the handler is used only for postDelayed.
     */
    private static class ActivityHandler extends Handler {
        WeakReference<Activity> activityRef;

        ActivityHandler(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
        }
    }
}
