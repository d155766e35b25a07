/*
 * Holds the request paths the client uses for server calls, as one public static String field per
 * entry, grouped loosely by first segment: /sys, /user, /task, /accout, /im and /file. The class
 * has no methods and no instance state, and callers read the fields directly, so it works as one
 * shared lookup table. None of the fields is final, so the values are not compile-time constants:
 * they are read at run time, any code can reassign them, and they cannot serve as case labels in a
 * switch on strings. Some paths appear under two field names, and many names do not mirror their
 * paths, so finding an endpoint by its value is more reliable than by its name.
 */
package xst.ubz.rqw.api;

/**
 * The class has only the implicit public no-argument constructor, so it can be instantiated, but
 * every member is static and an instance carries nothing.
 */
public class ApiUrl {

    /**
     * Each value here begins with a slash and carries no scheme, host or query string, so it names
     * only the path part of a request and needs a base address joined in front of it.
     */
    public static String SYS_SELECTS="/sys/selects";

    /**
     * The path ends in getConcatInfo, which the field name does not echo, so look this endpoint up
     * by its value rather than by a name such as business or info.
     */
    public static String BUSINESS_INFO="/sys/getConcatInfo";

    public static String START_IMAGES="/sys/startImages";

    public static String MENU_LIST="/sys/menu/list";

    public static String MENU_DISCOVERY="/sys/menu/discovery";

    public static String MENU_GETURL="/sys/menu/getUrl";

    public static String MENU_CUT_MENUS="/sys/menu/cutMenus";

    /**91 红包活动领取接口*/
    public static String SYS_MENU_91_GAME="/sys/menu/get91Activity";

    /**91 我的红包活动 */
    public static String SYS_MENU_91_REWARD="/sys/menu/reward91";

    /**
     * Holds the same path, /sys/menu/reward91, as SYS_MENU_91_REWARD just above. The two are
     * separate fields, so reassigning one at run time leaves the other unchanged.
     */
    public static String SYS_MENU_REWARD91="/sys/menu/reward91";

    public static String SYS_MENU_GAME_URL="/sys/menu/getGameUrl";

    public static String SYS_MENU_MTURL="/sys/menu/getMtUrl";

    public static String LOGIN_URL="/user/login";

    public static String USER_UPDATEPWD="/user/updatePwd";

    public static String SYS_SMS_VERIFY_CODE="/user/verifyCode";

    public static String INVITE_CODE = "/user/bindInviteCode";

    public static String REGIST_URL="/user/regist";

    public static String USER_LOGOUT="/user/logout";

    public static String USER_CANCLE="/user/cancle";

    public static String HOME_BANNER="/sys/banner/list";

    /**
     * The value ends in firstPage2 although the field name has no suffix. Numbered paths here,
     * such as firstPage2, center2, appVersion2 and queryUnreadList3, are distinct strings from any
     * unnumbered form, and the digit must be kept.
     */
    public static String HOME_FIRSTPAGE="/task/view/firstPage2";

    public static String HOME_TOPS="/task/view/tops";

    public static String USER_MY_CENTER="/user/my/center2";

    public static String USER_GRADE_LIST="/user/grade/info";

    public static String MESSAGE_PRIVATE="/sys/msg/private";

    public static String MESSAGE_PUBLIC="/sys/msg/public";

    public static String SYS_MSG_UPDATE_READED="/sys/msg/updateReaded";

    public static String SYS_SMS_SEND="/sys/sms/send";

    public static String USER_LOGOUT_OTHERS="/user/logoutOthers";

    public static String SYS_APPVERSION="/sys/appVersion2";

    public static String SYS_FEEDBACK="/sys/feedback";

    public static String SYS_BINDDEVICEID="/sys/bindDeviceId";

    public static String SYS_MOBILE_APP="/sys/getByMobileApps";

    public static String SYS_GET_BATCH_CONFIG="/sys/getBatchConfig";

    public static String SYS_FROZEN_DETAIL="/sys/frozen/detail";

    public static String SYS_FROZEN_UNDO="/sys/frozen/undo";

