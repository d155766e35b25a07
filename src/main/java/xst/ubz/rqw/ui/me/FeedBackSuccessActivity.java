/*
 * Result screen that shows a title, a message, and a success or failure icon, all taken from the
 * launching intent's extras. A confirm view closes it.
 */
package xst.ubz.rqw.ui.me;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import xst.ubz.rqw.R;
import xst.ubz.rqw.base.BaseActivity;

public class FeedBackSuccessActivity extends BaseActivity {

    @BindView(R.id.iv_left_btn)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_success_icon)
    ImageView tvSuccessIcon;
    @BindView(R.id.tv_success_text)
    TextView tvSuccessText;

    @Override
    public int getContentViewId() {
        return R.layout.activity_feedback_success;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        ivLeft.setImageResource(R.mipmap.xs_top_back_black);
        // The 'title' and 'reason' extras are shown exactly as passed; no fallback text is set
        // here.
        tvTitle.setText(getIntent().getStringExtra("title"));
        tvSuccessText.setText(getIntent().getStringExtra("reason"));

        // A missing 'type' extra reads as 0, so the success icon is the default. Any non-zero
        // value, such as 1, shows the failure icon.
        if (getIntent().getIntExtra("type", 0) == 0) {
            tvSuccessIcon.setImageResource(R.mipmap.xs_top_success);
        } else {
            tvSuccessIcon.setImageResource(R.mipmap.xs_top_icon_fail);
        }

    }

    @OnClick(R.id.tv_confirm)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                finish();
                break;
        }
    }
}
