/*
 * Shows the signed-in user's avatar, name and balance on a profile page and routes its menu taps
 * to other screens. lazyLoad runs from onResume but acts only once the base fragment reports both
 * prepared and visible. For a signed-in user it calls getCenterInfo, which fetches profile data on
 * an io thread and hands it to setCenterInfo on the main thread; a signed-out user gets
 * placeholder values from setConfig. Most menu entries first pass through AppHelper.requireLogin,
 * and its boolean result decides whether navigation happens.
 */
package xst.ubz.rqw.change.xstop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.LazyBaseFragment;
import xst.ubz.rqw.info.me.AccoutDetailItemInfo;
import xst.ubz.rqw.info.me.MyCenterInfo;
import xst.ubz.rqw.ui.me.AlipayWithDrawActivity;
import app.util.AppHelper;
import app.util.Constants;
import app.util.MoneyFormat;
import xst.ubz.rqw.widget.CircleCropTransform;
import xst.ubz.rqw.R;

public class XsMeFragment extends LazyBaseFragment {
  @BindView(R.id.img_user_header)
  ImageView img_user_header;

  @BindView(R.id.tv_user_name)
  TextView tvUserName;

  @BindView(R.id.tv_money)
  TextView tv_money;

  @Override
  public int getContentViewId() {
    return R.layout.city_me_fragment;
  }

  @Override
  protected void initAllMembersView(Bundle savedInstanceState) {
    // Marks the views as bound so that lazyLoad may touch them; before this runs, lazyLoad does
    // nothing.
    isPrepared = true;
  }

  @Override
  protected void lazyLoad() {
    if (isPrepared && isVisible) {
      if (AppHelper.isLoggedIn()) {
        getCenterInfo();
      } else {
        setConfig();
      }
    }
  }

  private void setConfig() {
    // Resets all three views, so after sign-out the page no longer shows values from the previous
    // account.
    tv_money.setText("0");
    tvUserName.setText("立即登录");
    img_user_header.setImageResource(R.drawable.avatar_silhouette);
  }

  @OnClick(
      {
          R.id.tv_user_name,
          R.id.img_user_header,
          R.id.ll_msg,
          R.id.ll_withdraw,
          R.id.ll_about,
          R.id.ll_system_set,
          R.id.ll_contact,
          R.id.ll_public_tip
      })
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_user_name:
      case R.id.img_user_header:
        // The returned flag is not used here: these two taps never navigate anywhere else, whether
        // or not the user is signed in.
        AppHelper.requireLogin(getActivity());
        break;
      case R.id.ll_msg:
        if (AppHelper.requireLogin(getActivity())) {
          startActivity(new Intent(getActivity(), XsMsgActivity.class));
        }
        break;
      case R.id.ll_withdraw:
        if (AppHelper.requireLogin(getActivity())) {
          dealWithDrawType(1);
        }
        break;
      case R.id.ll_contact:
        // The contact and about pages open without a login check, unlike the other entries.
        startActivity(new Intent(getActivity(), XsContactActivity.class));
        break;
      case R.id.ll_about:
        startActivity(new Intent(getActivity(), XsAboutActivity.class));
        break;
      case R.id.ll_system_set:
        if (AppHelper.requireLogin(getActivity())) {
          startActivity(new Intent(getActivity(), XsSystemSetActivity.class));
        }
        break;
      case R.id.ll_public_tip:
        if (AppHelper.requireLogin(getActivity())) {
          startActivity(new Intent(getActivity(), XsPublicTipActivity.class));
        }
        break;

      default:
        break;
    }
  }

  public void dealWithDrawType(int type){
    if (AppHelper.requireLogin(getActivity())){
      Intent intent = new Intent(getActivity(), AlipayWithDrawActivity.class);
      // The withdrawal method constant is sent along with the caller's type; the menu tap always
      // passes 1.
      intent.putExtra(Constants.WITHDRAWAL_METHOD_KEY, Constants.STATUS_ONE);
      intent.putExtra("type", type);
      startActivity(intent);
    }
  }

  public void getCenterInfo(){
    String nonce = AppHelper.buildNonce();
    // The signature is built from the endpoint path and this nonce with null parameters, and the
    // same nonce value is passed alongside sign to getMyCenter.
    String sign = AppHelper.signParams(null, ApiUrl.USER_MY_CENTER, nonce);

    ApiBase.getHttpService()
        .getMyCenter(sign,nonce)
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(new MySubscriber<ResponseTemplate<MyCenterInfo>>() {
          @Override
          public void onError(ExceptionHandle.ResponeThrowable e) {
          }

          @Override
          public void onNetWorkError() {
            super.onNetWorkError();
          }

          @Override
          public void onSubscribe(Disposable d) {
            // Disposed with the fragment, so an answer arriving after it is gone is dropped.
            disposables.add(d);
          }

          @Override
          public void onNext(ResponseTemplate<MyCenterInfo> infoResponseTemplate) {
            // getData may return null; setCenterInfo returns early in that case.
            setCenterInfo(infoResponseTemplate.getData());
          }
        });
  }

  public void setCenterInfo(MyCenterInfo myCenterInfo){
    if (myCenterInfo == null){
      return;
    }
    List<AccoutDetailItemInfo> list = myCenterInfo.getAccoutDetailList();
    // Only an entry with type code 1000 sets the balance, and other codes are ignored. If several
    // entries carry 1000, the last one wins; with none, tv_money keeps its earlier text.
    if (list != null && list.size() > 0){
      for (int i = 0; i < list.size(); i++){
        AccoutDetailItemInfo accoutDetailItemInfo = list.get(i);
        switch (accoutDetailItemInfo.getTypeCode()){
          case "1000":
            tv_money.setText(MoneyFormat.boxedCentsToYuan(accoutDetailItemInfo.getBalance()));
            break;
        }
      }
    }

    // round avatar with a placeholder image
    ((RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(getActivity()).load(myCenterInfo.getIco())
        .transform(new CircleCropTransform(getActivity()), new CenterCrop()))
        .error(R.drawable.avatar_silhouette)).into(img_user_header);

    tvUserName.setText(myCenterInfo.getAlias());

  }

  @Override
  public void onResume() {
    super.onResume();
    // Runs lazyLoad again each time the fragment resumes, so coming back from login or withdrawal
    // refreshes the shown data.
    lazyLoad();

  }
}