    /**获取自动响应设置*/
    public static String SYS_AUTO_QUEST ="/sys/autoQuest";
    /**设置自动响应*/
    public static String USER_CMP_APPLY_QUEST= "/user/cmpApplyQuest";
    /**
     * The value differs from USER_CMP_APPLY_QUEST just above only by the missing Apply, so
     * /user/cmpQuest and /user/cmpApplyQuest are two separate endpoints.
     */
    public static String USER_CMP_QUEST= "/user/cmpQuest";
    /**获取红包大厅数据*/
    public static String RED_HALL_LIST = "/task/bonus/list";
    /**获取红包红包大厅数据*/
    public static String TASK_BONUS_REWARDBAG = "/task/bonus/rewardBag";
    /**获取任务设置属性*/
    public static String TASK_CMP_CONFIG = "/task/cmp/config";
    /**获取任务一小时详情*/
    public static String TASK_CMP_ONE_HOUR = "/task/cmp/oneHour";

    /**
     * The value ends in getVodPlayInfoUrl. It differs only by that Url suffix from the
     * getVodPlayInfo paths declared further down under /task/view and /file, so the three are easy
     * to mix up.
     */
    public static String VIDEO_PLAY_URL_INFO = "/task/view/getVodPlayInfoUrl";

    public static String VIDEO_PLAY_INFO = "/task/back/playInfo";

    public static String USER_QUESTIONS_TYPELIST = "/sys/questions/typeList";

    public static String USER_QUESTIONS = "/sys/questions/list";

    /**以下任务api**********/

    public static String TASK_VIEW_UPDATELOGS = "/task/view/updateHis";

    public static String TASK_TYPE_LIST = "/task/type/list";

    public static String TASK_TYPE_ITEMS = "/task/type/items";

    public static String TASK_VIEW_STATUS = "/task/view/getStatus";

    public static String TASK_DETAIL = "/task/view/detail";

    /**
     * This is a separate path from TASK_DETAIL above, since the trailing 2 is part of the string.
     * APPLY_SUBMIT2 and TASK_APPLY_REDO2 follow the same pattern beside their unnumbered forms.
     */
    public static String TASK_DETAIL2 = "/task/view/detail2";

    public static String TASK_CMP_CALAMOUNT="/task/cmp/calAmount";

    /**
     * The path segment is changeNew, not anything spelled like the field name, so searches for
     * change detail will not find this value.
     */
    public static String TASK_CHANGE_DETAIL = "/task/view/changeNew";

    public static String TASK_ADD_COMMENT = "/task/view/addComment";

    public static String TASK_QUERY_COMMENT = "/task/view/queryComments";

    public static String TASK_QUERY_GROUP_NAMES = "/task/view/queryGroups";

    public static String TASK_COMPETE_APPLY = "/task/compete/apply";

    public static String TASK_COMPETE_CHANGE_TASK = "/task/compete/changeTask";

    public static String TASK_COMPETE_DETAIL = "/task/compete/detail";

    public static String TASK_COMPETE_LIST = "/task/compete/moreList";

    public static String TASK_CLEAR_SUBMIT = "/task/cmp/clearSubmit";

    public static String TASK_CONDITIONS = "/task/view/conditions";

    public static String TASK_SEARCH = "/task/view/search";

    public static String TASK_POINT = "/task/view/point";

    /**
     * Despite the HOME_LIST name, the value points at /task/view/quickSearch, which sits next to
     * the search and hallSearch paths under the same prefix.
     */
    public static String TASK_HOME_LIST = "/task/view/quickSearch";

    public static String TASK_VIEW_HALL_SEARCH = "/task/view/hallSearch";

    public static String TASK_COMMENT_DETAIL = "/task/view/getComment";

    public static String TASK_APPLY_DETAIL = "/task/apply/detail";

    public static String TASK_APPLY_REDO = "/task/apply/redo";

    public static String TASK_APPLY_REPLY = "/task/apply/reply";

    public static String TASK_APPLY_TASK_DETAIL = "/task/apply/taskDetail";

    /**
     * The value ends in apeal as written, and the field name mixes upper and lower case. Both are
     * used exactly as they stand when this constant is referenced.
     */
    public static String TASK_APPLY_appeal = "/task/apply/apeal";

