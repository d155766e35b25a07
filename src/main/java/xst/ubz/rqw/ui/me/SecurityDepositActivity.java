/*
 * Shows the security deposit balance from account data loaded by MyCenterPresenter, and offers a
 * recharge entry. The presenter is asked to load on every onResume and reports back through the
 * MyCenterView callbacks. Only setCenterInfo acts on the result; the other callbacks are empty.
 * The balance text and the bond icon both come from the account entry whose type code is 1001.
 */
package xst.ubz.rqw.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import xst.ubz.rqw.R;
import xst.ubz.rqw.base.BaseMVPActivity;
import xst.ubz.rqw.change.presenter.MyCenterPresenter;
import xst.ubz.rqw.change.view.MyCenterView;
import xst.ubz.rqw.info.BusinessInfo;
import xst.ubz.rqw.info.MenuInfo;
import xst.ubz.rqw.info.me.AccoutDetailItemInfo;
import xst.ubz.rqw.info.me.MyCenterInfo;
import xst.ubz.rqw.info.me.Store;
import app.util.MoneyFormat;

public class SecurityDepositActivity extends BaseMVPActivity<MyCenterView, MyCenterPresenter> implements MyCenterView {
    @BindView(R.id.iv_left_btn)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.iv_bond)
    ImageView ivBond;

    @Override
    public int getContentViewId() {
        return R.layout.activity_security_deposit;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(0x43e);
        ivLeft.setImageResource(R.mipmap.icon_back_one);
        tvTitle.setText("保证金");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initAllMembersView refreshes the balance each time the
        // screen comes back to the front, for example after the recharge screen closes.
        initData();
    }

    private void initData() {
        // Loading is skipped when no presenter is attached.
        if (getPresenter() != null) {
            getPresenter().loadMyCenter();
        }

    }

    @NonNull
    @Override
    public MyCenterPresenter createPresenter() {
        return new MyCenterPresenter(this);
    }

    /**
     * Left empty because this screen has no refresh state or unread marker to update.
     */
    @Override
    public void setRefresh(int tagStatus) {
    }

    @Override
    public void setUnRead(boolean status) {
    }

    @Override
    public void setCenterInfo(MyCenterInfo info) {
        // A null info or an empty detail list leaves the previous balance text and icon untouched.
        if (info != null && info.getAccoutDetailList() != null && info.getAccoutDetailList().size() > 0)
            for (int i = 0; i < info.getAccoutDetailList().size(); i++) {
                AccoutDetailItemInfo infoItem = info.getAccoutDetailList().get(i);
                // Only entries with type code 1001 are used. If several entries match, the last
                // one in the list sets the final values.
                switch (infoItem.getTypeCode()) {
                    case "1001":
                        // The icon shows only for a positive balance; a zero or negative balance
                        // hides it.
                        if (infoItem.getBalance() > 0)
                            ivBond.setVisibility(View.VISIBLE);
                        else
                            ivBond.setVisibility(View.GONE);
                        tvBalance.setText(MoneyFormat.longCentsToYuan(infoItem.getBalance()));
                }

            }
    }

    public void setHeadLine(String headLine) {

    }

    @Override
    public void setBannerList(List<MenuInfo> menuInfoList) {

    }

    public void showStoreData(Store data) {

    }

    public void setBusinessInfo(BusinessInfo info) {

    }

    @OnClick({R.id.rl_left, R.id.cl_recharge})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                finish();
                break;
            case R.id.cl_recharge:
                Intent intent = new Intent(this, AccountRechargeActivity.class);
                // Passes type 1 to the recharge screen for this entry point.
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
        }
    }
}
