package xst.ubz.rqw.info;

import java.util.List;

/**
 * Dynamic feed: the task items and the recommended shops.
 */
public class DynamicDataInfo {
    List<DynamicInfo> itemsList;
    List<ShopInfo> shopLists;

    public List<DynamicInfo> getItemsList() {
        return itemsList;
    }

    public List<ShopInfo> getShopLists() {
        return shopLists;
    }
}