    public static String APPLY_FIRST = "/task/apply/first";

    public static String APPLY_SUBMIT = "/task/apply/submit";

    public static String APPLY_SUBMIT2 = "/task/apply/submit2";

    public static String TASK_APPLY_REDO2 = "/task/apply/redo2";

    /**
     * The value is /task/apply/mySub, so this order constant belongs to the /task/apply group, not
     * to /task/cmp/order, which TASK_CMP_ORDER holds further down.
     */
    public static String TASK_ORDER = "/task/apply/mySub";

    public static String TASK_QUERY_TAG_SUB = "/task/apply/queryUserTagSubs";

    public static String TASK_HIS_DETAIL = "/task/view/getHisById";

    /**
     * This path and TASK_CMP_EXAMINE_FAIL below both sit under /task/cmp, beside TASK_EXAMINE_LIST
     * and CMP_EXAMINE, which use the same prefix with different name prefixes.
     */
    public static String TASK_CMP_EXAMINEONEPASS = "/task/cmp/examineOnepass";

    public static String TASK_CMP_EXAMINE_FAIL = "/task/cmp/examineFail";

    public static String TASK_EXAMINE_LIST = "/task/cmp/examineList";
    /**文件提交，截屏*/
    public static String GET_CREDENTIALS = "/file/getCredentials";

    public static String TASK_SIGN_POINT = "/task/sign/point";

    public static String TASK_SIGN_GET_REWARDSUSER = "/task/sign/getRewardsUser";

    public static String TASK_CMP_QUERYLOGS = "/task/cmp/queryLogs";

    public static String TASK_APPLY_GIVEUP="/task/apply/giveUp";

    public static String INVITE_INFO ="/user/invite/info";

    public static String USER_INVITE_URL ="/user/invite/getInviteUrl";

    public static String USER_SHOP = "/user/shop/getByUserId";

    public static String TASK_POOL_TAGS = "/task/pool/newTags";

    public static String TASK_POOL_TASK = "/task/pool/newTasks";

    /**
     * The field name says add new task, but the value ends in upShare. Its partner
     * TASK_POOL_DELNEWTASK, by contrast, does end in delNewTask.
     */
    public static String TASK_POOL_ADDNEWTASK="/task/pool/upShare";

    public static String TASK_POOL_DELNEWTASK="/task/pool/delNewTask";

    /**
     * Holds the same string, /task/view/queryGroups, as TASK_QUERY_GROUP_NAMES declared earlier.
     * Reads of either field yield equal values until one is reassigned.
     */
    public static String TASK_QUERYGROUPS="/task/view/queryGroups";

    public static String TASK_ADDPROJECTNAME="/task/back/addProjectName";

    public static String TASK_QUERYPRJNAMES="/task/back/queryPrjNames";

    public static String TASK_POOL_REFRESH_TASK="/task/pool/refreshTask";
    /*批量任务子任务*/
    public static String TASK_BATCH_GETUSERID="/task/batch/getUserId";

    public static String TASK_BATCH_TASKBYSESSIONID="/task/batch/getTaskBySessionId";
    /*视频赏金*/
    public static String TASK_VIDEO_INFO="/task/view/getVodPlayInfo";

    /**
     * This matches the /task/view/getVodPlayInfo path in everything but its /file prefix, so the
     * two reach different server groups.
     */
    public static String FILE_VIDEO_INFO="/file/getVodPlayInfo";

    public static String FILE_GET_VODKEY="/file/getVodKey";

    public static String TASK_SHARE_INFO="/task/s/getShareInfo";

    public static String TASK_BATCH_STEP_SHARE="/task/batch/getShareUrl";

    public static String TASK_PRJ_DETAILS="/task/back/getPrjDetails";

    public static String CMP_PUBLISH2="/task/cmp/publish2";

    public static String TASK_CMP_CHECK="/task/cmp/check";

    public static String TASK_CMP_CHECKSUCCESS="/task/cmp/checkSuccess";
    /**完成流程，跳转到指定任务*/
    public static String TASK_CMP_GENERATE_TASK="/task/cmp/generateTask";

    public static String TASK_CMP_UPDATE_ENDTIME="/task/cmp/updateEndTime";

