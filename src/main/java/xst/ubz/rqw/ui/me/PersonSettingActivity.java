/*
 * Shows and edits the signed-in account's profile: the nickname, the avatar, and the bound WeChat
 * and Alipay accounts, along with logout, account cancellation and signing out other devices. On
 * start it shows the alias and icon passed in the launching intent, then asks the presenter for
 * account details, which come back through setAccountDetail. A new avatar goes from the picture
 * selector through onActivityResult to an OSS upload. The upload callbacks post to mHandler, which
 * asks the presenter to save the URL, and updateInfoSuccess then records it in ico. Leaving with
 * the back key hands nickName and ico back to the caller through dealBack.
 */
package xst.ubz.rqw.ui.me;

import com.luck.picture.lib.config.PictureConfig;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.OSS;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.PictureSelector;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.BaseMVPActivity;
import app.view.AccountDetailUpdateView;
import app.presenter.AccountDetailPresenter;
import app.model.AccountUpdateEvent;
import app.util.AppHelper;
import app.util.Constants;
import app.util.ImageEngineProvider;
import app.util.ImageLoader2;
import app.util.MediaUtil;
import app.util.OssImageUploader;
import xst.ubz.rqw.info.Credentials;
import xst.ubz.rqw.info.ImageItem;
import xst.ubz.rqw.info.me.AccountDetailInfo;
import xst.ubz.rqw.info.me.AlipayAccountInfo;
import xst.ubz.rqw.info.me.CheckChangeInfo;
import xst.ubz.rqw.info.me.MyCenterInfo;
import xst.ubz.rqw.info.me.WxAccountInfo;
import xst.ubz.rqw.info.task.CheckPics;
import xst.ubz.rqw.ui.PhoneLoginActivity;
import xst.ubz.rqw.widget.CircleCropTransform;
import xst.ubz.rqw.widget.dialog.BottomDialog;
import xst.ubz.rqw.widget.dialog.NoticeDialog;

/**
 * The activity is its own view: the presenter built in createPresenter calls success,
 * updateInfoSuccess and setAccountDetail back on it.
 */
