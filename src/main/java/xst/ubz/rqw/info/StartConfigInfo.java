package xst.ubz.rqw.info;

/**
 * Start screen config: the splash image and two switches.
 */
public class StartConfigInfo {
    String startImg;
    int openRecommend;
    int showNp;

    public String getStartImg() {
        return startImg;
    }

    public int getOpenRecommend() {
        return openRecommend;
    }

    public int getShowNp() {
        return showNp;
    }
}
