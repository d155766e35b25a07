package xst.ubz.rqw.info;

/**
 * One payment or withdrawal method (1 Alipay, 2 WeChat ...).
 */
public class PayMethodInfo {
    int method;
    String name;
    String ico;

    public int getMethod() {
        return method;
    }

    public String getName() {
        return name;
    }

    public String getIco() {
        return ico;
    }
}
