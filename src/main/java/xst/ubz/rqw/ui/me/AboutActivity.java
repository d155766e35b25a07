/*
 * Shows the about screen with a back button, a title, a version label, links to the user
 * agreement, the privacy policy and a web page, and a manual update check. The generated binding
 * sends clicks from all six views to toClick, which dispatches on the view id.
 */
package xst.ubz.rqw.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import xst.ubz.rqw.CommonWebActivity;
import xst.ubz.rqw.R;
import xst.ubz.rqw.base.BaseActivity;
import app.util.AppUpdater;
import app.util.IntentNavigator;

public class AboutActivity extends BaseActivity {
  @BindView(R.id.iv_left)
  ImageView ivLeft;

  @BindView(R.id.tv_title)
  TextView tvTitle;

  @BindView(R.id.tv_version_name)
  TextView tvVersionName;

  private AppUpdater versionUtil;

  @BindView(R.id.tv_current_version)
  TextView tvCurrentVersion;

  @Override
  public int getContentViewId() {
    return R.layout.activity_about;
  }

  @Override
  protected void initAllMembersView(Bundle savedInstanceState) {
    setmImmersionBar(1086);
    ivLeft.setImageResource(R.drawable.black_back_ic);
    tvTitle.setText("关于我们");
    // Created once here and reused for every update check.
    versionUtil = new AppUpdater();
    tvVersionName.setText("v1.2.8");
  }

  @OnClick({R.id.iv_left, R.id.tv_about, R.id.tv_privacy_policy, R.id.tv_webpage, R.id.tv_check_update, R.id.tv_version_name})
  public void toClick(View view) {
    switch (view.getId()) {
      case R.id.iv_left:
        finish();
        break;
      case R.id.tv_about:
        IntentNavigator.openUserAgreement(this);
        break;
      case R.id.tv_privacy_policy:
        IntentNavigator.openPrivacyPolicy(this);
        break;
      case R.id.tv_webpage:
        Intent intent = new Intent(this, CommonWebActivity.class);
        intent.putExtra("web_intent_type", 502);
        startActivity(intent);
        break;
      case R.id.tv_check_update:
        // The loading shown here is dismissed in both callbacks before any message.
        showLoading();
        versionUtil.checkUpdate(AboutActivity.this, new AppUpdater.UpdateCallback() {
          @Override
          public void fail() {
            dismiss();
            showMessage("由于网络或者其他原因，版本检测失败，请稍后重试");
          }

          @Override
          public void success(int versionCode) {
            dismiss();
            // Only a reported versionCode of 20 or lower shows the up-to-date message. A higher
            // code just dismisses the loading, and nothing more happens here.
            if (versionCode <= 20) {
              showMessage("已是最新版本");
            }
          }
        }, true);
        break;
      // The version label is wired for clicks, but a tap on it does nothing.
      case R.id.tv_version_name:
        break;
    }
  }


}
