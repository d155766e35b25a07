/*
 * Mediates between AccountDetailUpdateView and AccountDetailModel: each request method shows the
 * loading indicator and asks the model for account details, an info update or a logout. The model
 * then reports back through the show methods, which forward to the view. The view is set before
 * the model is built, and the model receives this presenter as its callback target. detachView
 * clears only the view, so the model stays and its later callbacks still arrive here.
 */
package app.presenter;

import java.util.Map;

import xst.ubz.rqw.base.Presenter;
import xst.ubz.rqw.info.me.AccountDetailInfo;
import app.model.personalCenter.AccountDetailModel;
import app.view.AccountDetailUpdateView;

/**
 * Passes AccountDetailModel results to the view; every view call below is skipped once the view has
 * been detached.
 */
public class AccountDetailPresenter implements Presenter<AccountDetailUpdateView> {
	AccountDetailModel accountModel;
	AccountDetailUpdateView view;

	public AccountDetailPresenter(AccountDetailUpdateView view) {
		setView(view);
		// The model keeps this presenter and calls back into the show methods, so the presenter
		// must exist before the model.
		accountModel = new AccountDetailModel(this);
	}

	@Override
	public void detachView() {
		// The model is kept, so a request already in flight still calls back after detach and is
		// dropped by the view checks.
		this.view = null;
	}

	public void setView(AccountDetailUpdateView view) {
		this.view = view;
	}

	public void dismissDialog() {
		if (view != null) {
			view.dismiss();
		}
	}

	public void requestUpdateInfo(Map params, int tag) {
		// Nothing is sent while detached, so the loading indicator is always shown before the
		// model starts a request.
		if (view != null && accountModel != null) {
			view.showLoading();
			accountModel.updateInfo(params, tag);
		}
	}

	public void loadAccountDetail(Map params) {
		if (accountModel != null) {
			if (view != null) {
				view.showLoading();
				accountModel.getAccountDetail(params);
			}
		}
	}

	public void requestLogout() {
		if (view != null && accountModel != null) {
			view.showLoading();
			accountModel.logout();
		}
	}

	public void requestLogoutOthers() {
		if (view != null && accountModel != null) {
			view.showLoading();
			accountModel.logoutOthers();
		}
	}

	public void showAccountDetail(AccountDetailInfo info) {
		if (view != null) {
			view.setAccountDetail(info);
		}
	}

	public void showMessage(String msg) {
		if (view != null) {
			view.showMessage(msg);
		}
	}

	public void showSuccess() {
		if (view != null) {
			view.success();
		}
	}

	public void showUpdateInfoSuccess(int tag) {
		if(view!=null){
			view.updateInfoSuccess(tag);
		}
	}
}
