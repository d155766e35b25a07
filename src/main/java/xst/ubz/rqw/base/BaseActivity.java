package xst.ubz.rqw.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.util.AppHelper;

/**
 * Base of every screen: sets the layout from getContentViewId, binds the ButterKnife views, then
 * hands over to initAllMembersView. Requests kept in disposables are dropped in onDestroy.
 */
public abstract class BaseActivity extends FragmentActivity {
    /** SharedPreferences file of the app's market/channel data. */
    public static final String MARKET_PREFERENCES_DATA = "market_preferences_data";

    /** setmImmersionBar bits: content goes under a transparent status bar, with no top inset. */
    public static final int BAR_FULLSCREEN = 0x01;
    /** setmImmersionBar bits: dark status bar icons (for a light bar). */
    public static final int BAR_DARK_FONT = 0x02;
    /** setmImmersionBar bits: transparent status bar over the title bar's own colour. */
    public static final int BAR_TRANSPARENT = 0x40;

    protected CompositeDisposable disposables = new CompositeDisposable();
    private Unbinder unbinder;
    protected Dialog loadDialog;

    public abstract int getContentViewId();

    protected abstract void initAllMembersView(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        unbinder = ButterKnife.bind(this);
        initAllMembersView(savedInstanceState);
        // Screens with @Subscribe methods get their events (WeChat results, login done, refreshes)
        if (hasSubscribers() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private boolean hasSubscribers() {
        for (java.lang.reflect.Method method : getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Status bar style, as flags: BAR_TRANSPARENT lets the title bar colour show through (else the
     * bar is white), BAR_FULLSCREEN also drops the top inset, BAR_DARK_FONT draws dark icons.
     * 1086 (0x43e) is the usual white bar with dark icons, 1088 (0x440) a coloured title bar with
     * light icons, 1090 (0x442) the same with dark icons, 1091 (0x443) full screen content.
     */
    public void setmImmersionBar(int flags) {
        Window window = getWindow();
        View decor = window.getDecorView();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int ui = decor.getSystemUiVisibility() & ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        boolean transparent = (flags & (BAR_TRANSPARENT | BAR_FULLSCREEN)) != 0;
        if (transparent) {
            window.setStatusBarColor(Color.TRANSPARENT);
            ui |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        } else {
            window.setStatusBarColor(Color.WHITE);
        }
        if ((flags & BAR_DARK_FONT) != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(ui);
        ViewGroup content = findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            View root = content.getChildAt(0);
            root.setFitsSystemWindows(transparent && (flags & BAR_FULLSCREEN) == 0);
            root.requestApplyInsets();
        }
    }

    public void showLoading() {
        if (isFinishing()) {
            return;
        }
        if (loadDialog == null) {
            loadDialog = createLoadingDialog(this);
        }
        if (!loadDialog.isShowing()) {
            loadDialog.show();
        }
    }

    public void dismiss() {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    public void showMessage(String message) {
        AppHelper.showToast(message);
    }

    @Override
    protected void onDestroy() {
        dismiss();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (disposables != null) {
            disposables.dispose();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    /** 加载中: a borderless spinner that the back key can close. */
    static Dialog createLoadingDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
