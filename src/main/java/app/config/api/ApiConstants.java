package app.config.api;

import app.util.Constants;
import xst.ubz.rqw.api.ApiUrl;

/**
 * Keys and shared values of the cover-mode (xstop) screens. The *_KEY, XS_* and STATUS values are
 * the request paths that AppHelper.signParams signs together with the params; they must match the
 * paths of the IApiService calls they go with.
 */
public class ApiConstants {
    /** getXsTaskList */
    public static final String XS_TASK_LIST = "/task/offer/list";
    /** getXsTaskList, from the search screen */
    public static final String TASK_LIST_KEY = XS_TASK_LIST;
    /** getXsDetail */
    public static final String XS_TASK_DETAIL = "/task/offer/getDetail";
    /** applyXsTask */
    public static final String XS_TASK_APPLY = "/task/offer/apply";
    /** getXsSubList */
    public static final String SUB_LIST_KEY = "/task/offer/querySubList";
    /** queryMsg */
    public static final String NOTE_LIST_KEY = "/task/offer/queryMsg";
    /** submitXsTask */
    public static final String SIGN_KEY = "/task/offer/submit";
    /** getStatus */
    public static final String STATUS = ApiUrl.TASK_VIEW_STATUS;

    /** Intent extra holding the submission id, the key the senders use. */
    public static final String SUBMIT_ID = Constants.SUBMIT_ID_KEY;

    /** Share URL of tasks (config key "task.shareUrl"), null until loaded. */
    public static String shareUrl;
    /** Last config value loaded by SystemMessageModel.loadConfig. */
    public static String config;
}
