/*
 * Maps server endpoints onto Java methods through Retrofit annotations, so a Retrofit instance can
 * generate an implementation that builds each HTTP request from the arguments. Almost every method
 * takes a sign value and a version string, which become the sign and userAgent headers. Most POST
 * methods also take a map that the instance's converter serializes as the request body. Each
 * method returns an RxJava Observable of a ResponseTemplate or ResponseTemplateList wrapper;
 * nothing is sent until it is subscribed, and each new subscription sends the request again. Paths
 * that begin with a slash resolve from the root of the base URL's host, while the few without one
 * resolve relative to the base URL's path.
 */
package xst.ubz.rqw.api;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import xst.ubz.rqw.change.FirstPageInfo;
import xst.ubz.rqw.change.xstop.XsApplyTaskInfo;
import xst.ubz.rqw.change.xstop.XsNoteDataInfo;
import xst.ubz.rqw.change.xstop.XsOrderDataInfo;
import xst.ubz.rqw.change.xstop.XsTaskDataInfo;
import xst.ubz.rqw.change.xstop.XsTaskDetailDataInfo;
import xst.ubz.rqw.customer.CustAppealInfo;
import xst.ubz.rqw.customer.FrozenHistoryInfo;
import xst.ubz.rqw.info.AccountRuleInfo;
import xst.ubz.rqw.info.BannerInfo;
import xst.ubz.rqw.info.BlackDetailInfo;
import xst.ubz.rqw.info.BusinessInfo;
import xst.ubz.rqw.info.Credentials;
import xst.ubz.rqw.info.CustReportRecordInfo;
import xst.ubz.rqw.info.DynamicDataInfo;
import xst.ubz.rqw.info.GameBtnInfo;
import xst.ubz.rqw.info.GiftPackageDataInfo;
import xst.ubz.rqw.info.GiftRewardInfo;
import xst.ubz.rqw.info.ImFirstMsgInfo;
import xst.ubz.rqw.info.MenuInfo;
import xst.ubz.rqw.info.MsgRollInfo;
import xst.ubz.rqw.info.MyReportRecordInfo;
import xst.ubz.rqw.info.PayMethodInfo;
import app.info.PayOrderInfo;
import xst.ubz.rqw.info.QuestionInfo;
import xst.ubz.rqw.info.ReportTaskInfo;
import xst.ubz.rqw.info.SessionInfo;
import xst.ubz.rqw.info.SessionList;
import xst.ubz.rqw.info.SessionTypeInfo;
import xst.ubz.rqw.info.StartConfigInfo;
import xst.ubz.rqw.info.SysConfigInfo;
import xst.ubz.rqw.info.SystemType;
import xst.ubz.rqw.info.VersionControl;
import xst.ubz.rqw.info.VideoInfo;
import xst.ubz.rqw.info.VideoTokenInfo;
import xst.ubz.rqw.info.answer.AnswerQuestionEnsInfo;
import xst.ubz.rqw.info.coupon.CouponBalInfo;
import xst.ubz.rqw.info.coupon.CouponBillInfo;
import xst.ubz.rqw.info.coupon.RechargeCouponInfo;
import xst.ubz.rqw.info.fetch.FetchDataInfo;
import xst.ubz.rqw.info.fetch.SaleDetailsRecordInfo;
import xst.ubz.rqw.info.friend.FriendRecordData;
import xst.ubz.rqw.info.friend.FriendSumInfo;
import xst.ubz.rqw.info.friend.WeekStart;
import xst.ubz.rqw.info.me.AccountDetailInfo;
import xst.ubz.rqw.info.me.AccountRechargeInfo;
import xst.ubz.rqw.info.me.AccountScoreInfo;
import xst.ubz.rqw.info.me.BlackInfo;
import xst.ubz.rqw.info.me.CheckChangeInfo;
import xst.ubz.rqw.info.me.CollectionInfo;
import xst.ubz.rqw.info.me.ContactTypeListInfo;
import xst.ubz.rqw.info.me.ContactUser;
import xst.ubz.rqw.info.me.FrozenDetailDataInfo;
import xst.ubz.rqw.info.me.GradeInfo;
import xst.ubz.rqw.info.me.IntegralRulesInfo;
import xst.ubz.rqw.info.me.InviteInfo;
import xst.ubz.rqw.info.me.MyCenterInfo;
import xst.ubz.rqw.info.me.MyFriendInfo;
import xst.ubz.rqw.info.me.OnWayMoneyInfo;
import xst.ubz.rqw.info.me.ScoreInfo;
import xst.ubz.rqw.info.me.Store;
import xst.ubz.rqw.info.me.UserInfo;
import xst.ubz.rqw.info.me.UserLevelInfo;
import xst.ubz.rqw.info.me.UserTansDetailInfo;
import xst.ubz.rqw.info.message.AppealMemberInfo;
import xst.ubz.rqw.info.message.MessageAnswerInfo;
import xst.ubz.rqw.info.message.MessageInfo;
import xst.ubz.rqw.info.message.ResultSentMsgInfo;
import xst.ubz.rqw.info.message.SessionChatInfo;
import xst.ubz.rqw.info.promotion.ArticleConcatInfo;
import xst.ubz.rqw.info.promotion.ArticleDetailInfo;
import xst.ubz.rqw.info.promotion.ArticleFilterInfo;
import xst.ubz.rqw.info.promotion.ArticleListInfo;
import xst.ubz.rqw.info.promotion.ArticlePriceInfo;
import xst.ubz.rqw.info.promotion.CommentInfo;
import xst.ubz.rqw.info.redpacket.BonusDetailDataInfo;
import xst.ubz.rqw.info.redpacket.BonusTotalInfo;
import xst.ubz.rqw.info.redpacket.RedHallDataInfo;
import xst.ubz.rqw.info.task.AccountInfo;
import xst.ubz.rqw.info.task.ApplyLevelInfo;
import xst.ubz.rqw.info.task.BagBatchCheckDetailInfo;
import xst.ubz.rqw.info.task.BagBatchCheckRecondInfo;
import xst.ubz.rqw.info.task.BagLogRecordInfo;
import xst.ubz.rqw.info.task.BagTaskDetailInfo;
import xst.ubz.rqw.info.task.CardDetailInfo;
import xst.ubz.rqw.info.task.CmpConfig;
import xst.ubz.rqw.info.task.CompeteDetailInfo;
import xst.ubz.rqw.info.task.CompeteListInfo;
import xst.ubz.rqw.info.task.ExamineRecordInfo;
import xst.ubz.rqw.info.task.GrabSuccess;
import xst.ubz.rqw.info.task.GroupNamesInfo;
import xst.ubz.rqw.info.task.HelpRedDetailInfo;
import xst.ubz.rqw.info.task.HelpRedResultInfo;
import xst.ubz.rqw.info.task.MangerDynamicRecordsInfo;
import xst.ubz.rqw.info.task.ModifyTaskCountInfo;
import xst.ubz.rqw.info.task.ModifyTaskInfo;
import xst.ubz.rqw.info.task.MyTask;
import xst.ubz.rqw.info.task.MyTaskInfo;
import xst.ubz.rqw.info.task.NewPeopleInfo;
import xst.ubz.rqw.info.task.OneHourInfo;
import xst.ubz.rqw.info.task.OrderInfo;
import xst.ubz.rqw.info.task.RecordInfo;
import xst.ubz.rqw.info.task.RefreshConfigDataInfo;
import xst.ubz.rqw.info.task.RefreshConfigInfo;
import xst.ubz.rqw.info.task.RefreshFeqInfo;
import xst.ubz.rqw.info.task.RefreshPriceInfo;
import xst.ubz.rqw.info.task.RejectAndExamineInfo;
import xst.ubz.rqw.info.task.RestartUploadInfo;
import xst.ubz.rqw.info.task.ShareInfo;
import xst.ubz.rqw.info.task.SignDataInfo;
import xst.ubz.rqw.info.task.SignDayHistoryDataInfo;
import xst.ubz.rqw.info.task.SignDayPayInfo;
import xst.ubz.rqw.info.task.SignDayRecordDataInfo;
import xst.ubz.rqw.info.task.SignRewardInfo;
import xst.ubz.rqw.info.task.SignSummaryInfo;
import xst.ubz.rqw.info.task.SuperTaskInfo;
import xst.ubz.rqw.info.task.TagNameInfo;
import xst.ubz.rqw.info.task.TaskCmpCheck;
import xst.ubz.rqw.info.task.TaskCommentDetailInfo;
import xst.ubz.rqw.info.task.TaskCommentInfo;
import xst.ubz.rqw.info.task.TaskDetailInfo;
import xst.ubz.rqw.info.task.TaskFilter;
import xst.ubz.rqw.info.task.TaskItemInfo;
import xst.ubz.rqw.info.task.TaskScheduleInfo;
import xst.ubz.rqw.info.task.TaskShareInfo;
import xst.ubz.rqw.info.task.TaskSuperiorInfo;
import xst.ubz.rqw.info.task.TaskTypeInfo;
import xst.ubz.rqw.info.task.TaskWelfareDataInfo;
import xst.ubz.rqw.info.task.TaskWelfareInfo;
import app.model.personalCenter.LoginInfo;
import app.model.task.TaskTimeModel;