    /**
     * The value ends in getLinkedTasks, which the SUPER_TASK name does not echo.
     */
    public static String TASK_CMP_SUPER_TASK="/task/cmp/getLinkedTasks";

    public static String TASK_CHANGE_PRICE="/task/cmp/changePrice";

    public static String CMP_EXAMINE = "/task/cmp/examine";

    public static String SYS_TASK_QUESTIONS = "/sys/taskQuestions";


    /**
     * This field and the next five drop the TASK_ prefix from their names, yet all of their values
     * sit under /task/cmp like the TASK_CMP_ fields.
     */
    public static String CMP_OPPAUSE="/task/cmp/opPause";

    public static String CMP_OPOFF="/task/cmp/opOff";

    public static String CMP_OPUP="/task/cmp/opUp";

    public static String CMP_REFRESH="/task/cmp/refresh";

    public static String CMP_DEL="/task/cmp/del";

    public static String CMP_CHANGE="/task/cmp/change";

    /**
     * Each CARD_ field in this run shares the /task/card prefix and differs only in its last
     * segment.
     */
    public static String CARD_DETAIL="/task/card/detail";

    public static String CARD_HIS_DATA="/task/card/hisData";

    public static String CARD_MORE_DATA="/task/card/moreData";

    public static String CARD_PAY="/task/card/pay";

    public static String CARD_PERSONAL_DATA="/task/card/personalData";

    public static String CARD_REWARD="/task/card/reward";

    public static String TASK_HELP_DO_HELP="/task/help/dohelp";

    public static String TASK_HELP_INFO="/task/help/getInfo";

    /**以上任务api*/

    public static String USER_MY_ISCUST="/user/my/isCust";

    public static String USER_MY_BINDIDENTITY="/user/my/bindIdentity";

    public static String BIND_USER="/user/bindUser";

    public static String QUERY_USERS_BYID="/user/queryUsersById";

    public static String USER_VERIFY_IDENTITY="/user/my/verifyIdentity";

    public static String USER_INFO_IDENTITY="/user/info/isIdentity";

    public static String USER_UPDATEINFO="/user/updateInfo";

    public static String USER_INTRESTED="/user/my/intrested";

    public static String USER_OPINTREST="/user/opIntrest";

    /**
     * Every account path uses the /accout prefix exactly as spelled here. Field names switch
     * between ACCOUNT_ and ACCOUT_, but that does not change the prefix in the value.
     */
    public static String ACCOUNT_DETAIL="/accout/detail";

    public static String ACCOUT_TRANSFER="/accout/transfer";

    public static String ACCOUT_CHARGE="/accout/charge";

    public static String ACCOUT_PAY_KEY="/accout/getPayKey";

    public static String MY_FRIENDS="/user/my/friends";

    public static String FRIENDS_RECORD="/user/friends";

    public static String ACCOUNT_PAY_METHODS="/accout/getPaymethods";

    public static String ACCOUT_COUPON_GET_BAL="/accout/coupon/getBal";

    public static String ACCOUT_COUPON_QUERY_LIST="/accout/coupon/queryList";

    public static String ACCOUT_COUPON_CHARGE_LIST="/accout/coupon/chargeList";

    /**
     * The value ends in chargeSeret, which is the form sent in requests, whatever the field name
     * suggests.
     */
    public static String ACCOUT_SERET="/accout/chargeSeret";

    public static String ACCOUT_ADD_REWARDS="/accout/addRewards";

    public static String ACCOUT_CANCEL="/accout/cancel";

    public static String MEMBER_CHARGE="/accout/memberCharge";

    public static String SUB_MEMBER_CHARGE="/accout/submemberCharge";

    public static String ACCOUNT_ACCOUNT_TYPE="/accout/accoutType";

    public static String MEMBERWITHDRAW="/accout/memberWithDraw";

    public static String ACCOUT_NEW_BILLS = "/accout/newBills";

    public static String ACCOUNT_NEW_REWARD = "/accout/newReward";

    /*用户等级*/
    public static String TASK_BATCH_LEVEL="/task/batch/getLevel";

    public static String TASK_BATCH_LEVEL_INFO="/task/batch/getLevelInfo";

