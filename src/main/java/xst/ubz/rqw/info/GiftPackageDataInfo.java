package xst.ubz.rqw.info;

/**
 * Answer of the gift package request. No caller reads a field of it.
 */
public class GiftPackageDataInfo {
}
