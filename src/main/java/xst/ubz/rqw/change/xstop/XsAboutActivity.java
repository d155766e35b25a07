/*
 * Shows the app name with its installed version and opens the user agreement or privacy policy on
 * tap. Every other click on a registered view closes the screen.
 */
package xst.ubz.rqw.change.xstop;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.IntentNavigator;
import xst.ubz.rqw.R;
import xst.ubz.rqw.base.BaseActivity;

/**
 * 关于我们 of the cover mode (XsMeFragment): the app's name and version, with the user agreement and
 * the privacy policy.
 */
public class XsAboutActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int getContentViewId() {
        return R.layout.activity_xs_about;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        ((ImageView) findViewById(R.id.iv_left)).setImageResource(R.mipmap.ic_biz_return);
        ((TextView) findViewById(R.id.tv_title)).setText("关于我们");
        // If the package lookup fails, the version stays empty and the label reads the app name
        // followed by " v".
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.tv_version_name)).setText(getString(R.string.app_name) + " v" + version);
        // ll_left has no case of its own in onClick, so it reaches the finish branch.
        findViewById(R.id.ll_left).setOnClickListener(this);
        findViewById(R.id.tv_about).setOnClickListener(this);
        findViewById(R.id.tv_privacy_policy).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Dispatch is by the clicked view's id.
        if (id == R.id.tv_about) {
            IntentNavigator.openUserAgreement(this);
        } else if (id == R.id.tv_privacy_policy) {
            IntentNavigator.openPrivacyPolicy(this);
        } else {
            finish();
        }
    }
}
