/*
 * Read-only holder for a bidding detail: label and rule text, two int flags, a long expiredTime
 * and minAmout, and bid entries as BidCurrentVoInfo.
 */
package xst.ubz.rqw.info.task;

import java.util.List;

public class CompeteDetailInfo {
    private String label;
    private String rule;
    private int flag;
    private int success;
    private long expiredTime;
    private long minAmout;
    /**
     * currentVo is a single entry and currentDatas is the list, and either one may be null on its
     * own.
     */
    private BidCurrentVoInfo currentVo;
    private List<BidCurrentVoInfo> currentDatas;

    public String getLabel() {
        return label;
    }

    public String getRule() {
        return rule;
    }

    public int getFlag() {
        return flag;
    }

    public int getSuccess() {
        return success;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public long getMinAmout() {
        return minAmout;
    }

    public BidCurrentVoInfo getCurrentVo() {
        return currentVo;
    }

    public List<BidCurrentVoInfo> getCurrentDatas() {
        return currentDatas;
    }
}
