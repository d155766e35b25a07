/*
 * Fetches the menu list with a fixed page type and passes it to the TaskPresenter given to the
 * constructor. The request is signed with a fresh nonce, runs on the io scheduler and reports back
 * on the Android main thread. Every outcome first hides the loading indicator.
 */
package app.model.task;

import java.util.HashMap;
import java.util.Map;

import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplateList;
import xst.ubz.rqw.base.ValueHolder;
import xst.ubz.rqw.info.MenuInfo;
import app.presenter.TaskPresenter;
import app.util.AppHelper;

public class MenuModel extends ValueHolder<TaskPresenter> {
    public MenuModel(TaskPresenter value) {
        super(value);
    }
    public void loadMenu() {
        // Raw map holding the single request parameter. The same map object goes to both
        // signParams and getMenu, so the signature covers exactly what is sent.
        Map params = new HashMap<>();
        params.put("pageType","2");
        String nonce = AppHelper.buildNonce();
        String signV2 = AppHelper.signParams(params, ApiUrl.MENU_LIST,nonce);
        ApiBase.getHttpService().getMenu(signV2,nonce,params)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplateList<MenuInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        value.hideLoading();
                        value.showMessage(e.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        value.hideLoading();
                    }


                    @Override
                    public void onNext(ResponseTemplateList<MenuInfo> responseTemplate) {
                        value.hideLoading();
                        // Only a null envelope is filtered out; null data inside a present
                        // envelope still reaches showTaskData.
                        if (responseTemplate!=null){
                            value.showTaskData(responseTemplate.getData());
                        }
                    }
                });
    }
}
