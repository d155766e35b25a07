/*
 * Lets the user type an inviter's code and submit it. The save control checks that the field is
 * non-empty, puts the text in a map under "inviteCode", shows loading and hands the map to
 * InvitePresenter, which reports back through inviteSuccess. The title bar is filled in at setup,
 * and either the back icon or a successful bind closes the screen.
 */
package xst.ubz.rqw.ui.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.HashMap;

import xst.ubz.rqw.R;
import xst.ubz.rqw.base.BaseMVPActivity;
import app.presenter.InvitePresenter;
import app.view.InviteView;

public class InviteBindCodeActivity extends BaseMVPActivity<InviteView, InvitePresenter> implements InviteView {

    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;

    /**
     * Runs after the views are bound, so the header fields are usable here; it sets the back icon,
     * the title and a save label in the accent color on the right.
     */
    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        ivLeft.setImageResource(R.drawable.bg_return);
        tvTitle.setText("绑定邀请码");
        tvRight.setText("保存");
        tvRight.setTextColor(getResources().getColor(R.color.color_1A96FD));
    }

    @NonNull
    @Override
    public InvitePresenter createPresenter() {
        // The presenter gets this activity as its InviteView, so its success callback lands in
        // inviteSuccess.
        return new InvitePresenter(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_input_invite_bind_code;
    }

    @Override
    public void inviteSuccess() {
        // Shows a confirmation message and closes the screen once the presenter reports success.
        showMessage("邀请成功");
        finish();
    }

    /**
     * Both the back icon and the right-hand container route here; the generated binding class
     * attaches their listeners.
     */
    @OnClick({R.id.iv_left, R.id.ll_right})
    public void toClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.ll_right:
                String inviteCode = edCode.getText().toString();
                // An empty field shows a prompt and sends nothing; whitespace-only text counts as
                // non-empty and is sent as typed.
                if (TextUtils.isEmpty(inviteCode)) {
                    showMessage("请输入您的邀请人推广码");
                } else {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("inviteCode", inviteCode);
                    // The loading indicator is shown before the request is sent.
                    showLoading();
                    getPresenter().requestInvite(map);
                }
                break;
        }
    }
}
