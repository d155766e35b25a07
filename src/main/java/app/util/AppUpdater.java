/*
 * Asks the server for the latest version and offers an upgrade dialog. "Update now" either opens a
 * phone-brand app market or downloads the APK once storage permission is granted. checkUpdate
 * sends a signed appVersion request and reports the server's version to UpdateCallback. It then
 * shows UpgradeDialog if the version number is above 20 and either isUpdate is set or the number
 * differs from the one the user chose to skip. Otherwise the TriggerCallback runs. The
 * upgradeDialog and upgradeUrl fields are shared by the dialog listener, the market fallback and
 * the download.
 */
package app.util;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.info.VersionControl;
import xst.ubz.rqw.widget.ApkDownloadTask;
import xst.ubz.rqw.widget.dialog.UpgradeDialog;

import app.callback.TriggerCallback;

public class AppUpdater {
    /**
     * Holds the dialog built by the latest showUpgradeDialog; the market fallback shows it again
     * and the download uses its progress view.
     */
    UpgradeDialog upgradeDialog;
    /**
     * Saved by upgradeViaMarket so that openMarket can still start a download if no market app
     * handles the intent.
     */
    private String upgradeUrl;


    /**
     * A resultFlag of 0, or neither brand nor channel being a listed brand, goes straight to the
     * permission-then-download path. The market package, however, is picked from the channel only:
     * brand "xiaomi" with channel "other" reaches openMarket with an empty package name.
     */
    private void upgradeViaMarket(int resultFlag, FragmentActivity activity, String url) {

        String mark = Build.BRAND;
        String channel = AppHelper.getChannel();

        if(!TextUtils.isEmpty(mark)){
            mark = mark.toLowerCase();
        }
        channel = channel.toLowerCase();

        boolean contains = isSupportedBrand(mark) || isSupportedBrand(channel);

        if (resultFlag == 0 || !contains) {
            checkStoragePermission(activity, url, upgradeDialog);
        } else {
            String packageName;
            switch (channel) {
                case "huawei":
                case "honor":
                    packageName = "com.huawei.appmarket";
                    break;
                case "xiaomi":
                    packageName = "com.xiaomi.market";
                    break;
                case "oppo":
                    packageName = "com.oppo.market";
                    break;
                case "vivo":
                    packageName = "com.bbk.appstore";
                    break;
                default:
                    packageName = "";
            }
            if (upgradeDialog != null) {
                upgradeDialog.dismiss();
            }
            // Stored before openMarket runs because its fallback reads this field, not a
            // parameter.
            upgradeUrl = url;
            openMarket(activity, packageName);
        }
    }



