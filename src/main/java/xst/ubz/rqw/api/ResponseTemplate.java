package xst.ubz.rqw.api;

import xst.ubz.rqw.info.task.SignResultInfo;

/**
 * 返回自定义数据结构转换
 * <p>
 * 详细说明：自定义返回数据类此处对返回码，返回状态等进行封装
 */
public class ResponseTemplate<T> {

    /**
     * code
     */
    public int code = -9000;

    /**
     * 数据载体
     */
    public T data;

    /**
     * 操作描述
     */

    public String msg;

    /**
     * black and errorCode have getters but no setters in this class.
     */
    private int black;

    /**
     * Defaults to 1 and stays 1 when nothing sets it.
     */
    public int cg = 1;

    /**
     *
     * 错误码
     */
    private int errorCode;

    SignResultInfo signResult;



    public int getBlack() {
        return black;
    }

    public int getCg() {
        return cg;
    }

    /**
     * Returns -9000 when code was never set.
     */
    public int getCode() {
        return code;
    }



    /**
     * @return the data
     */
    public T getData() {
        return data;
    }

    /**
     * @return the msg
     */
    public String getMsg() {
        return msg;
    }

    /**
     * @return the errorCode
     */
    public int getErrorCode() {
        return errorCode;
    }

    public SignResultInfo getSignResult() {
        return signResult;
    }

    /**
     * @param code
     *            the code to set
     */
    public void setCode(int code) {
        this.code = code;
    }


    /**
     * @param data
     *            the data to set
     */
    public void setData(T data) {
        this.data = data;
    }

    /**
     * @param msg
     *            the msg to set
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }
}
