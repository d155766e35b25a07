package xst.ubz.rqw.info;

/**
 * Answer of the system type request. No caller reads a field of it.
 */
public class SystemType {
}
