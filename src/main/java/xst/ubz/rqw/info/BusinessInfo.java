package xst.ubz.rqw.info;

/**
 * Answer of the business-cooperation request. No caller reads a field of it.
 */
public class BusinessInfo {
}
