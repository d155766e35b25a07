package xst.ubz.rqw.info;

/**
 * Params of an "applets" menu: the WeChat mini program user name and the page path to open.
 */
public class AppletInfo {
    String path;
    String userName;

    public String getPath() {
        return path;
    }

    public String getUserName() {
        return userName;
    }
}
