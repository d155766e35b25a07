package xst.ubz.rqw.info;

/**
 * Answer of the video upload key request. No caller reads a field of it.
 */
public class VideoTokenInfo {
}