    /**
     * The field name says apply level, but the value ends in addTestLevel, so it differs from the
     * getLevel and getLevelInfo paths above.
     */
    public static String TASK_BATCH_APPLY_LEVEL="/task/batch/addTestLevel";
    /*批量任务信用分校验*/
    public static String TASK_CMP_PD="/task/cmp/pb";
    /*分享好友好友提现、充值*/
    public static String TASK_BATCH_SEND_AMOUNT="/task/batch/sendAmount";
    /*用户提现详情*/
    public static String ACCOUNT_WITHDRAW_DETAIL="/accout/withdrawDetail";
    /**
     * This is the /user block list. It is a separate endpoint from TASK_BLACK_LIST under
     * /task/black and from IM_SESSION_BLACKLIST under /im/session.
     */
    public static String BLACK_LIST= "/user/blackList";
    /**商户端提现接口*/
    public static String TASK_PRO_SEND_AMOUNT = "/task/pro/sendAmout";
    /**
     * This shares the /task/pro prefix with TASK_PRO_SEND_AMOUNT above and TASK_PRO_LISTUSER
     * further down.
     */
    public static String TASK_PRO_APPLY = "/task/pro/apply";
    /**获取配置接口*/
    public static String GET_CONFIG = "/sys/getConfig";
    /**
     * The three /user/need paths here differ only in their last segment: needQuest, needReadPub
     * and needApplyQuest.
     */
    public static String USER_NEED_QUEST = "/user/needQuest";
    public static String USER_NEED_READ_PUB = "/user/needReadPub";
    public static String USER_NEED_APPLY_QUEST = "/user/needApplyQuest";
    public static String CHECK_CAN_UPDATE = "/task/cmp/checkCanUpdate";
    /**
     * /task/refresh/getTaskRefreshTimes is a different path from REFRESH_TIMES,
     * /task/refresh/times, declared later, even though the names look alike.
     */
    public static String GET_TASK_REFRESH_TIMES="/task/refresh/getTaskRefreshTimes";
    /**
     * The BONUS_ fields share /task/bonus with RED_HALL_LIST and TASK_BONUS_REWARDBAG declared
     * earlier, so all the bonus endpoints live under one prefix across two parts of the class.
     */
    public static String BONUS_DETAIL="/task/bonus/detail";
    public static String BONUS_PERNAL_DETAIL="/task/bonus/pernalDetail";
    public static String BONUS_PUB="/task/bonus/pub";
    public static String BONUS_CAL="/task/bonus/cal";
    public static String BONUS_UPDATE="/task/bonus/update";

    /**返回完成任务奖励金额*/
    public static String TASK_FINISH_CMP="/user/newTask/cmp";
    /*获得任务完成状态*/
    public static String TASK_FINISH_STATUS="/user/newTask/list";

    public static String RESET_SIGN="/task/sign/resetSign";
    //选定级别抢单
    public static String TASK_BATCH_SUBMIT="/task/batch/submit";
    public static String APPLY_MYFAVS="/task/apply/myFavs";
    public static String TASK_BATCH_QUERYMYBATCHLIST = "/task/batch/queryMyBatchList";
    public static String TASK_BATCH_CMPLET_SUBMIT = "/task/batch/cmpletSubmit";
    public static String TASK_BATCH_SUBMIT_DETAIL = "/task/batch/submitDetail";

    public static String TASK_BATCH_FEE = "/task/batch/getFee";

    public static String TASK_WEBBATCH_QUERYTASKCHECKLIST="/task/webbatch/queryTaskCheckList";

    public static String TASK_WEBBATCH_GETSUBDETAIL="/task/webbatch/getSubDetail";

    public static String TASK_WEBBATCH_GETBYID="/task/webbatch/getById";

    public static String TASK_WEBBATCH_CHECKTASK="/task/webbatch/checkTask";

    public static String APPLY_SUBCOUNT="/task/apply/subCount";

    /**
     * The last segment is collectct exactly as written, which sets it apart from
     * /task/article/collect further down.
     */
    public static String APPLY_COLLECT="/task/apply/collectct";

    public static String USER_REWARD_URL="/user/reward/getUrl";

