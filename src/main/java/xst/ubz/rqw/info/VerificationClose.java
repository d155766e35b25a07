package xst.ubz.rqw.info;

/**
 * EventBus event: closes the real-name verification screens.
 */
public class VerificationClose {
}
