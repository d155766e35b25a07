package xst.ubz.rqw.info;

/**
 * Withdrawal rules of the account: the tip text, the real name on file, the referee and whether
 * the identity is verified (0 = not yet).
 */
public class AccountRuleInfo {
    int identity;
    String name;
    String note;
    long refereeId;

    public int getIdentity() {
        return identity;
    }

    public String getName() {
        return name;
    }

    public String getNote() {
        return note;
    }

    public long getRefereeId() {
        return refereeId;
    }
}