    private void openMarket(Context context, String packageName) {
        if (AppHelper.isPackageInstalled(context, packageName)) {
            Uri uri = Uri.parse("market://details?id=" + "xst.ubz.rqw");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                intent.setPackage(packageName);
                context.startActivity(intent);
            } catch (ActivityNotFoundException anfe) {
                // 没找到应用
            }
        } else {
            Uri uri = Uri.parse("market://details?id=" + "xst.ubz.rqw");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException anfe) {
                // 没找到应用
                if (upgradeDialog != null && context instanceof FragmentActivity) {
                    if (!upgradeDialog.isShowing()) {
                        upgradeDialog.show();
                    }
                    checkStoragePermission((FragmentActivity) context, upgradeUrl, upgradeDialog);
                }
            }
        }
    }

    // 判断品牌集合
    private boolean isSupportedBrand(String mark) {
        // Matches exact lowercase names only; upgradeViaMarket lowercases the brand and channel
        // before calling.
        return "vivo".equals(mark) ||
                "huawei".equals(mark) ||
                "xiaomi".equals(mark) ||
                "oppo".equals(mark) ||
                "honor".equals(mark);
    }


    /**
     * Download progress is drawn into the dialog's progress view, and the dialog is closed when
     * the task finishes. An IllegalArgumentException from dismiss is printed rather than thrown.
     */
    private void downloadApk(FragmentActivity activity, String url, UpgradeDialog upgradeDialog) {
        ApkDownloadTask downloadTask = new ApkDownloadTask(activity, upgradeDialog.getProgressView());
        downloadTask.setOnFinishListener(new ApkDownloadTask.OnFinishListener() {
            @Override
            public void onFinish() {
                try {
                    if (upgradeDialog != null && upgradeDialog.isShowing()) {
                        upgradeDialog.dismiss();
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        });
        downloadTask.execute(url);
    }

    /**
     * RxPermissions emits true only when both storage permissions are granted; only then does the
     * download start, and otherwise a toast asks the user to grant them in settings.
     */
    public void checkStoragePermission(FragmentActivity activity, String url, UpgradeDialog upgradeDialog) {
        RxPermissions rxPermissions2 = new RxPermissions(activity);
        rxPermissions2.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {
                if (aBoolean) {
                    downloadApk(activity, url, upgradeDialog);
                } else {
                    AppHelper.showToast("您没有授权该权限，请在设置中打开授权");
                }
            }
        });
    }

    /**
     * The network call runs on the computation scheduler and results come back on the main thread,
     * so the dialog work in onNext happens on the UI thread. isUpdate shows the dialog even for a
     * version the user skipped.
     */
    public void checkUpdate(final FragmentActivity activity, UpdateCallback updateCallback, boolean isUpdate) {
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(null, ApiUrl.SYS_APPVERSION, nonce);
        ApiBase.getHttpService().appVersion(sign, nonce)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .subscribe(new MySubscriber<ResponseTemplate<VersionControl>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        // Both error paths only report fail; no dialog is shown and the
                        // TriggerCallback does not run.
                        if (updateCallback != null) updateCallback.fail();
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        if (updateCallback != null) updateCallback.fail();
                    }

                    @Override
                    public void onNext(ResponseTemplate<VersionControl> value) {
                        if (updateCallback != null) {
                            if(value.getData() != null){
                                updateCallback.success(value.getData().getNumVersion());
                            }else {
                                // A response without data reports version 0 and, because info is
                                // null below, goes on to the TriggerCallback.
                                updateCallback.success(0);
                            }
                        }
                        VersionControl info = value.getData();
                        // Example: the server's numVersion is 25 and the saved versionCode is also
                        // 25. With isUpdate false the dialog is skipped and the callback runs;
                        // with isUpdate true the dialog is shown.
                        if (info != null && 20 < info.getNumVersion()
                                && (isUpdate || AppHelper.getIntPref("versionCode", 0) != info.getNumVersion())) {
                            if (info.getForceUpdate() == 1) {
                                // value.cg becomes the flag that upgradeViaMarket checks, where 0
                                // means a direct APK download.
                                showUpgradeDialog(activity, info.getRemarker(), info.getUrl(), true, null, info.getVersion(), value.cg);
                            } else {
                                showUpgradeDialog(activity, info.getRemarker(), info.getUrl(), false, info.getNumVersion(), info.getVersion(), value.cg);
                            }
                        } else if (callback != null) {
                            callback.execute();
                        }
                    }
                });
    }

    /**
     * Set through setCallback; checkUpdate runs it when there is nothing to upgrade.
     */
    TriggerCallback callback;

    public void setCallback(TriggerCallback callback) {
        this.callback = callback;
    }

    /**
     * Returns early while a dialog is showing, so repeated checks do not stack dialogs. The new
     * dialog is shown only if the activity is still alive, but it is stored either way.
     */
    public void showUpgradeDialog(FragmentActivity activity, String remark, String url, boolean isForce, Integer numVersion, String name, int flag) {
        if (upgradeDialog != null && upgradeDialog.isShowing()) return;

        upgradeDialog = new UpgradeDialog(activity, remark, isForce,
                "v" + name);
        upgradeDialog.setListener(new UpgradeDialog.ActionListener() {
            @Override
            public void onAction(int type) {
                switch (type) {
                    case 1:
                        //立即更新
                        upgradeViaMarket(flag, activity, url); // 更新
                        break;
                    case 2:
                        // Remembers the skipped version as the "versionCode" preference;
                        // checkUpdate then stays quiet for that same version unless isUpdate is
                        // passed.
                        if (numVersion != 0) {
                            AppHelper.saveIntPref("versionCode", numVersion);
                        }
                        upgradeDialog.dismiss();
                        break;
                }
            }
        });

        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            upgradeDialog.show();
        }

    }


    /**
     * fail is called on a server or network error; success gets the server's numVersion, or 0 when
     * the response has no data.
     */
    public interface UpdateCallback {
        public void fail();

        public void success(int versionCode);
    }
}
