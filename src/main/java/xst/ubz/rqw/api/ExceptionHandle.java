/*
 * Converts any request failure into a ResponeThrowable with a numeric code and a display message.
 * For ApiException the code is mErrorCode, ConnectException maps to 1002, a Retrofit HttpException
 * keeps its HTTP status, and everything else maps to 1002 with a generic retry text. A code of 400
 * on an ApiException clears the stored login and token. An errorCode of 410 posts an EventBus
 * event instead.
 */
package xst.ubz.rqw.api;

import java.net.ConnectException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;

import xst.ubz.rqw.MainApplication;
import app.model.IntStringHolder;
import app.util.AppHelper;
import app.util.Constants;

public class ExceptionHandle {

    public static final int NETWORD_ERROR = 1002;//网络错误
    public static final int HTTP_ERROR = 1003;//http

    /**
     * 解析异常封装
     */
    public ResponeThrowable handleException(Throwable e) {
        ResponeThrowable throwable;

        String msg = "";
        String stringMsg = "e.toString = "+e.toString();

        if (e instanceof ApiException) {
            ApiException resultExcept = (ApiException) e;
            throwable = new ResponeThrowable(e, resultExcept.mErrorCode);
            throwable.errorCode =resultExcept.errorCode;
            msg = throwable.message = e.getMessage();
            // Tests mErrorCode, copied into code. A 400 clears the stored login object and the
            // token pref and toasts the server message; the returned message is then empty.
            if(throwable.code == 400){
                throwable.message = "";
                AppHelper.saveObjectPref(MainApplication.getAppContext(),null, "loginInfo");
                AppHelper.saveStringPref(Constants.TOKEN_KEY, "");
                AppHelper.showToast(e.getMessage());
            }else if(throwable.errorCode == 410){
                throwable.message = "";
                EventBus.getDefault().post(new IntStringHolder(resultExcept.errorCode, msg));
            }
        } else if (e instanceof ConnectException) {//链接异常
            throwable = new ResponeThrowable(e, NETWORD_ERROR);
            msg = throwable.message = "连接失败";

        } else if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            throwable = new ResponeThrowable(e, httpException.code());
            // For example, status 500 gets the server-failure text, and 404 falls to the generic
            // retry text.
            switch (httpException.code()) {
                case 400://请求参数错误
                    msg = throwable.message = "操作失败，请重试";
                    break;
                case 500:
                    msg = throwable.message = "服务器连接失败，请重试";
                    break;
                default:
                    msg = throwable.message = "数据获取失败，请重试";
                    throwable.message = msg;
            }
        }else {
            throwable = new ResponeThrowable(e, NETWORD_ERROR);
            msg = throwable.message = "数据获取失败，请重试";
            return throwable;
        }

        return throwable;
    }

    /**
     * An inner non-static class, so it is created through an ExceptionHandle instance. Its public
     * message field is separate from getMessage(), which comes from the wrapped cause.
     */
    public class ResponeThrowable extends Exception {
        public int code;
        public String message;
        public int errorCode;
        public ResponeThrowable(Throwable throwable, int code) {
            super(throwable);
            this.code = code;
        }
    }

}
