/*
 * Read-only payment description made of a payInfo string and an int payType.
 */
package xst.ubz.rqw.info.task;

public class SignDayPayInfo {
    String payInfo;
    int payType;

    public String getPayInfo() {
        return this.payInfo;
    }

    public int getPayType() {
        return this.payType;
    }
}