/**
 * 接口服务
 */
public interface IApiService {

    @POST("/accout/cancel")
    Observable<ResponseTemplate> accountCancel(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * 账户 --- 个人中心账户信息
     */
    @POST("/accout/detail")
    Observable<ResponseTemplate<AccountDetailInfo>> accountDetail(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * Declares Object as the payload, so the reply's data arrives in whatever generic shape the
     * converter gives untyped JSON. The transfer details travel only in the raw params map, whose
     * keys and values the compiler cannot check.
     */
    @POST("/accout/transfer")
    Observable<ResponseTemplate<Object>> accountTransfer(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * addBlack, delBlack and getTaskBlackList share the /task/black prefix. The two changes take
     * the same header and body-map shape and return raw wrappers, while the list call parses
     * BlackInfo.
     */
    @POST("/task/black/add")
    Observable<ResponseTemplate> addBlack(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * Posts to /task/view/addComment with a raw wrapper. Compare publishComment, which posts to
     * /task/article/publishComment and declares an Object payload.
     */
    @POST("/task/view/addComment")
    Observable<ResponseTemplate> addComment(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * The Java name differs from the path, which ends in resetTimes. getModifyTaskCount reads the
     * matching count from /task/cmp/getTaskUpdateTimes as a ModifyTaskCountInfo.
     */
    @POST("/task/cmp/resetTimes")
    Observable<ResponseTemplate> addModifyTaskCount(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * The name and path diverge: the body is posted to /task/pool/upShare. delNewTask and
     * refreshTask use the same /task/pool prefix.
     */
    @POST("/task/pool/upShare")
    Observable<ResponseTemplate> addNewTask(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * Pairs with queryProjectName and queryProjectDetail under /task/back. This one declares an
     * Object payload, so no typed result comes back.
     */
    @POST("/task/back/addProjectName")
    Observable<ResponseTemplate<Object>> addProjectName(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * Returns a RefreshConfigDataInfo. cancelRefreshAuto reaches /task/refresh/cancelConfig and
     * yields only a Boolean.
     */
    @POST("/task/refresh/addAuto")
    Observable<ResponseTemplate<RefreshConfigDataInfo>> addRefreshAuto(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This path has no leading slash, so Retrofit resolves it relative to the base URL's path.
     * With a base path of /api/, the request goes to /api/accout/addRewards, whereas a
     * slash-prefixed path such as /accout/cancel drops the /api/ part.
     */
    @POST("accout/addRewards")
    Observable<ResponseTemplate<Object>> addRewards(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * apk 当前版本
     */
    @GET("/sys/appVersion2")
    Observable<ResponseTemplate<VersionControl>> appVersion(@Header("sign") String sign, @Header("userAgent") String version);

    /**
     * The method name and path differ: the body is posted to /task/batch/addTestLevel. getLevel
     * and getLevelInfo read level data from the same /task/batch prefix.
     */
    @POST("/task/batch/addTestLevel")
    Observable<ResponseTemplate> applyBag(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * 会话管理申请拉黑
     */
    @POST("/im/applyBlack")
    Observable<ResponseTemplate<ResultSentMsgInfo>> applyBlack(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * Sits under /accout/score beside scoreDetail, scoreRule and getScoreLogs. Unlike scoreDetail
     * and scoreRule, which are bodiless GETs, it posts a body, and unlike all three it returns a
     * raw wrapper.
     */
    @POST("/accout/score/applyCheck")
    Observable<ResponseTemplate> applyCheck(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * One of ten methods in this interface that parse TaskDetailInfo. The others are
     * changeTaskDetail, getApplyTaskDetail, getHisById, getPoinTask, getSignTaskDetail,
     * getTaskDetail, getTaskDetail2, taskCmpPublish and taskCmpPublish2, so a change to that model
     * affects all of them.
     */
    @POST("/task/apply/detail")
    Observable<ResponseTemplate<TaskDetailInfo>> applyDetail(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * 会话管理申请冻结
     */
    @POST("/im/applyFrozen")
    Observable<ResponseTemplate<ResultSentMsgInfo>> applyFrozen(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * Posts to /task/apply/giveUp and declares no payload type, so subscribers receive only the
     * wrapper.
     */
    @POST("/task/apply/giveUp")
    Observable<ResponseTemplate> applyGiveUp(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * The payload is read as a Boolean. Unboxing a null data value into a primitive boolean in a
     * subscriber would throw NullPointerException.
     */
    @POST("/user/level/applyTy")
    Observable<ResponseTemplate<Boolean>> applyTy(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * Posts to /task/offer/apply and returns XsApplyTaskInfo. submitXsTask, getXsDetail,
     * getXsSubList, getXsTaskList and queryMsg are the other calls under /task/offer.
     */
    @POST("/task/offer/apply")
    Observable<ResponseTemplate<XsApplyTaskInfo>> applyXsTask(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * The /task/article calls split into readers with typed payloads, such as articleList,
     * articlePrice and getArticleDetail, and actions such as this one that declare Object or leave
     * the wrapper raw.
     */
    @POST("/task/article/cancel")
    Observable<ResponseTemplate<Object>> articleCancel(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * 文章收藏
     */
    @POST("/task/article/collect")
    Observable<ResponseTemplate<Boolean>> articleCollect(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/article/del")
    Observable<ResponseTemplate<Object>> articleDel(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * Shares ArticleListInfo with articleQueryMyPage and getArticleCollectList, so one model
     * parses the replies of three list endpoints.
     */
    @POST("/task/article/list")
    Observable<ResponseTemplate<ArticleListInfo>> articleList(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/article/off")
    Observable<ResponseTemplate<Object>> articleOff(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * Unlike the neighbouring article actions, which declare Object, this one returns a raw
     * wrapper. Both forms leave the data untyped for subscribers.
     */
    @POST("/task/article/ops")
    Observable<ResponseTemplate> articleOps(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/article/getPrice")
    Observable<ResponseTemplate<ArticlePriceInfo>> articlePrice(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/article/queryMyPage")
    Observable<ResponseTemplate<ArticleListInfo>> articleQueryMyPage(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * 文章举报
     */
    @POST("/task/article/report")
    Observable<ResponseTemplate<Object>> articleReport(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * Saving returns ArticleFilterInfo, the same type getArticleFilter reads with a GET from
     * /task/article/getConfig. Any change to that model touches both calls.
     */
    @POST("/task/article/save")
    Observable<ResponseTemplate<ArticleFilterInfo>> articleSave(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * 文章刷新
     */
    @POST("/task/article/up")
    Observable<ResponseTemplate<Object>> articleUp(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * The Java name and path differ: the body goes to /user/bindInviteCode.
     */
    @POST("/user/bindInviteCode")
    Observable<ResponseTemplate<Object>> bindCode(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * 绑定设备Id
     */
    @POST("/sys/bindDeviceId")
    Observable<ResponseTemplate> bindDeviceId(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * Related to verifyIdentity and isIdentity. This call and verifyIdentity post a body under
     * /user/my, while isIdentity reads an Integer with a GET from /user/info.
     */
    @POST("/user/my/bindIdentity")
    Observable<ResponseTemplate> bindIdentity(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/user/bindUser")
    Observable<ResponseTemplate<Object>> bindUser(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * Reads BlackInfo from /user/blackList. getTaskBlackList parses the same type from
     * /task/black/list, so both lists share one model.
     */
    @POST("/user/blackList")
    Observable<ResponseTemplate<BlackInfo>> blackList(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * Returns a BonusTotalInfo from /task/bonus/cal. bonusPub and bonusUpdate, on the same prefix,
     * return raw wrappers.
     */
    @POST("/task/bonus/cal")
    Observable<ResponseTemplate<BonusTotalInfo>> bonusCal(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/bonus/pub")
    Observable<ResponseTemplate> bonusPub(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/bonus/update")
    Observable<ResponseTemplate> bonusUpdate(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/cmp/cancelPub")
    Observable<ResponseTemplate> cancelPub(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * Pairs with addRefreshAuto, which returns RefreshConfigDataInfo. Here only a Boolean comes
     * back, and a null value would throw if unboxed to boolean.
     */
    @POST("/task/refresh/cancelConfig")
    Observable<ResponseTemplate<Boolean>> cancelRefreshAuto(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * 获取签到信息
     */
    @GET("/task/card/detail")
    Observable<ResponseTemplate<CardDetailInfo>> cardDetail(@Header("sign") String sign, @Header("userAgent") String version);

    /**
     * Part of the /task/card group with cardDetail, cardReward, getCardHistData and
     * getMySignRecord. Only this call and those two history readers post a body; cardDetail and
     * cardReward are bodiless GETs.
     */
    @POST("/task/card/pay")
    Observable<ResponseTemplate<SignDayPayInfo>> cardPay(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * 领取奖励
     */
    @GET("/task/card/reward")
    Observable<ResponseTemplate<Long>> cardReward(@Header("sign") String sign, @Header("userAgent") String version);

    /**
     * Boolean payload. checkAlipay reads a CheckChangeInfo from a GET path spelled
     * checkALipayChange with a capital L.
     */
    @POST("/user/changeAlipay")
    Observable<ResponseTemplate<Boolean>> changeAlipay(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * The name and path differ: the body goes to /task/compete/changeTask, alongside competeApply,
     * competeDetail and getCompeteList.
     */
    @POST("/task/compete/changeTask")
    Observable<ResponseTemplate> changeBidTask(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * The payload is a Long, as in taskCmpCalAmount. A subscriber that unboxes it to long must
     * first guard against a null data field.
     */
    @POST("/task/cmp/changePrice")
    Observable<ResponseTemplate<Long>> changePrice(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * Posts to /task/view/changeNew and parses a TaskDetailInfo, the model shared with the other
     * task-detail calls.
     */
    @POST("/task/view/changeNew")
    Observable<ResponseTemplate<TaskDetailInfo>> changeTaskDetail(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * 更换微信
     */
    @POST("/user/changeWx")
    Observable<ResponseTemplate> changeWx(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * 充值优惠券
     */
    @GET("/accout/coupon/chargeList")
    Observable<ResponseTemplateList<RechargeCouponInfo>> chargeList(@Header("sign") String sign, @Header("userAgent") String version);

    /**
     * Returns PayOrderInfo, the only model here imported from app.info rather than from the
     * xst.ubz.rqw packages.
     */
    @POST("/accout/chargeSeret")
    Observable<ResponseTemplate<PayOrderInfo>> chargeSeret(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * A GET with no body. It yields the same CheckChangeInfo type as checkChange, which reads
     * /user/checkChange.
     */
    @GET("/user/checkALipayChange")
    Observable<ResponseTemplate<CheckChangeInfo>> checkAlipay(@Header("sign") String sign, @Header("userAgent") String version);

    @POST("/task/cmp/checkCanUpdate")
    Observable<ResponseTemplate<Boolean>> checkCanUpdate(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @GET("/user/checkChange")
    Observable<ResponseTemplate<CheckChangeInfo>> checkChange(@Header("sign") String sign, @Header("userAgent") String version);

    @POST("/user/checkMobile")
    Observable<ResponseTemplate> checkMobile(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * Parses TaskCmpCheck, the same type taskCmpCheck returns from /task/cmp/check, so both checks
     * feed one model.
     */
    @POST("/task/cmp/checkSuccess")
    Observable<ResponseTemplate<TaskCmpCheck>> checkSuccess(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * One of four /task/webbatch calls, with getLogRdById, getSubDetail and queryTaskCheckList.
     * Only this one leaves the wrapper raw.
     */
    @POST("/task/webbatch/checkTask")
    Observable<ResponseTemplate> checkTask(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * A bodiless GET returning a Boolean, whereas queryUnreadCount and getBatchCount give Integer
     * counts.
     */
    @GET("/im/session/checkUnRead")
    Observable<ResponseTemplate<Boolean>> checkUnRead(@Header("sign") String sign, @Header("userAgent") String version);

    @POST("/task/cmp/clearSubmit")
    Observable<ResponseTemplate> clearSubmit(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @GET("/task/cmp/config")
    Observable<ResponseTemplate<CmpConfig>> cmpConfig(@Header("sign") String sign, @Header("userAgent") String version);

    /**
     * Takes no body or query, so the two headers are the whole request input.
     */
    @GET("/user/welfare/cmpNewGuide")
    Observable<ResponseTemplate> cmpNewGuide(@Header("sign") String sign, @Header("userAgent") String version);

    @POST("/task/cmp/order")
    Observable<ResponseTemplate<OrderInfo>> cmpOrder(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/im/session/cmpUserTs")
    Observable<ResponseTemplate<Object>> cmpUserTs(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * The Java name and path differ: cmpVideo calls /user/welfare/cmpView, while cmpVideoPlay
     * posts to /user/gold/addVideoAmout.
     */
    @GET("/user/welfare/cmpView")
    Observable<ResponseTemplate> cmpVideo(@Header("sign") String sign, @Header("userAgent") String version);

    @POST("/user/gold/addVideoAmout")
    Observable<ResponseTemplate> cmpVideoPlay(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * Posts to /task/batch/cmpletSubmit. submit and submitDetail share the /task/batch prefix but
     * use different paths.
     */
    @POST("/task/batch/cmpletSubmit")
    Observable<ResponseTemplate> cmpletSubmit(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/compete/apply")
    Observable<ResponseTemplate> competeApply(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/compete/detail")
    Observable<ResponseTemplate<CompeteDetailInfo>> competeDetail(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/refresh/configOps")
    Observable<ResponseTemplate<Object>> configOps(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * The name and path differ: the body is posted to /im/report/doWithResult with an Object
     * payload.
     */
    @POST("/im/report/doWithResult")
    Observable<ResponseTemplate<Object>> dealReport(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * The bare name del targets /task/cmp/del. scheduleDel and articleDel delete under other
     * prefixes, so choose the method by its path, not its name.
     */
    @POST("/task/cmp/del")
    Observable<ResponseTemplate> del(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/black/del")
    Observable<ResponseTemplate> delBlack(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/pool/delNewTask")
    Observable<ResponseTemplate> delNewTask(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * With examineOnepass and taskCmpExamine, one of three /task/cmp examine calls. Each takes a
     * body map and returns a raw wrapper.
     */
    @POST("/task/cmp/examineFail")
    Observable<ResponseTemplate> examineFail(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/cmp/examineOnepass")
    Observable<ResponseTemplate> examineOnepass(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * The payload is a plain String, as it is for generateUrl, getShareUrl, getUrl and getMtUrl.
     */
    @POST("/task/export/getUrl")
    Observable<ResponseTemplate<String>> exportUrl(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * 意见反馈
     */
    @POST("/sys/feedback")
    Observable<ResponseTemplate> feedback(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    // 文件上传
    @POST("/file/upload")
    Observable<ResponseTemplate<Credentials>> fileUpload(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * The name and path differ: the body goes to /user/newTask/cmp, while getTaskStatus reads
     * /user/newTask/list as NewPeopleInfo items.
     */
    @POST("/user/newTask/cmp")
    Observable<ResponseTemplate<Object>> finishShare(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * frozenDetail and frozenUndo are GETs under /sys/frozen that take nothing beyond the two
     * headers. Only frozenDetail declares a payload type.
     */
    @GET("/sys/frozen/detail")
    Observable<ResponseTemplate<FrozenDetailDataInfo>> frozenDetail(@Header("sign") String sign, @Header("userAgent") String version);

    @GET("/sys/frozen/undo")
    Observable<ResponseTemplate> frozenUndo(@Header("sign") String sign, @Header("userAgent") String version);

    @POST("/task/cmp/generateTask")
    Observable<ResponseTemplate> generateTask(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/user/back/generateUrl")
    Observable<ResponseTemplate<String>> generateUrl(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * Returns GameBtnInfo, the same type getGameUrl parses from /sys/menu/getGameUrl.
     */
    @POST("/sys/menu/get91Activity")
    Observable<ResponseTemplate<GameBtnInfo>> get91Activity(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * getAccountMemberCharge, getAccountRechargeInfo and getSubmemberCharge all parse
     * AccountRechargeInfo, so that model must fit replies from three different /accout paths.
     */
    @POST("/accout/memberCharge")
    Observable<ResponseTemplate<AccountRechargeInfo>> getAccountMemberCharge(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/accout/charge")
    Observable<ResponseTemplate<AccountRechargeInfo>> getAccountRechargeInfo(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * 账户规则
     */
    @POST("/accout/withdrawDetail")
    Observable<ResponseTemplate<AccountRuleInfo>> getAccountRule(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * The name and path differ: the body goes to /accout/accoutType, and the reply is parsed as
     * AccountInfo from the task package.
     */
    @POST("/accout/accoutType")
    Observable<ResponseTemplate<AccountInfo>> getAccountType(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/user/activity/getdatasById")
    Observable<ResponseTemplate<GiftPackageDataInfo>> getActivityData(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * A list wrapper of GiftRewardInfo. getActivityData and getActivityUrl, under the same
     * /user/activity prefix, return a single GiftPackageDataInfo and a String.
     */
    @GET("/user/activity/list")
    Observable<ResponseTemplateList<GiftRewardInfo>> getActivityList(@Header("sign") String sign, @Header("userAgent") String version);

    @GET("/user/activity/getUrl")
    Observable<ResponseTemplate<String>> getActivityUrl(@Header("sign") String sign, @Header("userAgent") String version);

    /**
     * Returns a list of AppealMemberInfo. getUserId parses a single AppealMemberInfo from
     * /task/batch/getUserId.
     */
    @POST("/im/session/userList")
    Observable<ResponseTemplateList<AppealMemberInfo>> getAppealMember(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * Posts to /task/apply/redo2 and returns RestartUploadInfo. taskApplyRedo posts to
     * /task/apply/redo and returns a raw wrapper, so the two are not interchangeable.
     */
    @POST("/task/apply/redo2")
    Observable<ResponseTemplate<RestartUploadInfo>> getApplyRedo(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/apply/taskDetail")
    Observable<ResponseTemplate<TaskDetailInfo>> getApplyTaskDetail(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/article/collectList")
    Observable<ResponseTemplate<ArticleListInfo>> getArticleCollectList(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/article/getConcat")
    Observable<ResponseTemplate<ArticleConcatInfo>> getArticleConcat(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/article/detail")
    Observable<ResponseTemplate<ArticleDetailInfo>> getArticleDetail(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @GET("/task/article/getConfig")
    Observable<ResponseTemplate<ArticleFilterInfo>> getArticleFilter(@Header("sign") String sign, @Header("userAgent") String version);

    @GET("/sys/autoQuest")
    Observable<ResponseTemplateList<MessageAnswerInfo>> getAutoQuest(@Header("sign") String sign, @Header("userAgent") String version);

    /**
     * Posts to /user/back/logs and parses FrozenHistoryInfo items from the customer package.
     */
    @POST("/user/back/logs")
    Observable<ResponseTemplateList<FrozenHistoryInfo>> getBackLogs(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * The name and path differ: the body goes to /task/pro/apply. getOnWayMoney reads
     * /task/pro/listUser, and proSendAmount posts to /task/pro/sendAmout.
     */
    @POST("/task/pro/apply")
    Observable<ResponseTemplate<Boolean>> getBackMoney(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * 优惠券余额
     */
    @GET("/accout/coupon/getBal")
    Observable<ResponseTemplate<CouponBalInfo>> getBal(@Header("sign") String sign, @Header("userAgent") String version);

    /**
     * Unlike most list reads, which use ResponseTemplateList, this declares
     * ResponseTemplate<List<BannerInfo>>, so the list sits in the generic payload and the
     * converter builds it as a java.util.List.
     */
    @GET("/sys/banner/list")
    Observable<ResponseTemplate<List<BannerInfo>>> getBanner(@Header("sign") String sign, @Header("userAgent") String version);

    /**
     * The payload is declared as HashMap<String, String>, so callers look settings up by name as
     * text rather than through a dedicated model.
     */
    @POST("/sys/getBatchConfig")
    Observable<ResponseTemplate<HashMap<String, String>>> getBatchConfig(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @GET("/im/session/getBatchCount")
    Observable<ResponseTemplate<Integer>> getBatchCount(@Header("sign") String sign, @Header("userAgent") String version);

    @GET("/user/my/blackInfo")
    Observable<ResponseTemplate<BlackDetailInfo>> getBlackInfo(@Header("sign") String sign, @Header("userAgent") String version);

    /**
     * Returns BonusDetailDataInfo, the same type getPersonalBonusDetail parses from
     * /task/bonus/pernalDetail.
     */
    @POST("/task/bonus/detail")
    Observable<ResponseTemplate<BonusDetailDataInfo>> getBonusDetail(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * The name and path differ: a GET to /sys/getConcatInfo, parsed as BusinessInfo.
     */
    @GET("/sys/getConcatInfo")
    Observable<ResponseTemplate<BusinessInfo>> getBusinessInfo(@Header("sign") String sign, @Header("userAgent") String version);

    /**
     * Posts a body and returns StartConfigInfo, the same type getStartConfig reads with a bodiless
     * GET from /sys/startConfig.
     */
    @POST("/sys/getByMobileApps")
    Observable<ResponseTemplate<StartConfigInfo>> getByMobileApps(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * Despite its name, this posts to /im/report/cancel and declares a raw wrapper, so no list
     * type is parsed.
     */
    @POST("/im/report/cancel")
    Observable<ResponseTemplate> getCancelReportList(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/card/hisData")
    Observable<ResponseTemplate<SignDayHistoryDataInfo>> getCardHistData(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * getCmpApplyQuest and getCmpQuest post to /user/cmpApplyQuest and /user/cmpQuest. They sit
     * beside getNeedApplyQuest and getNeedQuest, which return Integer results.
     */
    @POST("/user/cmpApplyQuest")
    Observable<ResponseTemplate> getCmpApplyQuest(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/user/cmpQuest")
    Observable<ResponseTemplate> getCmpQuest(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/view/getComment")
    Observable<ResponseTemplate<TaskCommentDetailInfo>> getComment(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * A GET to /im/session/custUsed that returns TaskTimeModel items. getSelect and getTimes
     * return the same model, so one class parses three lists from different paths.
     */
    @GET("/im/session/custUsed")
    Observable<ResponseTemplateList<TaskTimeModel>> getCommonWord(@Header("sign") String sign, @Header("userAgent") String version);

    @POST("/task/compete/moreList")
    Observable<ResponseTemplate<CompeteListInfo>> getCompeteList(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * Overloaded with the POST form below. Passing a String selects this GET, which appends the
     * name query: name "abc" gives /sys/getConfig?name=abc, and a null name makes Retrofit drop
     * the parameter entirely.
     */
    @GET("/sys/getConfig")
    Observable<ResponseTemplate> getConfig(@Header("sign") String sign, @Header("userAgent") String version, @Query("name") String name);

    /**
     * Passing a Map selects this POST overload to the same path. It declares a String payload,
     * while the GET form leaves the wrapper raw.
     */
    @POST("/sys/getConfig")
    Observable<ResponseTemplate<String>> getConfig(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/accout/coupon/queryList")
    Observable<ResponseTemplateList<CouponBillInfo>> getCouponBill(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * A bodiless GET returning Credentials, the same type fileUpload returns after posting to
     * /file/upload.
     */
    @GET("/file/getCredentials")
    Observable<ResponseTemplate<Credentials>> getCredentials(@Header("sign") String sign, @Header("userAgent") String version);

    /**
     * Shares SessionInfo with getFrozenList and sessionList, so one model parses all three session
     * lists.
     */
    @POST("/im/session/custList")
    Observable<ResponseTemplate<SessionInfo>> getCustList(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/im/report/custlist")
    Observable<ResponseTemplate<CustReportRecordInfo>> getCustReportList(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * The POST form of /sys/menu/cutMenus. getMoreWelfare sends a bodiless GET to the same path,
     * and both expect MenuInfo lists.
     */
    @POST("/sys/menu/cutMenus")
    Observable<ResponseTemplateList<MenuInfo>> getCutMenu(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * Shares DynamicDataInfo with getRecommendDynamicList, which reads /task/dy/recommend.
     */
    @GET("/task/dy/list")
    Observable<ResponseTemplate<DynamicDataInfo>> getDynamicList(@Header("sign") String sign, @Header("userAgent") String version);

    /**
     * The name and path differ: posts to /task/cmp/queryLogs and returns MangerDynamicRecordsInfo.
     */
    @POST("/task/cmp/queryLogs")
    Observable<ResponseTemplate<MangerDynamicRecordsInfo>> getDynamicLogo(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/cmp/examineList")
    Observable<ResponseTemplate<ExamineRecordInfo>> getExamineList(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * An Integer payload from a bodiless GET. getFeeByTaskId instead posts a body to
     * /im/getFeeByTaskId and returns a String.
     */
    @GET("/task/batch/getFee")
    Observable<ResponseTemplate<Integer>> getFee(@Header("sign") String sign, @Header("userAgent") String version);

    @POST("/im/getFeeByTaskId")
    Observable<ResponseTemplate<String>> getFeeByTaskId(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @GET("/user/sale/fetchData")
    Observable<ResponseTemplate<FetchDataInfo>> getFetchData(@Header("sign") String sign, @Header("userAgent") String version);

    /**
     * The int argument is always sent as the fst query parameter, because a primitive cannot be
     * null. Passing 1 produces /task/view/firstPage2?fst=1.
     */
    @GET("/task/view/firstPage2")
    Observable<ResponseTemplate<FirstPageInfo>> getFirstPage(@Header("sign") String sign, @Header("userAgent") String version, @Query("fst") int data);

    @GET("/user/getForumUrl")
    Observable<ResponseTemplate<String>> getForumUrl(@Header("sign") String sign, @Header("userAgent") String version);

    @POST("/user/friends")
    Observable<ResponseTemplate<FriendRecordData>> getFriendRecord(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/user/grade/friendsSum")
    Observable<ResponseTemplate<FriendSumInfo>> getFriendSum(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * The name and path differ: the body goes to /im/session/blackList and is parsed as
     * SessionInfo.
     */
    @POST("/im/session/blackList")
    Observable<ResponseTemplate<SessionInfo>> getFrozenList(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * Posts to /sys/menu/reward91 with exactly the same signature and raw wrapper as reward91, so
     * either method sends the same request.
     */
    @POST("/sys/menu/reward91")
    Observable<ResponseTemplate> getGameReward(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/sys/menu/getGameUrl")
    Observable<ResponseTemplate<GameBtnInfo>> getGameUrl(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * Despite the List in its name, it parses a single GradeInfo object from /user/grade/info.
     */
    @GET("/user/grade/info")
    Observable<ResponseTemplate<GradeInfo>> getGradeList(@Header("sign") String sign, @Header("userAgent") String version);

    @POST("/task/bonus/list")
    Observable<ResponseTemplate<RedHallDataInfo>> getHallList(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * Returns TaskItemInfo, as do getNewTask, getTaskList, queryGroups, queryMyBatchList and
     * taskViewSearch. A change to that model affects all six calls.
     */
    @POST("/task/view/hallSearch")
    Observable<ResponseTemplate<TaskItemInfo>> getHallTaskList(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/help/getInfo")
    Observable<ResponseTemplate<HelpRedDetailInfo>> getHelpInfo(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * The name and path differ: posts to /task/help/dohelp and yields HelpRedResultInfo, while
     * getHelpInfo reads HelpRedDetailInfo from /task/help/getInfo.
     */
    @POST("/task/help/dohelp")
    Observable<ResponseTemplate<HelpRedResultInfo>> getHelpUser(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/view/getHisById")
    Observable<ResponseTemplate<TaskDetailInfo>> getHisById(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @GET("/user/invite/getInviteUrl")
    Observable<ResponseTemplate<String>> getInviteUrl(@Header("sign") String sign, @Header("userAgent") String version);

    /**
     * Returns a bare Integer from a GET. getLevelInfo, on the same /task/batch prefix, returns an
     * ApplyLevelInfo object.
     */
    @GET("/task/batch/getLevel")
    Observable<ResponseTemplate<Integer>> getLevel(@Header("sign") String sign, @Header("userAgent") String version);

    @GET("/task/batch/getLevelInfo")
    Observable<ResponseTemplate<ApplyLevelInfo>> getLevelInfo(@Header("sign") String sign, @Header("userAgent") String version);

    @GET("/task/cmp/getLinkedTasks")
    Observable<ResponseTemplateList<SuperTaskInfo>> getLinkedTasks(@Header("sign") String sign, @Header("userAgent") String version);

    @POST("/task/webbatch/getById")
    Observable<ResponseTemplate<BagLogRecordInfo>> getLogRdById(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * The name and path differ: a GET to /user/reward/getUrl that returns a String.
     */
    @GET("/user/reward/getUrl")
    Observable<ResponseTemplate<String>> getLuckyUrl(@Header("sign") String sign, @Header("userAgent") String version);

    /**
     * 获取用户菜单
     */
    @POST("/sys/menu/list")
    Observable<ResponseTemplateList<MenuInfo>> getMenu(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/sys/menu/discovery")
    Observable<ResponseTemplateList<MenuInfo>> getMenuDiscovery(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/cmp/getTaskUpdateTimes")
    Observable<ResponseTemplate<ModifyTaskCountInfo>> getModifyTaskCount(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * 获取菜单列表
     */
    @GET("/sys/menu/cutMenus")
    Observable<ResponseTemplateList<MenuInfo>> getMoreWelfare(@Header("sign") String sign, @Header("userAgent") String version);

    /**
     * 获取系统轮播消息
     */
    @POST("/sys/msg/queryRollList")
    Observable<ResponseTemplateList<MsgRollInfo>> getMsgRoll(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/sys/menu/getMtUrl")
    Observable<ResponseTemplate<String>> getMtUrl(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @GET("/user/my/center2")
    Observable<ResponseTemplate<MyCenterInfo>> getMyCenter(@Header("sign") String sign, @Header("userAgent") String version);

    /**
     * The name and path differ: posts to /task/card/personalData and returns
     * SignDayRecordDataInfo.
     */
    @POST("/task/card/personalData")
    Observable<ResponseTemplate<SignDayRecordDataInfo>> getMySignRecord(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * 是否有申请任务问卷
     */
    @GET("/user/needApplyQuest")
    Observable<ResponseTemplate<Integer>> getNeedApplyQuest(@Header("sign") String sign, @Header("userAgent") String version);

    /**
     * 是否有问卷
     */
    @POST("/user/needQuest")
    Observable<ResponseTemplate<Integer>> getNeedQuest(@Header("sign") String sign, @Header("userAgent") String version);

    @POST("/accout/newReward")
    Observable<ResponseTemplate<Object>> getNewReward(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * The name and path differ: the body goes to /task/pool/newTags, and the reply is parsed as
     * TaskItemInfo.
     */
    @POST("/task/pool/newTags")
    Observable<ResponseTemplate<TaskItemInfo>> getNewTask(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * Similar in name to getNewTask but unrelated in path: a GET to /user/welfare/getNewDetails
     * that returns TaskWelfareDataInfo.
     */
    @GET("/user/welfare/getNewDetails")
    Observable<ResponseTemplate<TaskWelfareDataInfo>> getNewTasks(@Header("sign") String sign, @Header("userAgent") String version);

    @POST("/task/cmp/getNextInfo")
    Observable<ResponseTemplate<TaskSuperiorInfo>> getNextInfo(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @GET("/task/pro/listUser")
    Observable<ResponseTemplateList<OnWayMoneyInfo>> getOnWayMoney(@Header("sign") String sign, @Header("userAgent") String version);

    /**
     * Reads OneHourInfo. oneHour and payOneHourInfo post to the same /task/cmp prefix and return
     * raw wrappers.
     */
    @POST("/task/cmp/getOneHourInfo")
    Observable<ResponseTemplate<OneHourInfo>> getOneHourInfo(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * Returns a bare String payload. getPayMethods, on the same /accout prefix, returns
     * PayMethodInfo items.
     */
    @POST("/accout/getPayKey")
    Observable<ResponseTemplate<String>> getPayKey(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/accout/getPaymethods")
    Observable<ResponseTemplateList<PayMethodInfo>> getPayMethods(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/bonus/pernalDetail")
    Observable<ResponseTemplate<BonusDetailDataInfo>> getPersonalBonusDetail(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/view/point")
    Observable<ResponseTemplate<TaskDetailInfo>> getPoinTask(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * The name and path differ: a GET to /task/refresh/listConfig that returns RefreshPriceInfo
     * items.
     */
    @GET("/task/refresh/listConfig")
    Observable<ResponseTemplateList<RefreshPriceInfo>> getPriceConfig(@Header("sign") String sign, @Header("userAgent") String version);

    /**
     * The only method here without the sign and userAgent header parameters. Its path has no
     * leading slash, so it resolves against the base URL's path. With questionId 3 and userID 42
     * the request is mbdataapi.mdq?sid=3&memberid=42, and both primitives are always present.
     */
    @GET("mbdataapi.mdq")
    Observable<ResponseTemplateList<QuestionInfo>> getQuestionnaire(@Query("sid") int questionId, @Query("memberid") long userID);

    /**
     * getQuestionsList and getQuestionsTypeList both parse ContactTypeListInfo, so one model reads
     * the replies of both paths.
     */
    @POST("/sys/questions/list")
    Observable<ResponseTemplate<ContactTypeListInfo>> getQuestionsList(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/sys/questions/typeList")
    Observable<ResponseTemplate<ContactTypeListInfo>> getQuestionsTypeList(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/im/session/getReason")
    Observable<ResponseTemplate<String>> getReason(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @GET("/task/dy/recommend")
    Observable<ResponseTemplate<DynamicDataInfo>> getRecommendDynamicList(@Header("sign") String sign, @Header("userAgent") String version);

    /**
     * Returns one RefreshConfigInfo. getRefreshConfigs posts to /task/refresh/configs and returns
     * a list of the same type.
     */
    @POST("/task/refresh/config")
    Observable<ResponseTemplate<RefreshConfigInfo>> getRefreshConfig(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/refresh/configs")
    Observable<ResponseTemplateList<RefreshConfigInfo>> getRefreshConfigs(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * The name and path differ: a GET to /task/refresh/times. getTaskRefreshTimes posts a body to
     * /task/refresh/getTaskRefreshTimes for its Integer.
     */
    @GET("/task/refresh/times")
    Observable<ResponseTemplate<Integer>> getRefreshCount(@Header("sign") String sign, @Header("userAgent") String version);

    /**
     * Returns MyReportRecordInfo, while getCustReportList posts to /im/report/custlist and gets
     * CustReportRecordInfo.
     */
    @POST("/im/report/list")
    Observable<ResponseTemplate<MyReportRecordInfo>> getReportList(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/im/session/resolved")
    Observable<ResponseTemplate> getResolved(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * Targets /user/welfare/reward, the same path as getWelfareReward. This one leaves the payload
     * raw, while getWelfareReward declares Object; the two send an identical request.
     */
    @POST("/user/welfare/reward")
    Observable<ResponseTemplate> getReward(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * Returns UserInfo items, the same element type getUserReport parses from
     * /im/report/custGroupList.
     */
    @GET("/task/sign/getRewardsUser")
    Observable<ResponseTemplateList<UserInfo>> getRewardsUser(@Header("sign") String sign, @Header("userAgent") String version);

    @POST("/task/schedule/list")
    Observable<ResponseTemplateList<TaskScheduleInfo>> getScheduleList(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/accout/score/queryLogs")
    Observable<ResponseTemplateList<ScoreInfo>> getScoreLogs(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/sys/selects")
    Observable<ResponseTemplateList<TaskTimeModel>> getSelect(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/im/session/getSendCount")
    Observable<ResponseTemplate<Integer>> getSendCount(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @GET("/im/session/getShList")
    Observable<ResponseTemplateList<SessionList>> getShList(@Header("sign") String sign, @Header("userAgent") String version);

    /**
     * Reads ShareInfo from /user/level/getShare. getShareInfo posts to /task/s/getShareInfo and
     * returns the separate TaskShareInfo type.
     */
    @GET("/user/level/getShare")
    Observable<ResponseTemplate<ShareInfo>> getShare(@Header("sign") String sign, @Header("userAgent") String version);

    @POST("/task/s/getShareInfo")
    Observable<ResponseTemplate<TaskShareInfo>> getShareInfo(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/batch/getShareUrl")
    Observable<ResponseTemplate<String>> getShareUrl(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * In the /task/sign group, getSignList, getSignResult and getSignReward are bodiless GETs.
     * getSignTaskDetail and getSignTaskList post a body, and resetSign posts with none.
     */
    @GET("/task/sign/list")
    Observable<ResponseTemplate<SignDataInfo>> getSignList(@Header("sign") String sign, @Header("userAgent") String version);

    @GET("/task/sign/result")
    Observable<ResponseTemplate<SignSummaryInfo>> getSignResult(@Header("sign") String sign, @Header("userAgent") String version);

    @GET("/task/sign/reward")
    Observable<ResponseTemplate<SignRewardInfo>> getSignReward(@Header("sign") String sign, @Header("userAgent") String version);

    @POST("/task/sign/point")
    Observable<ResponseTemplate<TaskDetailInfo>> getSignTaskDetail(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/sign/listTasks")
    Observable<ResponseTemplateList<MyTask>> getSignTaskList(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @GET("/sys/startConfig")
    Observable<ResponseTemplate<StartConfigInfo>> getStartConfig(@Header("sign") String sign, @Header("userAgent") String version);

    /**
     * An Integer payload from a GET to /task/view/getStatus, with no argument beyond the headers.
     */
    @GET("/task/view/getStatus")
    Observable<ResponseTemplate<Integer>> getStatus(@Header("sign") String sign, @Header("userAgent") String version);

    @GET("/task/apply/subCount")
    Observable<ResponseTemplate<Integer>> getSubCount(@Header("sign") String sign, @Header("userAgent") String version);

    @POST("/task/webbatch/getSubDetail")
    Observable<ResponseTemplate<BagBatchCheckDetailInfo>> getSubDetail(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * The name and path differ: posts to /task/cmp/subListAndlogs and yields RejectAndExamineInfo.
     */
    @POST("/task/cmp/subListAndlogs")
    Observable<ResponseTemplate<RejectAndExamineInfo>> getSubList(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/accout/submemberCharge")
    Observable<ResponseTemplate<AccountRechargeInfo>> getSubmemberCharge(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * 获取系统基础配置
     */
    @GET("/sys/config")
    Observable<ResponseTemplate<SysConfigInfo>> getSysConfig(@Header("sign") String sign, @Header("userAgent") String version);

    /**
     * The body must be a HashMap<String, Object>, not just any Map. A caller holding a plain Map
     * or a HashMap<String, String> will not compile against this method.
     */
    @POST("/sys/msg/private")
    Observable<ResponseTemplate<MessageInfo>> getSystemMsg(@Header("sign") String sign, @Header("userAgent") String version, @Body HashMap<String, Object> params);

    /**
     * Follows the same body-type rule as getSystemMsg and parses the same MessageInfo, but posts
     * to /sys/msg/public instead of /sys/msg/private.
     */
    @POST("/sys/msg/public")
    Observable<ResponseTemplate<MessageInfo>> getSystemNote(@Header("sign") String sign, @Header("userAgent") String version, @Body HashMap<String, Object> params);

    @POST("/task/black/list")
    Observable<ResponseTemplate<BlackInfo>> getTaskBlackList(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/batch/getTaskBySessionId")
    Observable<ResponseTemplate<String>> getTaskBySessionId(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @GET("/task/view/conditions")
    Observable<ResponseTemplateList<TaskFilter>> getTaskConditions(@Header("sign") String sign, @Header("userAgent") String version);

    /**
     * getTaskDetail and getTaskDetail2 reach /task/view/detail and /task/view/detail2 with the
     * same signature and model, so only the method chosen decides which path answers.
     */
    @POST("/task/view/detail")
    Observable<ResponseTemplate<TaskDetailInfo>> getTaskDetail(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/view/detail2")
    Observable<ResponseTemplate<TaskDetailInfo>> getTaskDetail2(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * The name and path differ: /task/view/quickSearch. taskViewSearch posts to /task/view/search,
     * and getHallTaskList posts to /task/view/hallSearch.
     */
    @POST("/task/view/quickSearch")
    Observable<ResponseTemplate<TaskItemInfo>> getTaskList(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This overload sends no query. The other form appends each map entry as a query parameter, so
     * a map of id to 7 gives /sys/taskQuestions?id=7.
     */
    @GET("/sys/taskQuestions")
    Observable<ResponseTemplate<AnswerQuestionEnsInfo>> getTaskQuestions(@Header("sign") String sign, @Header("userAgent") String version);

    /**
     * Retrofit throws IllegalArgumentException when the request is created if the map is null or
     * holds a null key or value. Pass an empty map instead, which yields the same request as the
     * overload above.
     */
    @GET("/sys/taskQuestions")
    Observable<ResponseTemplate<AnswerQuestionEnsInfo>> getTaskQuestions(@Header("sign") String sign, @Header("userAgent") String version, @QueryMap Map<String, String> map);

    @POST("/task/refresh/getTaskRefreshTimes")
    Observable<ResponseTemplate<Integer>> getTaskRefreshTimes(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/user/newTask/list")
    Observable<ResponseTemplateList<NewPeopleInfo>> getTaskStatus(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * getTaskVodPlayInfo returns VideoInfo, while getTaskVodPlayUrl on the sibling path returns
     * only a String. getVodIdInfo and getVodPlayInfo also parse VideoInfo, from /task/back and
     * /file.
     */
    @POST("/task/view/getVodPlayInfo")
    Observable<ResponseTemplate<VideoInfo>> getTaskVodPlayInfo(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/view/getVodPlayInfoUrl")
    Observable<ResponseTemplate<String>> getTaskVodPlayUrl(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * The name and path differ: /task/type/items. taskTypeList and taskTypeClear use the same
     * /task/type prefix.
     */
    @POST("/task/type/items")
    Observable<ResponseTemplateList<TaskTimeModel>> getTimes(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/user/welfare/getTodaySended")
    Observable<ResponseTemplate<Integer>> getTodaySended(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @GET("/task/view/tops")
    Observable<ResponseTemplateList<RecordInfo>> getTops(@Header("sign") String sign, @Header("userAgent") String version);

    @GET("/im/session/getTsList")
    Observable<ResponseTemplateList<CustAppealInfo>> getTsList(@Header("sign") String sign, @Header("userAgent") String version);

    @GET("/im/session/typeList")
    Observable<ResponseTemplateList<SessionTypeInfo>> getTypeList(@Header("sign") String sign, @Header("userAgent") String version);

    /**
     * A generic name for POST /sys/menu/getUrl. The sibling calls getMtUrl, getGameUrl and
     * get91Activity sit under /sys/menu with their own return types.
     */
    @POST("/sys/menu/getUrl")
    Observable<ResponseTemplate<String>> getUrl(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/batch/getUserId")
    Observable<ResponseTemplate<AppealMemberInfo>> getUserId(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * 获取用户等级
     */
    @GET("/user/level/newConfig")
    Observable<ResponseTemplate<UserLevelInfo>> getUserLevel(@Header("sign") String sign, @Header("userAgent") String version);

    @POST("/im/report/custGroupList")
    Observable<ResponseTemplateList<UserInfo>> getUserReport(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * Returns SessionList items, the same element type as getShList, but this form posts a body
     * instead of issuing a GET.
     */
    @POST("/im/session/getUserTsList")
    Observable<ResponseTemplateList<SessionList>> getUserTsList(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * The name and path differ: posts to /file/getVodKey and returns VideoTokenInfo.
     */
    @POST("/file/getVodKey")
    Observable<ResponseTemplate<VideoTokenInfo>> getVideoToken(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/back/playInfo")
    Observable<ResponseTemplate<VideoInfo>> getVodIdInfo(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/file/getVodPlayInfo")
    Observable<ResponseTemplate<VideoInfo>> getVodPlayInfo(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * Shares its path with getReward. The Object payload type is the only difference between the
     * two declarations.
     */
    @POST("/user/welfare/reward")
    Observable<ResponseTemplate<Object>> getWelfareReward(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/offer/getDetail")
    Observable<ResponseTemplate<XsTaskDetailDataInfo>> getXsDetail(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * The name and path differ: posts to /task/offer/querySubList, and the reply is parsed as
     * XsOrderDataInfo.
     */
    @POST("/task/offer/querySubList")
    Observable<ResponseTemplate<XsOrderDataInfo>> getXsSubList(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/offer/list")
    Observable<ResponseTemplate<XsTaskDataInfo>> getXsTaskList(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @GET("/task/dy/hasDy")
    Observable<ResponseTemplate<Integer>> hasDy(@Header("sign") String sign, @Header("userAgent") String version);

    /**
     * Posts to /im/report/add with an Object payload. dealReport, getCancelReportList and
     * queryReportTask cover the other /im/report paths.
     */
    @POST("/im/report/add")
    Observable<ResponseTemplate<Object>> imReportAdd(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @GET("/user/invite/info")
    Observable<ResponseTemplate<InviteInfo>> inviteInfo(@Header("sign") String sign, @Header("userAgent") String version);

    /**
     * The result is an Integer rather than a Boolean, so any yes/no reading depends on the number
     * the caller compares it against; isIdentity works the same way.
     */
    @GET("/user/my/isCust")
    Observable<ResponseTemplate<Integer>> isCust(@Header("sign") String sign, @Header("userAgent") String version);

    @GET("/user/info/isIdentity")
    Observable<ResponseTemplate<Integer>> isIdentity(@Header("sign") String sign, @Header("userAgent") String version);

    @GET("/sys/listType")
    Observable<ResponseTemplate<SystemType>> listType(@Header("sign") String sign, @Header("userAgent") String version);

    /**
     * 退出登录
     */
    @GET("/user/logout")
    Observable<ResponseTemplate> logout(@Header("sign") String sign, @Header("userAgent") String version);

    /**
     * A bodiless GET with a raw wrapper. It differs from logout only in its path.
     */
    @GET("/user/logoutOthers")
    Observable<ResponseTemplate> logoutOthers(@Header("sign") String sign, @Header("userAgent") String version);

    @POST("/accout/memberWithDraw")
    Observable<ResponseTemplate> memberWithDraw(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * myFriends and myIntrested both parse MyFriendInfo. opIntrest posts to /user/opIntrest and
     * returns a raw wrapper.
     */
    @POST("/user/my/friends")
    Observable<ResponseTemplate<MyFriendInfo>> myFriends(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/user/my/intrested")
    Observable<ResponseTemplate<MyFriendInfo>> myIntrested(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * MyTaskInfo is shared with queryUserTagSubs and taskApplyMySub, so all three replies feed one
     * model.
     */
    @POST("/task/cmp/myTask")
    Observable<ResponseTemplate<MyTaskInfo>> myTask(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * needReadPub and needReadSub are bodiless GETs with Integer payloads on neighbouring paths.
     */
    @GET("/user/needReadPub")
    Observable<ResponseTemplate<Integer>> needReadPub(@Header("sign") String sign, @Header("userAgent") String version);

    @GET("/user/needReadSub")
    Observable<ResponseTemplate<Integer>> needReadSub(@Header("sign") String sign, @Header("userAgent") String version);

    @POST("/task/cmp/oneHour")
    Observable<ResponseTemplate> oneHour(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/user/opIntrest")
    Observable<ResponseTemplate> opIntrest(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * opOff, opPause and opUp post to /task/cmp with one shared signature and a raw wrapper. The
     * schedule calls use separate opPause and opStart paths under /task/schedule.
     */
    @POST("/task/cmp/opOff")
    Observable<ResponseTemplate> opOff(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/cmp/opPause")
    Observable<ResponseTemplate> opPause(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/cmp/opUp")
    Observable<ResponseTemplate> opUp(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * Posts to /task/article/payConcat with an Object payload. getArticleConcat reads
     * ArticleConcatInfo from /task/article/getConcat.
     */
    @POST("/task/article/payConcat")
    Observable<ResponseTemplate<Object>> payConcat(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/cmp/payOneHourInfo")
    Observable<ResponseTemplate> payOneHourInfo(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * The name and path differ: posts to /user/shop/getByUserId and parses Store.
     */
    @POST("/user/shop/getByUserId")
    Observable<ResponseTemplate<Store>> postShopInfo(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * The path ends in sendAmout under /task/pro. sendAmount, below, posts to
     * /task/batch/sendAmount instead.
     */
    @POST("/task/pro/sendAmout")
    Observable<ResponseTemplate> proSendAmount(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/article/publishComment")
    Observable<ResponseTemplate<Object>> publishComment(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * Returns TaskCommentInfo items from /task/view. queryMoreComments returns CommentInfo items
     * from /task/article.
     */
    @POST("/task/view/queryComments")
    Observable<ResponseTemplateList<TaskCommentInfo>> queryComments(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * queryGroupNames and queryGroups send the identical GET to /task/view/queryGroups but ask the
     * converter for different models: GroupNamesInfo here and TaskItemInfo below.
     */
    @GET("/task/view/queryGroups")
    Observable<ResponseTemplate<GroupNamesInfo>> queryGroupNames(@Header("sign") String sign, @Header("userAgent") String version);

    /**
     * Sends the same request as queryGroupNames; choosing this method changes only the parse
     * target, to TaskItemInfo.
     */
    @GET("/task/view/queryGroups")
    Observable<ResponseTemplate<TaskItemInfo>> queryGroups(@Header("sign") String sign, @Header("userAgent") String version);

    @POST("/task/article/queryMoreComments")
    Observable<ResponseTemplateList<CommentInfo>> queryMoreComments(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/offer/queryMsg")
    Observable<ResponseTemplate<XsNoteDataInfo>> queryMsg(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/batch/queryMyBatchList")
    Observable<ResponseTemplate<TaskItemInfo>> queryMyBatchList(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * queryProjectDetail posts to getPrjDetails and returns a bare String. queryProjectName posts
     * to queryPrjNames and returns TagNameInfo items.
     */
    @POST("/task/back/getPrjDetails")
    Observable<ResponseTemplate<String>> queryProjectDetail(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/back/queryPrjNames")
    Observable<ResponseTemplateList<TagNameInfo>> queryProjectName(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/im/report/queryTask")
    Observable<ResponseTemplateList<ReportTaskInfo>> queryReportTask(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/user/sale/querySaleDetails")
    Observable<ResponseTemplate<SaleDetailsRecordInfo>> querySaleDetails(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/webbatch/queryTaskCheckList")
    Observable<ResponseTemplate<BagBatchCheckRecondInfo>> queryTaskCheckList(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * queryUnreadCount returns an Integer. queryUnreadList uses the same /im/first prefix but
     * calls the path ending queryUnreadList3 and returns ImFirstMsgInfo items.
     */
    @GET("/im/first/queryUnreadCount")
    Observable<ResponseTemplate<Integer>> queryUnreadCount(@Header("sign") String sign, @Header("userAgent") String version);

    @GET("/im/first/queryUnreadList3")
    Observable<ResponseTemplateList<ImFirstMsgInfo>> queryUnreadList(@Header("sign") String sign, @Header("userAgent") String version);

    @POST("/task/apply/queryUserTagSubs")
    Observable<ResponseTemplate<MyTaskInfo>> queryUserTagSubs(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/user/queryUsersById")
    Observable<ResponseTemplateList<ContactUser>> queryUsersById(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/refresh/buy")
    Observable<ResponseTemplate<Boolean>> refreshBuy(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * The method name ends in Feg while the path ends in feq. It reads RefreshFeqInfo items with a
     * bodiless GET.
     */
    @GET("/task/refresh/feq")
    Observable<ResponseTemplateList<RefreshFeqInfo>> refreshFeg(@Header("sign") String sign, @Header("userAgent") String version);

    /**
     * Posts to /task/pool/refreshTask. taskCmpRefresh instead posts to /task/cmp/refresh.
     */
    @POST("/task/pool/refreshTask")
    Observable<ResponseTemplate> refreshTask(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * 注册
     */
    @POST("/user/regist")
    Observable<ResponseTemplate<LoginInfo>> register(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/sign/resetSign")
    Observable<ResponseTemplate<Object>> resetSign(@Header("sign") String sign, @Header("userAgent") String version);

    /**
     * Sends the same request as getGameReward, with the same path, parameters and raw wrapper.
     */
    @POST("/sys/menu/reward91")
    Observable<ResponseTemplate> reward91(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/bonus/rewardBag")
    Observable<ResponseTemplate> rewardBag(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * scheduleDel, schedulePause, scheduleSave and scheduleStart each post a body under
     * /task/schedule and return raw wrappers; the delete path is spelled opdel in lower case.
     * getScheduleList reads TaskScheduleInfo items from the same prefix.
     */
    @POST("/task/schedule/opdel")
    Observable<ResponseTemplate> scheduleDel(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/schedule/opPause")
    Observable<ResponseTemplate> schedulePause(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/schedule/save")
    Observable<ResponseTemplate> scheduleSave(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/schedule/opStart")
    Observable<ResponseTemplate> scheduleStart(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * 账户 --- 积分
     */
    @GET("/accout/score/getDetail")
    Observable<ResponseTemplate<AccountScoreInfo>> scoreDetail(@Header("sign") String sign, @Header("userAgent") String version);

    @GET("/accout/score/rules")
    Observable<ResponseTemplate<IntegralRulesInfo>> scoreRule(@Header("sign") String sign, @Header("userAgent") String version);

    @POST("/task/batch/sendAmount")
    Observable<ResponseTemplate> sendAmount(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * The name and path differ: posts to /im/sendVMsg. sendSh, applyBlack and applyFrozen parse
     * the same ResultSentMsgInfo.
     */
    @POST("/im/sendVMsg")
    Observable<ResponseTemplate<ResultSentMsgInfo>> sendMsg(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/im/sendSh")
    Observable<ResponseTemplate<ResultSentMsgInfo>> sendSh(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * Posts to /sys/sms/send. The HashMap overload of verifyCode posts to the neighbouring
     * /sys/sms/verifyCode.
     */
    @POST("/sys/sms/send")
    Observable<ResponseTemplate> sendSmsCode(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/im/session/cmp")
    Observable<ResponseTemplate> sessionCMP(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/im/session/list")
    Observable<ResponseTemplate<SessionInfo>> sessionList(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * The name and path differ: /im/session/vmsgList returns SessionChatInfo items.
     */
    @POST("/im/session/vmsgList")
    Observable<ResponseTemplateList<SessionChatInfo>> sessionMsgList(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/sys/startImages")
    Observable<ResponseTemplate<String>> startImages(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * submit posts a body to /task/batch/submit and gets a raw wrapper. submitDetail returns
     * BagTaskDetailInfo from /task/batch/submitDetail.
     */
    @POST("/task/batch/submit")
    Observable<ResponseTemplate> submit(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/batch/submitDetail")
    Observable<ResponseTemplate<BagTaskDetailInfo>> submitDetail(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/offer/submit")
    Observable<ResponseTemplate> submitXsTask(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * The name and path differ: posts to /task/apply/apeal.
     */
    @POST("/task/apply/apeal")
    Observable<ResponseTemplate> taskApplyAppeal(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * The name and path differ: posts to /task/apply/collectct. taskApplyMyFavs reads
     * CollectionInfo from /task/apply/myFavs.
     */
    @POST("/task/apply/collectct")
    Observable<ResponseTemplate> taskApplyCollect(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/apply/first")
    Observable<ResponseTemplate<GrabSuccess>> taskApplyFirst(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/apply/myFavs")
    Observable<ResponseTemplate<CollectionInfo>> taskApplyMyFavs(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/apply/mySub")
    Observable<ResponseTemplate<MyTaskInfo>> taskApplyMySub(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * Returns only a raw wrapper. getApplyRedo posts to redo2 and parses RestartUploadInfo.
     */
    @POST("/task/apply/redo")
    Observable<ResponseTemplate> taskApplyRedo(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/apply/reply")
    Observable<ResponseTemplate> taskApplyReply(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * taskApplySubmit and taskApplySubmit2 differ only in path, so the caller's choice of method
     * alone decides which endpoint receives the body.
     */
    @POST("/task/apply/submit")
    Observable<ResponseTemplate> taskApplySubmit(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/apply/submit2")
    Observable<ResponseTemplate> taskApplySubmit2(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/cmp/calAmount")
    Observable<ResponseTemplate<Long>> taskCmpCalAmount(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/cmp/change")
    Observable<ResponseTemplate> taskCmpChange(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/cmp/check")
    Observable<ResponseTemplate<TaskCmpCheck>> taskCmpCheck(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/cmp/examine")
    Observable<ResponseTemplate> taskCmpExamine(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/cmp/pb")
    Observable<ResponseTemplate> taskCmpPb(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * taskCmpPublish and taskCmpPublish2 both return TaskDetailInfo and take the same arguments.
     * The method picked fixes which path is hit.
     */
    @POST("/task/cmp/publish")
    Observable<ResponseTemplate<TaskDetailInfo>> taskCmpPublish(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/cmp/publish2")
    Observable<ResponseTemplate<TaskDetailInfo>> taskCmpPublish2(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/cmp/refresh")
    Observable<ResponseTemplate> taskCmpRefresh(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/type/clear")
    Observable<ResponseTemplate> taskTypeClear(@Header("sign") String sign, @Header("userAgent") String version);

    @GET("/task/type/list")
    Observable<ResponseTemplate<TaskTypeInfo>> taskTypeList(@Header("sign") String sign, @Header("userAgent") String version);

    @POST("/task/view/search")
    Observable<ResponseTemplate<TaskItemInfo>> taskViewSearch(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * The path has no leading slash, so user/login resolves under the base URL's path, unlike
     * register's /user/regist. The body must be a HashMap<String, Object>, and the reply is the
     * same LoginInfo that register returns.
     */
    @POST("user/login")
    Observable<ResponseTemplate<LoginInfo>> toLogin(@Header("sign") String sign, @Header("userAgent") String version, @Body HashMap<String, Object> params);

    @POST("/task/cmp/updateEndTime")
    Observable<ResponseTemplate> updateEndTime(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/user/updateInfo")
    Observable<ResponseTemplate> updateInfo(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * The name and path differ: /task/view/updateHis returns ModifyTaskInfo items.
     */
    @POST("/task/view/updateHis")
    Observable<ResponseTemplateList<ModifyTaskInfo>> updateLogs(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * updateMsg and updateRead post under /im/session, while updateReaded posts under /sys/msg. Of
     * the three, only updateRead declares an Object payload.
     */
    @POST("/im/session/updateMsg")
    Observable<ResponseTemplate> updateMsg(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/user/updatePwd")
    Observable<ResponseTemplate> updatePwd(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/im/session/updateRead")
    Observable<ResponseTemplate<Object>> updateRead(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/sys/msg/updateReaded")
    Observable<ResponseTemplate> updateReaded(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/refresh/updateConfig")
    Observable<ResponseTemplate<Object>> updateRefreshConfig(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/user/updateSaleFee")
    Observable<ResponseTemplate> updateSaleFee(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * A bodiless GET to /user/cancle. accountCancel instead posts a body to /accout/cancel.
     */
    @GET("/user/cancle")
    Observable<ResponseTemplate> userCancel(@Header("sign") String sign, @Header("userAgent") String version);

    /**
     * 账户明细
     */
    @POST("/accout/newBills")
    Observable<ResponseTemplate<UserTansDetailInfo>> userTransDetail(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * Overload resolution picks this method whenever the argument's static type is HashMap<String,
     * Object>, because that type is more specific than raw Map. The body then goes to
     * /sys/sms/verifyCode.
     */
    @POST("/sys/sms/verifyCode")
    Observable<ResponseTemplate> verifyCode(@Header("sign") String sign, @Header("userAgent") String version, @Body HashMap<String, Object> params);

    /**
     * Chosen when the argument's static type is Map, or a HashMap with other type arguments. For
     * example, a HashMap<String, String> lands here at /user/verifyCode, not at the SMS path
     * above.
     */
    @POST("/user/verifyCode")
    Observable<ResponseTemplate> verifyCode(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/user/my/verifyIdentity")
    Observable<ResponseTemplate<Object>> verifyIdentity(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * weekFriends, weekGame, weekPub, weekTaskSala and weeksSub are all bodiless GETs under
     * /sys/week. Each returns WeekStart items, and they differ only in path.
     */
    @GET("/sys/week/friends")
    Observable<ResponseTemplateList<WeekStart>> weekFriends(@Header("sign") String sign, @Header("userAgent") String version);

    @GET("/sys/week/game")
    Observable<ResponseTemplateList<WeekStart>> weekGame(@Header("sign") String sign, @Header("userAgent") String version);

    @GET("/sys/week/pub")
    Observable<ResponseTemplateList<WeekStart>> weekPub(@Header("sign") String sign, @Header("userAgent") String version);

    @GET("/sys/week/taskSala")
    Observable<ResponseTemplateList<WeekStart>> weekTaskSala(@Header("sign") String sign, @Header("userAgent") String version);

    @GET("/sys/week/sub")
    Observable<ResponseTemplateList<WeekStart>> weeksSub(@Header("sign") String sign, @Header("userAgent") String version);

    /**
     * Posts to /user/welfare/queryDetails and returns TaskWelfareInfo items, while getNewTasks
     * returns TaskWelfareDataInfo from the same /user/welfare prefix.
     */
    @POST("/user/welfare/queryDetails")
    Observable<ResponseTemplateList<TaskWelfareInfo>> welfareQueryDetails(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);
}
