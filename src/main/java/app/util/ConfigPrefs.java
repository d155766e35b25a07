package app.util;

/**
 * Switches from the start configuration, kept in the app's preferences.
 */
public class ConfigPrefs {
    public static final String SHOW_NP_KEY = "showNp";
    public static final String OPEN_RECOMMEND_KEY = "openRecommend";

    public static void setShowNp(int showNp) {
        AppHelper.saveIntPref(SHOW_NP_KEY, showNp);
    }

    public static void setOpenRecommend(int openRecommend) {
        AppHelper.saveIntPref(OPEN_RECOMMEND_KEY, openRecommend);
    }
}
