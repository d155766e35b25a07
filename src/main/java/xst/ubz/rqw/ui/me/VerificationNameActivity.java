/*
 * Hosts two verification pages as tabs that take turns in one fragment container. showPage records
 * which tab is active, marks its tab view as selected and swaps in that page's fragment. Each
 * fragment is created on first use and reused afterwards. goBack reads the recorded tab: on the
 * basic page it finishes the activity, and on the senior page it only posts a VerificationClose
 * event.
 */
package xst.ubz.rqw.ui.me;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;

import xst.ubz.rqw.R;
import xst.ubz.rqw.base.BaseActivity;
import xst.ubz.rqw.info.VerificationClose;

/**
 * 认证中心: 实名认证 (name and ID number) and 高级认证 (the verification H5 page) as two tabs. The
 * "isReal" extra is the user's state: 0 opens 实名认证; otherwise it is done and 高级认证 opens.
 * Back on the 高级认证 page goes through VerificationClose, so the page can step back first.
 */
public class VerificationNameActivity extends BaseActivity {
    TextView tvSimple;
    TextView tvSenior;
    /**
     * isReal comes from the intent and is 0 when the extra is absent; any other value counts as
     * verified.
     */
    int isReal;
    private Fragment simpleFragment;
    private Fragment seniorFragment;
    /**
     * showingSenior is written only by showPage and read by goBack.
     */
    private boolean showingSenior;

    @Override
    public int getContentViewId() {
        return R.layout.activity_verification_name;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        isReal = getIntent().getIntExtra("isReal", 0);
        ((ImageView) findViewById(R.id.iv_left)).setImageResource(R.mipmap.back);
        ((TextView) findViewById(R.id.tv_title)).setText("认证中心");
        findViewById(R.id.ll_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        tvSimple = findViewById(R.id.tv_simple_name);
        tvSenior = findViewById(R.id.tv_senior_name);
        // A verified user sees the basic tab marked done, and tapping it shows a message instead
        // of switching, so the basic page cannot be reopened.
        if (isReal != 0) {
            tvSimple.setText("实名认证(已认证)");
        }
        tvSimple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isReal != 0) {
                    showMessage("您已完成实名认证");
                } else {
                    showPage(false);
                }
            }
        });
        tvSenior.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPage(true);
            }
        });
        // Opens on the senior page when isReal is non-zero (e.g. 1) and on the basic page when it
        // is 0.
        showPage(isReal != 0);
    }

    /**
     * Both fragment instances are cached in fields, so switching tabs repeatedly replaces the
     * container with the same two Fragment objects instead of building new ones.
     */
    private void showPage(boolean senior) {
        showingSenior = senior;
        tvSimple.setSelected(!senior);
        tvSenior.setSelected(senior);
        Fragment page;
        if (senior) {
            if (seniorFragment == null) {
                seniorFragment = new VerificationSeniorNameBaseFragment();
            }
            page = seniorFragment;
        } else {
            if (simpleFragment == null) {
                simpleFragment = new VerificationSimpleNameBaseFragment();
            }
            page = simpleFragment;
        }
        // commit schedules the transaction rather than running it at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, page).commit();
    }

    /**
     * On the senior page the activity is not finished here; it only posts VerificationClose on the
     * default EventBus, and whatever happens next is up to that event's subscribers.
     */
    private void goBack() {
        if (showingSenior) {
            EventBus.getDefault().post(new VerificationClose());
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            // Returning true consumes the back key, so the default handling does not finish the
            // activity behind goBack.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
