/*
 * Shows a rules screen with a fixed title and, when the launching intent carries a non-empty
 * "rule" extra, puts that text in tvRule; tapping the back layout closes the screen.
 */
package xst.ubz.rqw.ui.task.bid;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import xst.ubz.rqw.R;
import xst.ubz.rqw.base.BaseActivity;

public class BidRuleActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_rule)
    TextView tvRule;

    @Override
    public int getContentViewId() {
        return R.layout.activity_bid_rule;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // The binding fills ivBack, tvTitle and tvRule before this method reads them.
        setmImmersionBar(1086);
        ivBack.setImageResource(R.mipmap.ico_back_ash);
        tvTitle.setText("竞价规则");
        String rule=getIntent().getStringExtra("rule");
        // A null or empty extra leaves tvRule with whatever its layout sets.
        if(!TextUtils.isEmpty(rule)) {
            tvRule.setText(rule);
        }
    }

    @OnClick({ R.id.layout_back})
    public void onclick(View view) {
        finish();
    }
}
