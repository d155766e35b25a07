/*
 * Drives a user profile screen through a UserProfilePresenter held in value: blacklisting a user,
 * loading a task list, performing a follow operation and loading shop info. Every method signs its
 * parameter map with a fresh nonce and an endpoint path. It sends the request on the io scheduler
 * and receives the callbacks on the main thread. Each callback dismisses the dialog first.
 * addBlack and opInterest report errors through showMessage, while loadTasks and getShopInfo close
 * the dialog on error without a message.
 */
package app.model.personalCenter;

import java.util.Map;

import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.ValueHolder;
import xst.ubz.rqw.info.me.Store;
import xst.ubz.rqw.info.task.MyTaskInfo;
import app.presenter.UserProfilePresenter;
import app.util.AppHelper;

public class TaskModel extends ValueHolder<UserProfilePresenter> {

    public TaskModel(UserProfilePresenter v) {
        super(v);

    }

    /**
     * The response body is not read, so any reply reaching onNext calls showBlackSuccess.
     */
    public void addBlack(Map paramsMap) {
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(paramsMap, ApiUrl.TASK_BLACK_ADD, nonce);
        ApiBase.getHttpService().addBlack(sign, nonce, paramsMap)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        value.dismissDialog();
                        value.showMessage(throwable.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        value.dismissDialog();
                    }

                    @Override
                    public void onNext(ResponseTemplate s) {
                        value.dismissDialog();
                        value.showBlackSuccess();
                    }
                });
    }

    /**
     * Callers must pass 1 or 2, because only those values assign an observable before the shared
     * subscription below.
     */
    public void loadTasks(Map params, int pageType) {
        // A single nonce is built before the switch and used by whichever branch runs.
        String nonce = AppHelper.buildNonce();
        // pageType picks the task list: 1 = my tasks, 2 = task orders
        io.reactivex.Observable<ResponseTemplate<MyTaskInfo>> observable = null;
        // Both cases return the same MyTaskInfo response type, which lets one subscriber serve
        // them, but each case signs with its own path. For example, pageType 2 signs with
        // TASK_ORDER and calls taskApplyMySub.
        switch (pageType) {
            case 1:
                String sign1 = AppHelper.signParams(params, ApiUrl.MY_TASK, nonce);
                observable = ApiBase.getHttpService().myTask(sign1, nonce, params);
                break;
            case 2:
                String sign2 = AppHelper.signParams(params, ApiUrl.TASK_ORDER, nonce);
                observable = ApiBase.getHttpService().taskApplyMySub(sign2, nonce, params);
                break;
        }

        observable.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<MyTaskInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        // Errors here only close the dialog, and no message reaches the presenter.
                        value.dismissDialog();
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        value.dismissDialog();
                    }

                    @Override
                    public void onNext(ResponseTemplate<MyTaskInfo> myTaskInfo) {
                        value.dismissDialog();
                        // The data goes to showPublishTask whichever pageType produced it, so this
                        // call alone does not tell the presenter which list it received.
                        value.showPublishTask(myTaskInfo.getData());
                    }
                });
    }

    /**
     * Uses the same endpoint and signing as InterestModel.opInterest, but this presenter dismisses
     * a dialog instead of hiding loading. position comes back through showFollowSuccess.
     */
    public void opInterest(Map paramsMap, final int position) {
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(paramsMap, ApiUrl.USER_OPINTREST, nonce);
        ApiBase.getHttpService().opIntrest(sign, nonce, paramsMap)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        value.dismissDialog();
                        value.showMessage(throwable.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        value.dismissDialog();
                    }

                    @Override
                    public void onNext(ResponseTemplate s) {
                        value.dismissDialog();
                        value.showFollowSuccess(position);
                    }
                });
    }

    public void getShopInfo(Map paramsMap) {
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(paramsMap, ApiUrl.USER_SHOP, nonce);
        // postShopInfo receives the sign computed with the USER_SHOP path and the same nonce used
        // to compute it.
        ApiBase.getHttpService().postShopInfo(sign, nonce, paramsMap)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<Store>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        value.dismissDialog();
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        value.dismissDialog();
                    }

                    @Override
                    public void onNext(ResponseTemplate<Store> s) {
                        value.dismissDialog();
                        // The Store payload goes to showStore as received, and errors above close
                        // the dialog without a message.
                        value.showStore(s.getData());
                    }
                });
    }


}
