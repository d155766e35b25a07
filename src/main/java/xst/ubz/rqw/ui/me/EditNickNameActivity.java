/*
 * Screen where the user edits their nickname. It shows the value passed in through the intent,
 * checks the new text on save, and sends alias and userId to AccountDetailPresenter with
 * REQUEST_CODE_1020. When the view callback updateInfoSuccess arrives, the trimmed text goes back
 * under NICK_NAME_KEY in a RESULT_OK intent and the screen closes. The other
 * AccountDetailUpdateView callbacks do nothing here.
 */
package xst.ubz.rqw.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import xst.ubz.rqw.R;
import xst.ubz.rqw.base.BaseMVPActivity;
import xst.ubz.rqw.info.me.AccountDetailInfo;
import app.presenter.AccountDetailPresenter;
import app.util.AppHelper;
import app.util.Constants;
import app.view.AccountDetailUpdateView;

public class EditNickNameActivity extends BaseMVPActivity<AccountDetailUpdateView,AccountDetailPresenter> implements AccountDetailUpdateView {

    /**
     * Starts as an empty string and is then replaced by the intent extra, which is null when the
     * caller passes none.
     */
    String nickName;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.iv_left_btn)
    ImageView ivLeftBtn;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    public EditNickNameActivity() {
        nickName = "";
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_edit_nick_name;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);

        tvTitle.setText("设置昵称");
        ivLeftBtn.setImageResource(R.mipmap.xs_top_back_black);
        tvRight.setText(R.string.common_save);
        tvRight.setTextColor(getResources().getColor(R.color.text_normal));
        nickName = getIntent().getStringExtra(Constants.NICK_NAME_KEY);
        // TextUtils.isEmpty covers both null and an empty string, so with no extra the field stays
        // blank.
        if(!TextUtils.isEmpty(nickName)){
            etNickname.setText(nickName);
            try {
                // Puts the cursor at the end of the text but no further than offset 10; for
                // example, a 14-character name puts it at 10. An IndexOutOfBoundsException here is
                // printed and ignored, so the screen still opens.
                etNickname.setSelection(nickName.length() > 10 ? 10 : nickName.length());
            }catch (IndexOutOfBoundsException e){
                e.printStackTrace();
            }
        }
    }


    @OnClick({R.id.iv_left_btn, R.id.tv_right})
    public void toOnckick(View v) {
        String inputText = null;
        switch (v.getId()){
            case R.id.iv_left_btn:
                AppHelper.hideKeyboard(this,etNickname);
                finish();
                break;

            case R.id.tv_right:
                // Leading and trailing spaces are dropped, so input made only of spaces counts as
                // empty and is rejected.
                inputText = etNickname.getText().toString().trim();
                if(TextUtils.isEmpty(inputText)){
                    showMessage("请输入昵称");
                    return;
                }

                try {
                    // GB2312 stores a Chinese character in two bytes and an ASCII character in
                    // one. The limit of 10 bytes therefore allows five Chinese characters or ten
                    // letters; two Chinese characters plus three letters is 7 bytes and passes. If
                    // the charset is unavailable, the check is skipped and the text is sent
                    // anyway.
                    if(inputText.getBytes("gb2312").length > 10){
                        showMessage("请控制昵称输入5个汉字，10个字符以内");
                        return;
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                Map<String,Object> map = new HashMap<>();
                map.put("alias",inputText);
                map.put("userId", AppHelper.getUserId());
                getPresenter().requestUpdateInfo(map, Constants.REQUEST_CODE_1020);
                break;
        }
    }



    @Override
    public void success() {

    }

    @Override
    public void updateInfoSuccess(int requestCode) {
        showMessage("设置昵称成功");

        // The returned name is read from the field again here, trimmed the same way as on save,
        // rather than kept from the submit.
        String inputText = etNickname.getText().toString().trim();
        Intent intent = new Intent();
        intent.putExtra(Constants.NICK_NAME_KEY,inputText);
        setResult(RESULT_OK,intent);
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
