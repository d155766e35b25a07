package xst.ubz.rqw.ui.me;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import xst.ubz.rqw.base.BaseActivity;

/**
 * Confirmation screen that SbMemberFragment opens after a successful payment. Its only action is
 * closing itself.
 */
public class RechargeSuccessActivity extends BaseActivity {
    @BindView(2131232329)
    TextView tvTitle;
    @BindView(2131231413)
    ImageView ivLeftBtn;

    @Override
    public int getContentViewId() {
        return 2131427811;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        tvTitle.setText("充值成功");
        ivLeftBtn.setImageResource(2131558419);
    }

    /**
     * The left title image doubles as the close button.
     */
    @OnClick({2131231413})
    public void toOnckick(View v) {
        switch (v.getId()) {
            case 2131231413:
                finish();
                break;
        }
    }
}
