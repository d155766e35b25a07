/*
 * Screen for choosing the user's gender. The value from the intent selects one of two images, and
 * taps on the boy and girl areas change the local gender and the images. Save sends gender and
 * userId to AccountDetailPresenter with REQUEST_CODE_1021. On updateInfoSuccess the current gender
 * is returned under SEX_KEY with RESULT_OK and the screen closes.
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

import java.util.HashMap;
import java.util.Map;

import xst.ubz.rqw.R;
import xst.ubz.rqw.base.BaseMVPActivity;
import xst.ubz.rqw.info.me.AccountDetailInfo;
import app.presenter.AccountDetailPresenter;
import app.util.AppHelper;
import app.util.Constants;
import app.view.AccountDetailUpdateView;

public class EditSexActivity extends BaseMVPActivity<AccountDetailUpdateView, AccountDetailPresenter>
        implements AccountDetailUpdateView {

    /**
     * 0 stands for boy and 1 for girl, as set in toOnckick. It defaults to 0 when the intent has
     * no SEX_KEY.
     */
    private int gender;
    @BindView(R.id.iv_left_btn)
    ImageView ivLeftBtn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.img_girl)
    ImageView imgGirl;
    @BindView(R.id.img_boy)
    ImageView imgBoy;

    public EditSexActivity() {
        gender = 0;
    }

    @Override
    public int getContentViewId() {
        return R.layout.act_edit_sex;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        tvTitle.setText("选择性别");
        ivLeftBtn.setImageResource(R.mipmap.xs_top_back_black);
        tvRight.setText(R.string.common_save);
        tvRight.setTextColor(getResources().getColor(R.color.text_normal));
        gender = getIntent().getIntExtra(Constants.SEX_KEY, 0);
        dealSelImag();
    }

    @OnClick({R.id.iv_left_btn, R.id.tv_right, R.id.boy, R.id.girl})
    public void toOnckick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_btn:
                finish();
                break;
            case R.id.tv_right:
                // Save sends the gender currently selected, even when it equals the value passed
                // in.
                Map<String, Object> map = new HashMap<>();
                map.put("gender", gender);
                map.put("userId", AppHelper.getUserId());
                getPresenter().requestUpdateInfo(map, Constants.REQUEST_CODE_1021);
                break;
            case R.id.boy:
                gender = 0;
                dealSelImag();
                break;
            case R.id.girl:
                gender = 1;
                dealSelImag();
                break;
        }
    }

    /**
     * Keeps exactly one of the two images selected. Any value other than 0, not just 1, shows the
     * girl image as selected; an extra of 2, for example, marks the girl.
     */
    public void dealSelImag() {
        if (gender == 0) {
            imgGirl.setSelected(false);
            imgBoy.setSelected(true);
        } else {
            imgGirl.setSelected(true);
            imgBoy.setSelected(false);
        }
    }

    @Override
    public void success() {

    }

    @Override
    public void updateInfoSuccess(int requestCode) {
        showMessage("设置性别成功");

        // gender is read at callback time, so a tap on boy or girl between save and this callback
        // changes what is returned.
        Intent intent = new Intent();
        intent.putExtra(Constants.SEX_KEY, gender);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismiss() {

    }

    @Override
    public void setAccountDetail(AccountDetailInfo deatilInfo) {

    }

    @NonNull
    @Override
    public AccountDetailPresenter createPresenter() {
        return new AccountDetailPresenter(this);
    }
}