    public static String USER_ACTIVITY_LIST="/user/activity/list";

    public static String USER_ACTIVITY_GETDATAS="/user/activity/getdatasById";

    public static String SCORE_RULE="/accout/score/rules";

    public static String SCORE_DETAIL="/accout/score/getDetail";

    public static String TASK_PRO_LISTUSER="/task/pro/listUser";

    public static String USER_ACTIVITY_URL="/user/activity/getUrl";

    public static String ACCOUNT_SCORE_LOG="/accout/score/queryLogs";

    public static String   SIGN_LIST_TASK="/task/sign/listTasks";

    public static String REFRESH_TIMES="/task/refresh/times";

    public static String REFRESH_CONFIG="/task/refresh/config";

    public static String REFRESH_FEQ="/task/refresh/feq";

    public static String REFRESH_BUY="/task/refresh/buy";

    /**
     * The name says cancel auto, but the value ends in cancelConfig. Its counterpart
     * REFRESH_ADD_AUTO just below does end in addAuto.
     */
    public static String REFRESH_CANCEL_AUTO="/task/refresh/cancelConfig";

    public static String REFRESH_ADD_AUTO="/task/refresh/addAuto";

    public static String SIGN_LIST="/task/sign/list";

    public static String ACCOUT_USERTRANSDETAIL="/accout/userTransDetail";

    public static String SYS_START_CONFIG="/sys/startConfig";

    public static String TASK_CMP_ORDER="/task/cmp/order";

    public static String IM_SESSION_GETSHLIST="/im/session/getShList";

    public static String IM_SESSION_CMP_USER_TS="/im/session/cmpUserTs";

    /**
     * The segment is vmsgList, and IM_SEND_MSG further down likewise uses sendVMsg, so both
     * message paths carry the v in their values though not in their names.
     */
    public static String IM_SESSION_MSGLIST="/im/session/vmsgList";

    public static String IM_SESSION_REASON="/im/session/getReason";

    public static String IM_SESSION_UPDATEMSG="/im/session/updateMsg";

    public static String MY_TASK="/task/cmp/myTask";

    public static String IM_FIRST_MSG_COUNT="/im/first/queryUnreadCount";

    public static String IM_FIRST_MSG_LIST="/im/first/queryUnreadList3";

    public static String TASK_CMP_NEXT_INFO="/task/cmp/getNextInfo";

    public static String TASK_CMP_ONEHOUR_INFO="/task/cmp/getOneHourInfo";

    public static String TASK_CMP_PAY_ONEHOUR="/task/cmp/payOneHourInfo";

    public static String IM_SEND_MSG="/im/sendVMsg";

    public static String IM_REPORT_DOWITHRESULT="/im/report/doWithResult";

    public static String IM_REPORT_CUSTLIST="/im/report/custlist";

    public static String IM_REPORT_ADD="/im/report/add";

    public static String IM_REPORT_QUERY_TASK="/im/report/queryTask";

    public static String IM_REPORT_CUST_GROUP_LIST="/im/report/custGroupList";

    public static String IM_REPORT_LIST="/im/report/list";

    public static String IM_REPORT_CANCEL="/im/report/cancel";

    public static String IM_APPLY_BLACK="/im/applyBlack";

    public static String IM_APPLY_FROZEN="/im/applyFrozen";

    public static String SYS_MSG_ROLL="/sys/msg/queryRollList";

    public static String TASK_SUBLIST="/task/cmp/subListAndlogs";

    public static String IM_SESSION_BLACKLIST="/im/session/blackList";

    public static String IM_SEND_SENDSH="/im/sendSh";

    /**
     * The value ends in custUsed, which the COMMON_WORD name does not echo.
     */
    public static String IM_COMMON_WORD="/im/session/custUsed";

    public static String IM_FEE_TASK="/im/getFeeByTaskId";



    /**
     * The name has no IM_ prefix, but the value sits under /im/session, like the SESSION_ fields
     * further down.
     */
    public static String SESSION_CMP="/im/session/cmp";

    public static String IM_UPDATE_READ="/im/session/updateRead";

    public static String ACCOUT_SCORE_APPLYCHECK="/accout/score/applyCheck";

