package xst.ubz.rqw.info;

/**
 * One banner of /sys/banner/list. No caller reads a field of it.
 */
public class BannerInfo {
}
