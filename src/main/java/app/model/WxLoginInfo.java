/*
 * Serializable holder of four strings: alias, headUrl, wxAppid and wxopenId. They are exposed only
 * through getters, and nothing in the class assigns them.
 */
package app.model;

import java.io.Serializable;

public class WxLoginInfo implements Serializable {
    String alias;
    String headUrl;
    String wxAppid;
    String wxopenId;

    public String getAlias() {
        return this.alias;
    }

    public String getHeadUrl() {
        return this.headUrl;
    }

    public String getWxAppid() {
        return this.wxAppid;
    }

    public String getWxopenId() {
        return this.wxopenId;
    }
}
