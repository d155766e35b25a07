package xst.ubz.rqw.info.friend;

/**
 * Answer of the friend record request. No caller reads a field of it.
 */
public class FriendRecordData {
}