    public static String IM_SESSION_GETSENDCOUNT="/im/session/getSendCount";

    public static String IM_SESSION_BATCH_COUNT="/im/session/getBatchCount";

    public static String SESSION_CHECKUNREAD = "/im/session/checkUnRead";

    public static String SYS_STARTAD="/sys/startAd";

    /**
     * /sys/config is distinct from GET_CONFIG, which holds /sys/getConfig, and from
     * SYS_START_CONFIG, which holds /sys/startConfig. Any one of the three can be chosen without
     * affecting the others.
     */
    public static String SYS_CONFIG ="/sys/config";

    public static String WEEK_SUB ="/sys/week/sub";

    /**
     * This field sits among the /sys/week paths but points under /user/gold, and its last segment
     * is spelled addVideoAmout.
     */
    public static String USER_GOLD_VIDEO_AMOUNT="/user/gold/addVideoAmout";

    public static String WEEK_PUB ="/sys/week/pub";

    public static String WEEK_FRIENDS ="/sys/week/friends";

    public static String WEEK_GAME ="/sys/week/game";

    public static String WEEK_TASKSALA ="/sys/week/taskSala";

    /**
     * The value is /user/my/blackInfo, while the other USER_BACK_ fields just below use
     * /user/back, so BACK in these names does not map to one path prefix.
     */
    public static String USER_BACK_INFO="/user/my/blackInfo";

    public static String USER_BACK_GENERATEURL="/user/back/generateUrl";

    public static String USER_BACK_LOGS="/user/back/logs";

    public static String TASK_POOL_REWARD="/task/pool/reward";

    public static String FRIENDS_SUM="/user/grade/friendsSum";

    public static String TASK_CMP_CANCELPUB="/task/cmp/cancelPub";

    public static String TASK_BLACK_LIST="/task/black/list";

    public static String TASK_BLACK_ADD="/task/black/add";

    public static String TASK_BLACK_DEL="/task/black/del";

    /**
     * The SESSION_ fields here and the IM_SESSION_ fields after them all share /im/session,
     * whatever prefix their names carry.
     */
    public static String SESSION_TYPELIST = "/im/session/typeList";

    public static String SESSION_LIST = "/im/session/list";

    public static String SESSION_USERLIST = "/im/session/userList";
    public static String SESSION_CUST_LIST = "/im/session/custList";

    public static String IM_SESSION_GET_TS_LIST="/im/session/getTsList";

    public static String IM_SESSION_GET_USER_TS_LIST="/im/session/getUserTsList";

    public static String SIGN_REWARD="/task/sign/reward";

    public static String SIGN_RESULT="/task/sign/result";

    public static String TASK_SCHEDULE_LIST="/task/schedule/list";

    public static String TASK_SCHEDULE_SAVE="/task/schedule/save";

    public static String TASK_SCHEDULE_PAUSE="/task/schedule/opPause";

    public static String TASK_SCHEDULE_START="/task/schedule/opStart";

    public static String TASK_SCHEDULE_DEL="/task/schedule/opdel";

    public static String IM_SESSION_RESOLVED="/im/session/resolved";

    /**
     * The value ends in newConfig, not in list as the field name suggests.
     */
    public static String USER_LEVEL_LIST = "/user/level/newConfig";

    public static String USER_LEVEL_APPLYTY = "/user/level/applyTy";

    public static String USER_LEVEL_SHARE = "/user/level/getShare";

    public static String USER_CHANGE_ALIPAY = "/user/changeAlipay";
    public static String USER_CHANGE_WX = "/user/changeWx";
    public static String USER_CHECK_CHANGE = "/user/checkChange";
    /**
     * The value spells the segment checkALipayChange with a capital L, and it is kept in that
     * form.
     */
    public static String USER_CHECK_ALIPAY = "/user/checkALipayChange";

    public static String TASK_DY_HAS = "/task/dy/hasDy";
    public static String TASK_DY_LIST = "/task/dy/list";
    public static String TASK_DY_RECOMMEND = "/task/dy/recommend";

    public static String EXPORT_URL="/task/export/getUrl";


    public static String USER_SALE_FETCH_DATA="/user/sale/fetchData";

