package xst.ubz.rqw.info;

/**
 * One reward of the gift activity list.
 */
public class GiftRewardInfo {
    String name;

    public String getName() {
        return name;
    }
}
