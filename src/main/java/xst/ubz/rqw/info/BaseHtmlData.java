package xst.ubz.rqw.info;

/**
 * Answer handed to the page through javascript:nativeThen(json). code stays 200 unless the
 * caller sets an error code such as 500.
 */
public class BaseHtmlData<T> {
    int code = 200;
    T data;

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }
}
