/*
 * Holds app-wide static values: request codes, preference and intent-extra key names, paging
 * defaults, status numbers and shared config objects. None of the fields are final, so any code
 * can reassign them. getSysConfig lazily creates a default SysConfigInfo so that callers always
 * get an object.
 */
package app.util;

import xst.ubz.rqw.info.SysConfigInfo;
import xst.ubz.rqw.info.task.CmpConfig;

public class Constants {
    public static int REQUEST_CODE_1008 = 1008;

    public static int REQUEST_CODE_1009 = 1009;

    public static int REQUEST_CODE_1020 = 1020;

    public static int REQUEST_CODE_1021 = 1021;

    public static int REQUEST_CODE_1023 = 1023;

    public static int REQUEST_CODE_1030 = 1030;

    public static int REQUEST_CODE_1040 = 1040;

    public static int REQUEST_CODE_1041 = 1041;

    public static int REQUEST_CODE_1050 = 1050;

    public static int REQUEST_CODE_1051 = 1051;

    public static int REQUEST_CODE_1081 = 1081;

    /**
     * The values below are string keys; the names used with them must match exactly wherever the
     * same data is written and read.
     */
    public static String TOKEN_KEY = "token";
    public static String NICK_NAME_KEY = "nickName";

    public static String SEX_KEY = "sex";

    public static String CENTER_INFO_KEY = "CenterInfo";

    public static String IS_MAKE_TASK_TIP_KEY = "is_make_task_tip";

    public static String USER_ID_KEY = "userId";

    public static String IS_PRIVATE_KEY = "IS_PRIVATE";

    public static String SESSION_HISTORY_KEY = "session_history";

    public static int TYPE_ONE = 1;

    public static String IMAGE_BASE_URL = "https://img.example/";

    /**
     * 初始页码
     */
    public static int FIRST_PAGE = 1;

    /**
     * Sent as "pageSize" in paged queries, and the page count is advanced in these steps.
     */
    public static int PAGE_SIZE = 20;


    public static String TASK_ID_KEY = "task_id";

    public static String TASK_NAME_KEY = "task_name";

    public static String TASK_NO_KEY = "task_no";

    public static String VIDEO_ID_KEY = "video_Id";

    public static String VIDEO_URL_KEY = "video_url";

    public static String CHECK_SUCCESS_KEY = "check_success";

    public static String SUBMIT_ID_KEY = "submit_id";

    public static String TASK_DETAIL_KEY = "task_detail";

    /**
     * Has the same value, "userId", as USER_ID_KEY.
     */
    public static String USER_ID_EXTRA_KEY = "userId";

    public static String USER_NAME_KEY = "user_name";

    public static String INTENT_TYPE_KEY = "intent_type";

    public static String INTENT_COMPETE_TYPE_KEY = "intent_cmpete_type";

    public static String WITHDRAWAL_METHOD_KEY = "withdrawal_method";

    public static String VERIFICATION_CLOSE_KEY = "verification_close";

    public static String REFERENCE_ID_KEY = "refenceId";

    public static String RECOMMEND_TASK_TIME_KEY = "recommend_task_time";

    public static String SHOW_NP_TIME_KEY = "show_np_time";

    public static int STATUS_ONE = 1;

    public static int STATUS_TWO = 2;

    public static int STATUS_THREE = 3;

    public static String BONUS_ID_KEY = "bonus_id";

    /**
     * May be assigned directly; getSysConfig fills it with a default instance if it is still null.
     */
    public static SysConfigInfo sysConfig;

    /**
     * Creates the default on first call and returns that same instance on later calls, until
     * something assigns the field.
     */
    public static SysConfigInfo getSysConfig(){
        if (sysConfig == null) {
            sysConfig = new SysConfigInfo();
        }
        return sysConfig;
    }

    public static CmpConfig cmpConfig;

    public static boolean enabledFlag;

    public static int counter;
}
