package xst.ubz.rqw.info;

/**
 * One menu, banner or notice entry. code picks what opening it does (see IntentNavigator.openMenu),
 * params is JSON for that action; loadWebUrl is set by the app after fetching the page URL.
 */
public class MenuInfo {
    String id;
    String code;
    String name;
    String ico;
    String params;
    String linkUrl;
    String pkgName;
    String simpleDetail;
    int fnew;
    String loadWebUrl;
    int isRed;

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIco() {
        return ico;
    }

    public String getParams() {
        return params;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getSimpleDetail() {
        return simpleDetail;
    }

    public int getFnew() {
        return fnew;
    }

    public String getLoadWebUrl() {
        return loadWebUrl;
    }

    public void setLoadWebUrl(String loadWebUrl) {
        this.loadWebUrl = loadWebUrl;
    }

    public int getIsRed() {
        return isRed;
    }

    public void setIsRed(int isRed) {
        this.isRed = isRed;
    }
}
