package xst.ubz.rqw.info.friend;

/**
 * Answer of the friend sum request. No caller reads a field of it.
 */
public class FriendSumInfo {
}
