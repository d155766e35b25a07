/*
 * Unchecked exception for server-reported failures. The constructor sets mErrorCode; errorCode and
 * data are assigned separately, and ExceptionHandle reads both codes.
 */
package xst.ubz.rqw.api;

public class ApiException extends RuntimeException {

    public int mErrorCode;

    public ApiException(int mErrorCode, String message) {
        super(message);
        this.mErrorCode = mErrorCode;
    }

    public int errorCode;

    public Object data;


    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

}
