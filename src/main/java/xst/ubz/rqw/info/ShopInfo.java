package xst.ubz.rqw.info;

/**
 * A recommended shop (user) of the dynamic feed.
 */
public class ShopInfo {
    String id;
    String alias;
    String ico;

    public String getId() {
        return id;
    }

    public String getAlias() {
        return alias;
    }

    public String getIco() {
        return ico;
    }
}