public class PersonSettingActivity extends BaseMVPActivity<AccountDetailUpdateView, AccountDetailPresenter>
        implements AccountDetailUpdateView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_left_btn)
    ImageView ivLeftBtn;
    @BindView(R.id.head_img)
    ImageView headImg;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_weixin)
    TextView tv_weixin;
    @BindView(R.id.ll_zfb)
    View ll_zfb;
    @BindView(R.id.tv_zfb_name)
    TextView tv_zfb_name;
    @BindView(R.id.tv_zfb_account)
    TextView tv_zfb_account;
    @BindView(R.id.tv_zfb_tip)
    TextView tv_zfb_tip;
    /**
     * Current nickname, seeded from the intent extra, replaced by the EditNickNameActivity result
     * and returned by dealBack.
     */
    String nickName;
    /**
     * Avatar URL shown at start and returned by dealBack; it takes the uploaded URL only after the
     * server confirms the update.
     */
    String ico;
    /**
     * URL of the last uploaded avatar, set in the upload callback before message 0 is posted and
     * sent to the server by mHandler.
     */
    private String imageUrl;
    /**
     * Set when an AccountUpdateEvent arrives, so the next onResume reloads account details once
     * and then clears it.
     */
    boolean isUpdate;

    /**
     * Upload batch for OSS; onActivityResult clears it before adding, so it holds only the newest
     * picked image.
     */
    private ArrayList<ImageItem> imageItems = new ArrayList<>();

    /**
     * Built with the no-argument constructor, so it uses the looper of the thread that creates the
     * activity. The upload callbacks post here so that the dialog and presenter calls run on that
     * thread. what 0 means the upload succeeded, what 1 means it failed, and other values are
     * ignored.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    dismiss();
                    // Sends the uploaded URL with the user id, tagged REQUEST_CODE_1023 so
                    // updateInfoSuccess can tell an avatar save from other updates.
                    if (getPresenter() != null) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("ico", imageUrl);
                        params.put("userId", AppHelper.getUserId() + "");
                        getPresenter().requestUpdateInfo(params, Constants.REQUEST_CODE_1023);
                    }
                    break;
                case 1:
                    dismiss();
                    showMessage("头像修改失败");
                    break;
            }
        }
    };

    @Override
    public int getContentViewId() {
        return R.layout.activity_person_setting;
    }

    /**
     * One handler serves all eight bound click targets, dispatched by view id.
     */
    @OnClick({R.id.iv_left_btn, R.id.edit_nick_name, R.id.cancel_account, R.id.change_avatar, R.id.logout, R.id.change_wechat, R.id.change_alipay, R.id.exit_other_devices})
    public void toOnclick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_btn:
                finish();
                break;
            case R.id.change_avatar:
                // Avatar and nickname edits go ahead only when AppHelper.requireLogin returns
                // true.
                if (AppHelper.requireLogin(this)) {
                    BottomDialog bottomDialog = new BottomDialog(this, new BottomDialog.BottomDialogItemListener() {
                        @Override
                        public void sureItem(int position) {
                            // Position 0 is the first item (album) and 1 the second (camera); any
                            // other position does nothing.
                            switch (position) {
                                case 0:
                                    selPhoto(false);
                                    break;
                                case 1:
                                    selPhoto(true);
                                    break;
                            }
                        }
                    });
                    bottomDialog.setFirstItemText("从相册中选择照片");
                    bottomDialog.setSecondItemText("拍照");
                    bottomDialog.setCancelItemText("取消");
                    bottomDialog.show();
                }
                break;
            case R.id.edit_nick_name:
                if (AppHelper.requireLogin(this)) {
                    Intent intent = new Intent(PersonSettingActivity.this, EditNickNameActivity.class);
                    intent.putExtra(Constants.NICK_NAME_KEY, nickName);
                    // The edited nickname comes back to onActivityResult under request code 1030.
                    startActivityForResult(intent, Constants.REQUEST_CODE_1030);
                }
                break;
            case R.id.cancel_account:
                NoticeDialog noticeDialog = new NoticeDialog(this, new NoticeDialog.ConfirmAction() {
                    @Override
                    public void confirmListener() {
                        // Cancellation runs only from the dialog's confirm action.
                        userCancel();
                    }
                }).setTitleId(R.string.notice).setMessageText("注销后该账号将无法登录，账号相关的数据将删除，确定注销该账户吗？");
                noticeDialog.setSureTextId(R.string.to_comfirm).setCancelTextId(R.string.cancal).setCancelable(false).show();
                break;
            case R.id.logout:
                NoticeDialog noticeDialog1 = new NoticeDialog(this, new NoticeDialog.ConfirmAction() {
                    @Override
                    public void confirmListener() {
                        if (getPresenter() != null) {
                            // On success the presenter calls back success(), which clears the
                            // stored login.
                            getPresenter().requestLogout();
                        }
                    }
                }).setTitleId(R.string.hint).setMessageText("确定要退出登录吗？");
                noticeDialog1.setSureTextId(R.string.to_comfirm).setCancelTextId(R.string.cancal).setCancelable(false).show();
                break;
            case R.id.change_wechat:
                // true asks about WeChat and false about Alipay; checkChange fetches the change
                // quota before any dialog appears.
                checkChange(true);
                break;
            case R.id.change_alipay:
                checkChange(false);
                break;
            case R.id.exit_other_devices:
                NoticeDialog noticeDialog2 = new NoticeDialog(this, new NoticeDialog.ConfirmAction() {
                    @Override
                    public void confirmListener() {
                        getPresenter().requestLogoutOthers();
                    }
                }).setTitleId(R.string.hint).setMessageText("确定退出其他登录设备吗？");
                noticeDialog2.setSureTextId(R.string.to_comfirm).setCancelTextId(R.string.cancal).setCancelable(false).show();
                break;
        }
    }

    /**
     * Requests the account details; the presenter delivers the result to setAccountDetail.
     */
    private void getAccountInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("accoutType", "1000");
        getPresenter().loadAccountDetail(params);
    }

    /**
     * Fills the header from nickName and ico, which may still be null when the intent carried no
     * MyCenterInfo.
     */
    private void initData() {
        tvNickName.setText(nickName);
        ImageLoader2.loadImageWithPlaceholder(this, ico, headImg);
    }

    /**
     * Both branches allow one image, compress it and force a 200 by 200 crop; the gallery branch
     * also uses a four-column grid and hides GIFs. The result returns to onActivityResult under
     * PictureConfig.CHOOSE_REQUEST.
     */
    private void selPhoto(boolean isCamera) {
        PictureSelector selector = PictureSelector.create(this);
        int themeId = PictureMimeType.ofImage();
        (isCamera
                ? selector.openCamera(themeId)
                        .imageEngine(ImageEngineProvider.getImageEngine())
                        .isCamera(isCamera)
                        .maxSelectNum(1)
                        .previewImage(true).isCompress(true).minimumCompressSize(100)
                        .isPreviewEggs(true)
                        .enableCrop(true)
                        .showCropFrame(true)
                        .showCropGrid(false)
                        .isDragFrame(true)
                        .cropWH(200, 200)
                : selector.openGallery(themeId)
                        .imageEngine(ImageEngineProvider.getImageEngine())
                        .isCamera(isCamera)
                        .maxSelectNum(1)
                        .imageSpanCount(4)
                        .isGif(false)
                        .previewImage(true).isCompress(true).minimumCompressSize(100)
                        .isPreviewEggs(true)
                        .enableCrop(true)
                        .cropWH(200, 200)
                        .showCropFrame(true)
                        .showCropGrid(false)
                        .isDragFrame(true))
                .setRequestedOrientation(1)
                .isAndroidQTransform(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Null info does nothing, and canChange 0 shows only a toast. Otherwise the text depends on
     * changeTimes: totalTimes 3 with changeTimes 0 gives the first wording, offering 3 changes,
     * while changeTimes 1 gives the second wording, noting one change already made. Alipay also
     * appends a warning that the old account will be locked.
     */
    private void showChangeDialog(CheckChangeInfo checkChangeInfo, boolean isWeChat) {
        if (checkChangeInfo == null) {
            return;
        }
        String str = !isWeChat ? "支付宝" : "微信";
        if (checkChangeInfo.getCanChange() == 0) {
            showMessage("你没有更换" + str + "的机会,请联系客服");
        } else {
            String msg = checkChangeInfo.getChangeTimes() == 0 ? "每年提供" + checkChangeInfo.getTotalTimes() + "次更换机会，更换" + str + ",请确认是否继续更换？" :
                    "每年提供" + checkChangeInfo.getTotalTimes() + "次更换机会，您已经更换过" + checkChangeInfo.getChangeTimes() + "次,请确认是否继续解绑？";
            if (!isWeChat) {
                msg = msg + "\n更改支付宝账号后，原支付宝账号不能再绑定其他账号，换绑后，原支付宝账号锁定，不能再绑定其他账号";
            }
            NoticeDialog noticeDialog = new NoticeDialog(this, new NoticeDialog.ConfirmAction() {
                @Override
                public void confirmListener() {
                    Intent intent = new Intent(PersonSettingActivity.this, PhoneLoginActivity.class);
                    // bindType 1 marks a WeChat rebind and 2 an Alipay rebind; the phone and order
                    // number from the check go along to PhoneLoginActivity.
                    intent.putExtra("bindType", isWeChat ? 1 : 2);
                    intent.putExtra("phone", checkChangeInfo.getMobile());
                    intent.putExtra("orderNo", checkChangeInfo.getOrderNo());
                    startActivity(intent);
                }
            }).setCancelTextId(R.string.cancal).setSureText("确定").hideTitle().setMessageText(msg);
            noticeDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the nickname edit result; data must be non-null because the nickname is read
        // from it.
        if (requestCode == 1030 && data != null && resultCode == RESULT_OK) {
            nickName = data.getStringExtra(Constants.NICK_NAME_KEY);
            tvNickName.setText(nickName);
        }
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // A null or empty selection leaves the avatar and the upload untouched.
            if (selectList != null && selectList.size() > 0) {
                String url = MediaUtil.getMediaPath(selectList.get(0));
                ImageItem imageItem = new ImageItem();
                imageItem.setPath(url);
                // Clearing first keeps earlier picks out of the upload.
                imageItems.clear();
                imageItems.add(imageItem);
                // Shows the local file at once, circle-cropped, before the upload finishes, and
                // falls back to the default header image if loading fails. The server keeps the
                // old avatar until mHandler's save request succeeds.
                RequestBuilder<Drawable> requestBuilder = com.bumptech.glide.Glide.with(PersonSettingActivity.this)
                        .load(url).transform(new CircleCropTransform(PersonSettingActivity.this), new CenterCrop())
                        .error(R.mipmap.default_header);

                requestBuilder.into(headImg);
                upLoadPic();
            }
        }
    }

    /**
     * Shows loading, obtains an OSS client and credentials, then uploads imageItems. If init
     * fails, this method shows a message and hides loading itself; upload results are posted to
     * mHandler, which hides loading. Only a non-empty result list posts success, taking the first
     * URL.
     */
    private void upLoadPic() {
        showLoading();
        OssImageUploader.initOss(this, new OssImageUploader.OssInitListener() {
            @Override
            public void initOssFail() {
                showMessage("图片配置获取失败");
                dismiss();
            }

            @Override
            public void initOssSuccess(OSS oss, Credentials credentials) {
                OssImageUploader.uploadImages(imageItems, oss, credentials, new OssImageUploader.ImageUploadListener() {
                    @Override
                    public void uploadFail() {
                        Message mess = new Message();
                        mess.what = 1;
                        // Reads the field once, because onDestroy sets it to null; a result
                        // arriving after destruction is dropped.
                        Handler handler = mHandler;
                        if (handler != null) {
                            handler.sendMessage(mess);
                        }
                    }

                    @Override
                    public void uploadSuccess(List<CheckPics> picList) {
                        if (picList != null && picList.size() > 0) {
                            imageUrl = picList.get(0).getUrl();
                            Message mess = new Message();
                            mess.what = 0;
                            Handler handler = mHandler;
                            if (handler != null) {
                                handler.sendMessage(mess);
                            }
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        tvTitle.setText("个人设置");
        ivLeftBtn.setImageResource(R.mipmap.back_icon_two);
        // The extra is optional; without it nickName and ico stay null.
        Serializable serializable = getIntent().getSerializableExtra(Constants.CENTER_INFO_KEY);
        if (serializable != null) {
            MyCenterInfo myCenterInfo = (MyCenterInfo) serializable;
            nickName = myCenterInfo.getAlias();
            ico = myCenterInfo.getIco();
        }
        // Shows the cached values first, then the server's account details fill in the
        // bound-account rows.
        initData();
        getAccountInfo();
    }

    @Override
    @NonNull
    public AccountDetailPresenter createPresenter() {
        return new AccountDetailPresenter(this);
    }

    /**
     * Called by the presenter after logout succeeds. It clears the stored login object, the token
     * and the task_save_new entry, resets the customer flag, and finishes with RESULT_OK but no
     * data.
     */
    @Override
    public void success() {
        showMessage("退出成功");
        AppHelper.saveObjectPref(PersonSettingActivity.this, null, "loginInfo");
        AppHelper.saveStringPref(Constants.TOKEN_KEY, "");
        AppHelper.saveStringPref("task_save_new", "");
        AppHelper.setCustomerFlag(false);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void updateInfoSuccess(int code) {
        showMessage("设置成功");
        // The new avatar is returned to the caller only once the server has saved it.
        if (code == Constants.REQUEST_CODE_1023) {
            ico = imageUrl;
        }

    }

    /**
     * The Alipay row becomes visible only when both the real name and the account number are
     * non-empty; otherwise it keeps its layout visibility. The WeChat alias is written whenever
     * the WeChat object exists.
     */
    @Override
    public void setAccountDetail(AccountDetailInfo accountDetailInfo) {
        if (accountDetailInfo != null) {
            AlipayAccountInfo alipayAccoutVO = accountDetailInfo.getAlipayAccoutVO();
            if (alipayAccoutVO != null) {
                String alipayNo = alipayAccoutVO.getAlipayNo();
                String truename = alipayAccoutVO.getTruename();
                if (!TextUtils.isEmpty(truename) && !TextUtils.isEmpty(alipayNo)) {
                    ll_zfb.setVisibility(View.VISIBLE);
                    // Parses the tip string as HTML so its markup renders.
                    tv_zfb_tip.setText(Html.fromHtml(getResources().getString(R.string.alipay_tip)));
                    tv_zfb_name.setText(truename);
                    tv_zfb_account.setText(alipayNo);
                }
            }
            WxAccountInfo wxAccoutVO = accountDetailInfo.getWxAccoutVO();
            if (wxAccoutVO != null) {
                tv_weixin.setText(wxAccoutVO.getAlias());
            }
        }
    }

    /**
     * Calls the cancel endpoint directly, signing an empty parameter set with a fresh nonce and
     * the endpoint URL. The request runs on an io thread and its results arrive on the main
     * thread. On success it clears the stored login, the token and task_save_new, then finishes
     * without setting a result.
     */
    public void userCancel() {
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(null, ApiUrl.USER_CANCLE, nonce);
        ApiBase.getHttpService()
                .userCancel(sign, nonce)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate>() {
            @Override
            public void onNext(ResponseTemplate responseTemplate) {
                showMessage("注销成功");
                AppHelper.saveObjectPref(PersonSettingActivity.this, null, "loginInfo");
                AppHelper.saveStringPref(Constants.TOKEN_KEY, "");
                AppHelper.saveStringPref("task_save_new", "");
                finish();
            }

            @Override
            public void onNetWorkError() {
                super.onNetWorkError();
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable setResult) {
                showMessage(setResult.message);
            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                // Adds the subscription to the inherited disposables collection when that
                // collection exists.
                super.onSubscribe(d);
                if (disposables != null) {
                    disposables.add(d);
                }
            }
        });
    }

    /**
     * Packs the current nickName and ico into a new MyCenterInfo as the RESULT_OK data, so the
     * caller can refresh its own display.
     */
    public void dealBack() {
        MyCenterInfo info = new MyCenterInfo();
        info.setAlias(nickName);
        info.setIco(ico);
        Intent intent = new Intent();
        intent.putExtra(Constants.CENTER_INFO_KEY, info);
        setResult(RESULT_OK, intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sets the result before super handles the back key, so it is in place when the activity
        // finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dealBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending upload messages and nulls the handler, so upload callbacks that arrive
        // later find it null and post nothing.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads once for any number of AccountUpdateEvents; clearing the flag first prevents
        // repeat reloads on later resumes.
        if (isUpdate) {
            isUpdate = false;
            getAccountInfo();
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void getEventBusData(AccountUpdateEvent event) {
        isUpdate = true;
    }

    /**
     * Picks the WeChat or Alipay check endpoint, each signed with its own URL and a fresh nonce,
     * and shows loading until a result arrives. Success passes the returned data to
     * showChangeDialog, and a network error only hides loading. Any other error shows the server
     * message in a dialog whose confirm action is empty.
     */
    public void checkChange(boolean isWeChat) {
        showLoading();
        io.reactivex.Observable<ResponseTemplate<CheckChangeInfo>> login;
        String nonce = AppHelper.buildNonce();
        if (isWeChat) {
            String sign = AppHelper.signParams(null, ApiUrl.USER_CHECK_CHANGE, nonce);
            login = ApiBase.getHttpService()
                    .checkChange(sign, nonce);
        } else {
            String sign = AppHelper.signParams(null, ApiUrl.USER_CHECK_ALIPAY, nonce);
            login = ApiBase.getHttpService()
                    .checkAlipay(sign, nonce);
        }

        login.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<CheckChangeInfo>>() {
            @Override
            public void onNext(ResponseTemplate<CheckChangeInfo> checkChangeInfoResponseTemplate) {
                dismiss();
                showChangeDialog(checkChangeInfoResponseTemplate.getData(), isWeChat);
            }

            @Override
            public void onNetWorkError() {
                super.onNetWorkError();
                dismiss();
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable setResult) {
                dismiss();
                NoticeDialog noticeDialog = new NoticeDialog(PersonSettingActivity.this, new NoticeDialog.ConfirmAction() {
                    @Override
                    public void confirmListener() {
                    }
                }).setTitleId(R.string.notice).setMessageText(setResult.message).setSureTextId(R.string.to_comfirm);
                noticeDialog.show();
            }
        });
    }
}
