package xst.ubz.rqw.info;

/**
 * Answer of the video play info requests. No caller reads a field of it.
 */
public class VideoInfo {
}
