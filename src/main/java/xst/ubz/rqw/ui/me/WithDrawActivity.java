/*
 * Offers three withdrawal sources and opens WithdrawalMethodActivity with the chosen one. Each
 * button passes a fixed int in the "type" extra: balance 1, income 2, margin 3. The ll_left bar
 * closes the screen.
 */
package xst.ubz.rqw.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import xst.ubz.rqw.R;
import xst.ubz.rqw.base.BaseActivity;
import app.util.AppHelper;

/**
 * 提现方式的界面
 */
public class WithDrawActivity extends BaseActivity {
    @BindView(R.id.iv_left_btn)
    ImageView ivLeftBtn;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public int getContentViewId() {
        return R.layout.activity_with_draw;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        tvTitle.setText("提现");
        ivLeftBtn.setImageResource(R.mipmap.icon_back_black);
    }

    /**
     * 选择提现方式
     * @param type 提现方式
     */
    public void dealWithDrawType(int type) {
        // Proceeds only when requireLogin returns true; otherwise this screen starts nothing.
        if (AppHelper.requireLogin(this)) {
            Intent intent = new Intent(this, WithdrawalMethodActivity.class);
            // The receiving screen reads the source under the key "type"; values other than 1 to 3
            // are never sent from here.
            intent.putExtra("type", type);
            startActivity(intent);
        }
    }

    @OnClick({R.id.ll_left, R.id.btn_withdraw_balance, R.id.btn_withdraw_income, R.id.btn_withdraw_margin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.btn_withdraw_balance:
                dealWithDrawType(1);
                break;
            case R.id.btn_withdraw_income:
                dealWithDrawType(2);
                break;
            case R.id.btn_withdraw_margin:
                dealWithDrawType(3);
                break;
            default:
                break;
        }
    }
}
