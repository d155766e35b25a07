/*
 * Serializable account record of alias, openId, header URL and truename strings; with no setters,
 * its fields are set only by same-package access or reflection.
 */
package xst.ubz.rqw.info.me;

import java.io.Serializable;

public class WxAccountInfo implements Serializable {
    String alias;
    String openId;
    String headerUrl;

    public String getAlias() {
        return alias;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public String getOpenId() {
        return openId;
    }

    public String getTruename() {
        return truename;
    }

    String truename;


}
