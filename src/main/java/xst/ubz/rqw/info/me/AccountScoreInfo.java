package xst.ubz.rqw.info.me;

public class AccountScoreInfo {
}