    public static String USER_SALE_QUERY_SALE_DETAILS="/user/sale/querySaleDetails";
    public static String USER_FORUM_URL="/user/getForumUrl";
    public static String USER_UPDATE_SALE_FEE="/user/updateSaleFee";
    public static String USER_WELFARE_TODAY_SEND="/user/welfare/getTodaySended";
    public static String USER_WELFARE_REWARD="/user/welfare/reward";
    /**
     * This name differs from USER_WELFARE_QUERYDETAILS on the next line by just an underscore, yet
     * the paths differ: this one ends in getNewDetails and the next in queryDetails.
     */
    public static String USER_WELFARE_QUERY_DETAILS="/user/welfare/getNewDetails";
    public static String USER_WELFARE_QUERYDETAILS="/user/welfare/queryDetails";
    public static String USER_WELFARE_CMP_VIDEO="/user/welfare/cmpView";
    public static String USER_WELFARE_CMP_GUIDE="/user/welfare/cmpNewGuide";

    public static String REFRESH_PRICE_CONFIG = "/task/refresh/listConfig";

    public static String REFRESH_CONFIG_OPS = "/task/refresh/configOps";

    public static String REFRESH_UPDATE_CONFIG = "/task/refresh/updateConfig";

    public static String REFRESH_CONFIGS_LIST = "/task/refresh/configs";

    /**
     * The name says add modify count, but the value is /task/cmp/resetTimes. TASK_MODIFY_COUNT
     * below reads the count through getTaskUpdateTimes.
     */
    public static String ADD_TASK_MODIFY_COUNT = "/task/cmp/resetTimes";

    public static String TASK_MODIFY_COUNT = "/task/cmp/getTaskUpdateTimes";

    // 基础任务（代办任务）
    public static String TASK_ARTICLE_GETCONCAT = "/task/article/getConcat"; // 联系人
    public static String TASK_ARTICLE_GETCONFIG = "/task/article/getConfig"; // 获得配置值
    public static String TASK_ARTICLE_SAVE = "/task/article/save"; // 保存
    public static String TASK_ARTICLE_OPS = "/task/article/ops"; // 操作
    public static String TASK_ARTICLE_DEL = "/task/article/del"; // 删除
    public static String TASK_ARTICLE_UP = "/task/article/up"; // 置顶
    public static String TASK_ARTICLE_CANCEL = "/task/article/cancel"; // 取消置顶
    public static String TASK_ARTICLE_COLLECT = "/task/article/collect"; // 收藏
    public static String TASK_ARTICLE_COLLECTLIST = "/task/article/collectList"; // 获取我收藏的文章列表
    public static String TASK_ARTICLE_REPORT = "/task/article/report"; // 举报
    /**
     * This joins the /task/article group. Unlike most of its neighbours it ends in payConcat with
     * no trailing note, and it pairs with TASK_ARTICLE_GETCONCAT through the shared Concat
     * segment.
     */
    public static String TASK_ARTICLE_PAYCONCAT="/task/article/payConcat";
    public static String TASK_ARTICLE_PRICE="/task/article/getPrice";//获取阶梯价格
    /**
     * This /task/article/off path is separate from TASK_ARTICLE_CANCEL and TASK_ARTICLE_DEL, which
     * end in cancel and del.
     */
    public static String TASK_ARTICLE_OFF="/task/article/off";
    public static String TASK_ARTICLE_LIST="/task/article/list";//获取基础任务（代办事项）列表

    public static String TASK_ARTICLE_DETAIL="/task/article/detail";//获取基础任务详情

    public static String TASK_ARTICLE_PUBLISH_COMMENT="/task/article/publishComment"; //发布评论

    /**
     * The field name contains PUBLISH, but the value has no publish segment and ends in
     * queryMoreComments.
     */
    public static String TASK_ARTICLE_PUBLISH_QUERYMORECOMMENTS="/task/article/queryMoreComments"; //评论列表

    /**
     * The value ends in queryMyPage under the /task/article prefix, even though PUBLISH sits in
     * the middle of the field name.
     */
    public static String TASK_ARTICLE_PUBLISH_QUERYMYPAGE="/task/article/queryMyPage"; //我发布的




}
