/*
 * Base RxJava observer for API calls: subclasses supply onNext and the typed onError. A raw error
 * is first checked against connectivity. With no network it shows a toast and calls the empty
 * onNetWorkError hook, and the typed onError is not called. Otherwise the error is converted by
 * ExceptionHandle and delegated. onComplete logs a tracking event.
 */
package xst.ubz.rqw.api;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import xst.ubz.rqw.MainApplication;
import app.util.AppHelper;
import app.util.EventTracker;
import app.util.NetworkUtils;

public abstract class MySubscriber<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public abstract void onNext(T t);

    @Override
    public void onComplete() {
        EventTracker.trackEvent("MySubscriber", "MySubscriber === onComplete");
    }

    @Override
    public void onError(final Throwable e) {
        if (!NetworkUtils.isNetworkAvailable(MainApplication.getAppContext())) {
            AppHelper.showToast("当前网络不可用，请检查网络情况");
            onNetWorkError();
        } else {
            onError(new ExceptionHandle().handleException(e));
        }
    }

    public abstract void onError(ExceptionHandle.ResponeThrowable e);

    public void onNetWorkError() {

    }
}
