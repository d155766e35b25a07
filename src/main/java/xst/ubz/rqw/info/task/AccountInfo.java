/*
 * A cnote text plus the list of PayMethodInfo options, exposed through getters only.
 */
package xst.ubz.rqw.info.task;

import java.util.List;
import xst.ubz.rqw.info.PayMethodInfo;

public class AccountInfo {
    private String cnote;
    private List<PayMethodInfo> payMethods;

    public String getCnote() {
        return cnote;
    }

    public List<PayMethodInfo> getPayMethods() {
        return payMethods;
    }
}
