package xst.ubz.rqw.info;

/**
 * Game reward activity: whether it is open, the rounds played of the total, and whether the
 * reward is earned (cmped) and already sent (sended).
 */
public class GameBtnInfo {
    String acId;
    String gameUrl;
    int opened;
    int totalCount;
    int cmpCount;
    int cmped;
    int sended;

    public String getAcId() {
        return acId;
    }

    public String getGameUrl() {
        return gameUrl;
    }

    public int getOpened() {
        return opened;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getCmpCount() {
        return cmpCount;
    }

    public int getCmped() {
        return cmped;
    }

    public int getSended() {
        return sended;
    }

    public void setSended(int sended) {
        this.sended = sended;
    }
}
