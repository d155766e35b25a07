/*
 * Sets up the process at start: MultiDex is installed in attachBaseContext, then onCreate stores
 * the application context and configures libraries. These are UMConfigure pre-init with app name
 * and channel, FileDownloader, the default refresh header and footer factories, Logger and the
 * NineGridView image loader. Push setup and the WebView data directory are handled only when a
 * stored preference equals 1. getAppContext returns null until onCreate has run.
 */
package xst.ubz.rqw;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import lib.common.util.Logger;

import com.liulishuo.filedownloader.FileDownloader;
import com.lzy.ninegrid.NineGridView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.List;

import xst.ubz.rqw.ui.CommonClassFooter;
import xst.ubz.rqw.ui.CommonClassHeader;
import xst.ubz.rqw.ui.promotion.NiceImageLoader;
import app.util.AppHelper;
import app.util.Constants;
import app.util.PushInitializer;

public class MainApplication extends MultiDexApplication {
    /**
     * Assigned in onCreate.
     */
    private static Context appContext;
    public static List<FragmentActivity> activities = new ArrayList<>();


    public static Context getAppContext() {
        return appContext;
    }


    //多dex分包方法
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing here loads secondary dex files before onCreate and any class in them is used.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        //预初始化
        UMConfigure.setLogEnabled(false);
        UMConfigure.preInit(this, getResources().getString(R.string.appname), AppHelper.getChannel());
        FileDownloader.setup(this);
        initRefreshLayouts();
        Logger.init(this);
        NineGridView.setImageLoader(new NiceImageLoader());

        // The preference defaults to 0; only the value 1 enables the block.
        if (AppHelper.getIntPref(Constants.IS_PRIVATE_KEY, 0) == 1) {
            try {
                // keeps the ClassNotFoundException handler below reachable
                if (false) {
                    throw (ClassNotFoundException) null;
                }
                PushInitializer.startPushInit(this);
                // Runs after push init, so an unchecked exception from push init skips it.
                initWebViewDataDirectory();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Finds this process's name by matching its pid in the running-process list. Returns null for
     * a null context, a missing manager, an empty list, or no match.
     */
    private String getCurrentProcessName(Context applicationContext) {
        if (applicationContext == null) {
            return null;
        }

        ActivityManager manager = (ActivityManager) applicationContext.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null && manager.getRunningAppProcesses().size() > 0) {
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == android.os.Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    /**
     * Static factories: every SmartRefreshLayout without its own header or footer gets
     * CommonClassHeader and CommonClassFooter.
     */
    private static void initRefreshLayouts() {
        //设置统一的下拉刷新样式
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                return new CommonClassHeader(context);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new CommonClassFooter(context);
            }
        });
    }

    private void initWebViewDataDirectory() {
        // On API 28 and above, WebView needs a separate data directory suffix in each extra
        // process; the main process, whose name equals the package name, keeps the default.
        if (Build.VERSION.SDK_INT >= 28) {
            String processName = getCurrentProcessName(this);
            if (!getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }
}
