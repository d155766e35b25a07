package app.info;

/**
 * A recharge order: its serial number and the pay string for the pay SDK.
 */
public class PayOrderInfo {
    String serNo;
    String payString;

    public String getSerNo() {
        return serNo;
    }

    public String getPayString() {
        return payString;
    }
}
