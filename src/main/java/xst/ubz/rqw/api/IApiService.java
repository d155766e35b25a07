package xst.ubz.rqw.api;

import io.reactivex.e;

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
import xst.ubz.rqw.info.PayOrderInfo;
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
    e<ResponseTemplate> accountCancel(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * 账户 --- 个人中心账户信息
     */
    @POST("/accout/detail")
    e<ResponseTemplate<AccountDetailInfo>> accountDetail(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/accout/transfer")
    e<ResponseTemplate<Object>> accountTransfer(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * delBlack removes through /task/black/del. The list comes from getTaskBlackList.
     */
    @POST("/task/black/add")
    e<ResponseTemplate> addBlack(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/view/addComment")
    e<ResponseTemplate> addComment(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This posts to /task/cmp/resetTimes. getModifyTaskCount reads the count from
     * getTaskUpdateTimes.
     */
    @POST("/task/cmp/resetTimes")
    e<ResponseTemplate> addModifyTaskCount(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This posts to /task/pool/upShare. delNewTask and refreshTask share the /task/pool prefix.
     */
    @POST("/task/pool/upShare")
    e<ResponseTemplate> addNewTask(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This posts under /task/back. queryProjectName reads the names back.
     */
    @POST("/task/back/addProjectName")
    e<ResponseTemplate<Object>> addProjectName(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This returns RefreshConfigDataInfo. cancelRefreshAuto returns a Boolean and
     * updateRefreshConfig returns Object, so each caller reads a different payload.
     */
    @POST("/task/refresh/addAuto")
    e<ResponseTemplate<RefreshConfigDataInfo>> addRefreshAuto(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This path has no leading slash, so Retrofit appends it to the path of the base URL. Every
     * slash-prefixed path in this interface resolves from the host root and drops the base URL's
     * path. Adding or removing the slash therefore changes the URL whenever the base URL has a
     * path segment.
     */
    @POST("accout/addRewards")
    e<ResponseTemplate<Object>> addRewards(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * apk 当前版本
     */
    @GET("/sys/appVersion2")
    e<ResponseTemplate<VersionControl>> appVersion(@Header("sign") String sign, @Header("userAgent") String version);

    /**
     * This posts to /task/batch/addTestLevel. getLevel and getLevelInfo read from the same
     * /task/batch prefix.
     */
    @POST("/task/batch/addTestLevel")
    e<ResponseTemplate> applyBag(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * 会话管理申请拉黑
     */
    @POST("/im/applyBlack")
    e<ResponseTemplate<ResultSentMsgInfo>> applyBlack(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/accout/score/applyCheck")
    e<ResponseTemplate> applyCheck(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * applyDetail, getApplyTaskDetail, getHisById, getPoinTask, getSignTaskDetail and
     * changeTaskDetail all return TaskDetailInfo, each from its own path.
     */
    @POST("/task/apply/detail")
    e<ResponseTemplate<TaskDetailInfo>> applyDetail(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * 会话管理申请冻结
     */
    @POST("/im/applyFrozen")
    e<ResponseTemplate<ResultSentMsgInfo>> applyFrozen(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This has a raw template response.
     */
    @POST("/task/apply/giveUp")
    e<ResponseTemplate> applyGiveUp(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This returns a boxed Boolean. Testing it directly in an if statement throws
     * NullPointerException when it is null.
     */
    @POST("/user/level/applyTy")
    e<ResponseTemplate<Boolean>> applyTy(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This returns XsApplyTaskInfo. submitXsTask posts to /task/offer/submit.
     */
    @POST("/task/offer/apply")
    e<ResponseTemplate<XsApplyTaskInfo>> applyXsTask(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/article/cancel")
    e<ResponseTemplate<Object>> articleCancel(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * 文章收藏
     */
    @POST("/task/article/collect")
    e<ResponseTemplate<Boolean>> articleCollect(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/article/del")
    e<ResponseTemplate<Object>> articleDel(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/article/list")
    e<ResponseTemplate<ArticleListInfo>> articleList(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/article/off")
    e<ResponseTemplate<Object>> articleOff(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/article/ops")
    e<ResponseTemplate> articleOps(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/article/getPrice")
    e<ResponseTemplate<ArticlePriceInfo>> articlePrice(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/article/queryMyPage")
    e<ResponseTemplate<ArticleListInfo>> articleQueryMyPage(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * 文章举报
     */
    @POST("/task/article/report")
    e<ResponseTemplate<Object>> articleReport(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/article/save")
    e<ResponseTemplate<ArticleFilterInfo>> articleSave(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * 文章刷新
     */
    @POST("/task/article/up")
    e<ResponseTemplate<Object>> articleUp(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/user/bindInviteCode")
    e<ResponseTemplate<Object>> bindCode(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * 绑定设备Id
     */
    @POST("/sys/bindDeviceId")
    e<ResponseTemplate> bindDeviceId(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/user/my/bindIdentity")
    e<ResponseTemplate> bindIdentity(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/user/bindUser")
    e<ResponseTemplate<Object>> bindUser(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This is a /user path that returns the same BlackInfo type as getTaskBlackList under
     * /task/black.
     */
    @POST("/user/blackList")
    e<ResponseTemplate<BlackInfo>> blackList(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/bonus/cal")
    e<ResponseTemplate<BonusTotalInfo>> bonusCal(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/bonus/pub")
    e<ResponseTemplate> bonusPub(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/bonus/update")
    e<ResponseTemplate> bonusUpdate(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/cmp/cancelPub")
    e<ResponseTemplate> cancelPub(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This cancels through /task/refresh/cancelConfig. The payload is a boxed Boolean.
     */
    @POST("/task/refresh/cancelConfig")
    e<ResponseTemplate<Boolean>> cancelRefreshAuto(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * 获取签到信息
     */
    @GET("/task/card/detail")
    e<ResponseTemplate<CardDetailInfo>> cardDetail(@Header("sign") String sign, @Header("userAgent") String version);

    @POST("/task/card/pay")
    e<ResponseTemplate<SignDayPayInfo>> cardPay(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * 领取奖励
     */
    @GET("/task/card/reward")
    e<ResponseTemplate<Long>> cardReward(@Header("sign") String sign, @Header("userAgent") String version);

    /**
     * This returns a boxed Boolean.
     */
    @POST("/user/changeAlipay")
    e<ResponseTemplate<Boolean>> changeAlipay(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/compete/changeTask")
    e<ResponseTemplate> changeBidTask(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * The payload is a boxed Long. Unboxing it into a long throws NullPointerException when it is
     * null.
     */
    @POST("/task/cmp/changePrice")
    e<ResponseTemplate<Long>> changePrice(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/view/changeNew")
    e<ResponseTemplate<TaskDetailInfo>> changeTaskDetail(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * 更换微信
     */
    @POST("/user/changeWx")
    e<ResponseTemplate> changeWx(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * 充值优惠券
     */
    @GET("/accout/coupon/chargeList")
    e<ResponseTemplateList<RechargeCouponInfo>> chargeList(@Header("sign") String sign, @Header("userAgent") String version);

    /**
     * This returns PayOrderInfo from /accout/chargeSeret.
     */
    @POST("/accout/chargeSeret")
    e<ResponseTemplate<PayOrderInfo>> chargeSeret(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This returns CheckChangeInfo. checkChange returns the same type from /user/checkChange.
     */
    @GET("/user/checkALipayChange")
    e<ResponseTemplate<CheckChangeInfo>> checkAlipay(@Header("sign") String sign, @Header("userAgent") String version);

    /**
     * This returns a boxed Boolean.
     */
    @POST("/task/cmp/checkCanUpdate")
    e<ResponseTemplate<Boolean>> checkCanUpdate(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This has the same payload type as checkAlipay but uses a different path.
     */
    @GET("/user/checkChange")
    e<ResponseTemplate<CheckChangeInfo>> checkChange(@Header("sign") String sign, @Header("userAgent") String version);

    @POST("/user/checkMobile")
    e<ResponseTemplate> checkMobile(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This returns the same payload type as taskCmpCheck but uses a different path.
     */
    @POST("/task/cmp/checkSuccess")
    e<ResponseTemplate<TaskCmpCheck>> checkSuccess(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/webbatch/checkTask")
    e<ResponseTemplate> checkTask(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This returns a boxed Boolean.
     */
    @GET("/im/session/checkUnRead")
    e<ResponseTemplate<Boolean>> checkUnRead(@Header("sign") String sign, @Header("userAgent") String version);

    @POST("/task/cmp/clearSubmit")
    e<ResponseTemplate> clearSubmit(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @GET("/task/cmp/config")
    e<ResponseTemplate<CmpConfig>> cmpConfig(@Header("sign") String sign, @Header("userAgent") String version);

    @GET("/user/welfare/cmpNewGuide")
    e<ResponseTemplate> cmpNewGuide(@Header("sign") String sign, @Header("userAgent") String version);

    @POST("/task/cmp/order")
    e<ResponseTemplate<OrderInfo>> cmpOrder(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/im/session/cmpUserTs")
    e<ResponseTemplate<Object>> cmpUserTs(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @GET("/user/welfare/cmpView")
    e<ResponseTemplate> cmpVideo(@Header("sign") String sign, @Header("userAgent") String version);

    @POST("/user/gold/addVideoAmout")
    e<ResponseTemplate> cmpVideoPlay(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/batch/cmpletSubmit")
    e<ResponseTemplate> cmpletSubmit(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/compete/apply")
    e<ResponseTemplate> competeApply(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/compete/detail")
    e<ResponseTemplate<CompeteDetailInfo>> competeDetail(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/refresh/configOps")
    e<ResponseTemplate<Object>> configOps(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/im/report/doWithResult")
    e<ResponseTemplate<Object>> dealReport(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/cmp/del")
    e<ResponseTemplate> del(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This is the counterpart of addBlack under /task/black.
     */
    @POST("/task/black/del")
    e<ResponseTemplate> delBlack(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/pool/delNewTask")
    e<ResponseTemplate> delNewTask(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/cmp/examineFail")
    e<ResponseTemplate> examineFail(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/cmp/examineOnepass")
    e<ResponseTemplate> examineOnepass(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * The payload is a String.
     */
    @POST("/task/export/getUrl")
    e<ResponseTemplate<String>> exportUrl(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * 意见反馈
     */
    @POST("/sys/feedback")
    e<ResponseTemplate> feedback(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    // 文件上传
    @POST("/file/upload")
    e<ResponseTemplate<Credentials>> fileUpload(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/user/newTask/cmp")
    e<ResponseTemplate<Object>> finishShare(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @GET("/sys/frozen/detail")
    e<ResponseTemplate<FrozenDetailDataInfo>> frozenDetail(@Header("sign") String sign, @Header("userAgent") String version);

    @GET("/sys/frozen/undo")
    e<ResponseTemplate> frozenUndo(@Header("sign") String sign, @Header("userAgent") String version);

    @POST("/task/cmp/generateTask")
    e<ResponseTemplate> generateTask(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * The payload is a String.
     */
    @POST("/user/back/generateUrl")
    e<ResponseTemplate<String>> generateUrl(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This returns GameBtnInfo from /sys/menu/get91Activity.
     */
    @POST("/sys/menu/get91Activity")
    e<ResponseTemplate<GameBtnInfo>> get91Activity(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * getAccountMemberCharge, getAccountRechargeInfo and getSubmemberCharge all return
     * AccountRechargeInfo, each from its own /accout path.
     */
    @POST("/accout/memberCharge")
    e<ResponseTemplate<AccountRechargeInfo>> getAccountMemberCharge(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This posts to /accout/charge. The payload type is shared with the member charge endpoints.
     */
    @POST("/accout/charge")
    e<ResponseTemplate<AccountRechargeInfo>> getAccountRechargeInfo(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * 账户规则
     */
    @POST("/accout/withdrawDetail")
    e<ResponseTemplate<AccountRuleInfo>> getAccountRule(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/accout/accoutType")
    e<ResponseTemplate<AccountInfo>> getAccountType(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/user/activity/getdatasById")
    e<ResponseTemplate<GiftPackageDataInfo>> getActivityData(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @GET("/user/activity/list")
    e<ResponseTemplateList<GiftRewardInfo>> getActivityList(@Header("sign") String sign, @Header("userAgent") String version);

    /**
     * The payload is a String.
     */
    @GET("/user/activity/getUrl")
    e<ResponseTemplate<String>> getActivityUrl(@Header("sign") String sign, @Header("userAgent") String version);

    @POST("/im/session/userList")
    e<ResponseTemplateList<AppealMemberInfo>> getAppealMember(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * redo2 returns RestartUploadInfo. taskApplyRedo posts to /task/apply/redo and keeps the
     * template raw, so the two are not interchangeable.
     */
    @POST("/task/apply/redo2")
    e<ResponseTemplate<RestartUploadInfo>> getApplyRedo(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This returns the same type as applyDetail but posts to /task/apply/taskDetail.
     */
    @POST("/task/apply/taskDetail")
    e<ResponseTemplate<TaskDetailInfo>> getApplyTaskDetail(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/article/collectList")
    e<ResponseTemplate<ArticleListInfo>> getArticleCollectList(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/article/getConcat")
    e<ResponseTemplate<ArticleConcatInfo>> getArticleConcat(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/article/detail")
    e<ResponseTemplate<ArticleDetailInfo>> getArticleDetail(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @GET("/task/article/getConfig")
    e<ResponseTemplate<ArticleFilterInfo>> getArticleFilter(@Header("sign") String sign, @Header("userAgent") String version);

    @GET("/sys/autoQuest")
    e<ResponseTemplateList<MessageAnswerInfo>> getAutoQuest(@Header("sign") String sign, @Header("userAgent") String version);

    @POST("/user/back/logs")
    e<ResponseTemplateList<FrozenHistoryInfo>> getBackLogs(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This posts to /task/pro/apply and returns a boxed Boolean.
     */
    @POST("/task/pro/apply")
    e<ResponseTemplate<Boolean>> getBackMoney(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * 优惠券余额
     */
    @GET("/accout/coupon/getBal")
    e<ResponseTemplate<CouponBalInfo>> getBal(@Header("sign") String sign, @Header("userAgent") String version);

    /**
     * The list here is the type argument of ResponseTemplate. Other list endpoints use
     * ResponseTemplateList instead. The two declarations describe different response shapes, so
     * one cannot replace the other without checking the JSON.
     */
    @GET("/sys/banner/list")
    e<ResponseTemplate<List<BannerInfo>>> getBanner(@Header("sign") String sign, @Header("userAgent") String version);

    /**
     * The payload is declared as the concrete HashMap with String values, so the converter builds
     * that class and not some other Map.
     */
    @POST("/sys/getBatchConfig")
    e<ResponseTemplate<HashMap<String, String>>> getBatchConfig(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This returns a boxed Integer, which can be null, unlike a primitive int.
     */
    @GET("/im/session/getBatchCount")
    e<ResponseTemplate<Integer>> getBatchCount(@Header("sign") String sign, @Header("userAgent") String version);

    @GET("/user/my/blackInfo")
    e<ResponseTemplate<BlackDetailInfo>> getBlackInfo(@Header("sign") String sign, @Header("userAgent") String version);

    @POST("/task/bonus/detail")
    e<ResponseTemplate<BonusDetailDataInfo>> getBonusDetail(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @GET("/sys/getConcatInfo")
    e<ResponseTemplate<BusinessInfo>> getBusinessInfo(@Header("sign") String sign, @Header("userAgent") String version);

    @POST("/sys/getByMobileApps")
    e<ResponseTemplate<StartConfigInfo>> getByMobileApps(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/im/report/cancel")
    e<ResponseTemplate> getCancelReportList(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/card/hisData")
    e<ResponseTemplate<SignDayHistoryDataInfo>> getCardHistData(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/user/cmpApplyQuest")
    e<ResponseTemplate> getCmpApplyQuest(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/user/cmpQuest")
    e<ResponseTemplate> getCmpQuest(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/view/getComment")
    e<ResponseTemplate<TaskCommentDetailInfo>> getComment(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @GET("/im/session/custUsed")
    e<ResponseTemplateList<TaskTimeModel>> getCommonWord(@Header("sign") String sign, @Header("userAgent") String version);

    @POST("/task/compete/moreList")
    e<ResponseTemplate<CompeteListInfo>> getCompeteList(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @GET("/sys/getConfig")
    e<ResponseTemplate> getConfig(@Header("sign") String sign, @Header("userAgent") String version, @Query("name") String name);

    /**
     * This has the same path as the GET overload, but it sends a body and types the payload as
     * String. The overloads are told apart by their third parameter: a String selects the GET, a
     * Map selects this one.
     */
    @POST("/sys/getConfig")
    e<ResponseTemplate<String>> getConfig(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/accout/coupon/queryList")
    e<ResponseTemplateList<CouponBillInfo>> getCouponBill(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This returns Credentials, the same type as fileUpload.
     */
    @GET("/file/getCredentials")
    e<ResponseTemplate<Credentials>> getCredentials(@Header("sign") String sign, @Header("userAgent") String version);

    /**
     * This returns SessionInfo from /im/session/custList.
     */
    @POST("/im/session/custList")
    e<ResponseTemplate<SessionInfo>> getCustList(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/im/report/custlist")
    e<ResponseTemplate<CustReportRecordInfo>> getCustReportList(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * getMoreWelfare reads the same path with a GET and no body. This POST variant sends a body.
     */
    @POST("/sys/menu/cutMenus")
    e<ResponseTemplateList<MenuInfo>> getCutMenu(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @GET("/task/dy/list")
    e<ResponseTemplate<DynamicDataInfo>> getDynamicList(@Header("sign") String sign, @Header("userAgent") String version);

    @POST("/task/cmp/queryLogs")
    e<ResponseTemplate<MangerDynamicRecordsInfo>> getDynamicLogo(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/cmp/examineList")
    e<ResponseTemplate<ExamineRecordInfo>> getExamineList(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This returns a boxed Integer.
     */
    @GET("/task/batch/getFee")
    e<ResponseTemplate<Integer>> getFee(@Header("sign") String sign, @Header("userAgent") String version);

    @POST("/im/getFeeByTaskId")
    e<ResponseTemplate<String>> getFeeByTaskId(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This is a GET under /user/sale with no body.
     */
    @GET("/user/sale/fetchData")
    e<ResponseTemplate<FetchDataInfo>> getFetchData(@Header("sign") String sign, @Header("userAgent") String version);

    /**
     * fst is a primitive int, so it is always sent, and 0 is sent as "fst=0" rather than being
     * left out. The path ends in 2, so it is a distinct endpoint.
     */
    @GET("/task/view/firstPage2")
    e<ResponseTemplate<FirstPageInfo>> getFirstPage(@Header("sign") String sign, @Header("userAgent") String version, @Query("fst") int data);

    /**
     * The payload is a String.
     */
    @GET("/user/getForumUrl")
    e<ResponseTemplate<String>> getForumUrl(@Header("sign") String sign, @Header("userAgent") String version);

    @POST("/user/friends")
    e<ResponseTemplate<FriendRecordData>> getFriendRecord(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/user/grade/friendsSum")
    e<ResponseTemplate<FriendSumInfo>> getFriendSum(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This posts to /im/session/blackList but is parsed as SessionInfo.
     */
    @POST("/im/session/blackList")
    e<ResponseTemplate<SessionInfo>> getFrozenList(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This sends the same request as reward91: same method, path, parameters and return type.
     */
    @POST("/sys/menu/reward91")
    e<ResponseTemplate> getGameReward(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This returns GameBtnInfo, the same type as get91Activity.
     */
    @POST("/sys/menu/getGameUrl")
    e<ResponseTemplate<GameBtnInfo>> getGameUrl(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @GET("/user/grade/info")
    e<ResponseTemplate<GradeInfo>> getGradeList(@Header("sign") String sign, @Header("userAgent") String version);

    @POST("/task/bonus/list")
    e<ResponseTemplate<RedHallDataInfo>> getHallList(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This returns TaskItemInfo, the same type as getTaskList, taskViewSearch and getNewTask.
     */
    @POST("/task/view/hallSearch")
    e<ResponseTemplate<TaskItemInfo>> getHallTaskList(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/help/getInfo")
    e<ResponseTemplate<HelpRedDetailInfo>> getHelpInfo(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/help/dohelp")
    e<ResponseTemplate<HelpRedResultInfo>> getHelpUser(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/view/getHisById")
    e<ResponseTemplate<TaskDetailInfo>> getHisById(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * The payload is a String.
     */
    @GET("/user/invite/getInviteUrl")
    e<ResponseTemplate<String>> getInviteUrl(@Header("sign") String sign, @Header("userAgent") String version);

    /**
     * This returns a bare boxed Integer. getLevelInfo returns ApplyLevelInfo from a separate path.
     */
    @GET("/task/batch/getLevel")
    e<ResponseTemplate<Integer>> getLevel(@Header("sign") String sign, @Header("userAgent") String version);

    @GET("/task/batch/getLevelInfo")
    e<ResponseTemplate<ApplyLevelInfo>> getLevelInfo(@Header("sign") String sign, @Header("userAgent") String version);

    @GET("/task/cmp/getLinkedTasks")
    e<ResponseTemplateList<SuperTaskInfo>> getLinkedTasks(@Header("sign") String sign, @Header("userAgent") String version);

    @POST("/task/webbatch/getById")
    e<ResponseTemplate<BagLogRecordInfo>> getLogRdById(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * The payload is a String.
     */
    @GET("/user/reward/getUrl")
    e<ResponseTemplate<String>> getLuckyUrl(@Header("sign") String sign, @Header("userAgent") String version);

    /**
     * 获取用户菜单
     */
    @POST("/sys/menu/list")
    e<ResponseTemplateList<MenuInfo>> getMenu(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/sys/menu/discovery")
    e<ResponseTemplateList<MenuInfo>> getMenuDiscovery(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This reads from the route that addModifyTaskCount changes through resetTimes.
     */
    @POST("/task/cmp/getTaskUpdateTimes")
    e<ResponseTemplate<ModifyTaskCountInfo>> getModifyTaskCount(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * 获取菜单列表
     */
    @GET("/sys/menu/cutMenus")
    e<ResponseTemplateList<MenuInfo>> getMoreWelfare(@Header("sign") String sign, @Header("userAgent") String version);

    /**
     * 获取系统轮播消息
     */
    @POST("/sys/msg/queryRollList")
    e<ResponseTemplateList<MsgRollInfo>> getMsgRoll(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * The payload is a String.
     */
    @POST("/sys/menu/getMtUrl")
    e<ResponseTemplate<String>> getMtUrl(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @GET("/user/my/center2")
    e<ResponseTemplate<MyCenterInfo>> getMyCenter(@Header("sign") String sign, @Header("userAgent") String version);

    @POST("/task/card/personalData")
    e<ResponseTemplate<SignDayRecordDataInfo>> getMySignRecord(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * 是否有申请任务问卷
     */
    @GET("/user/needApplyQuest")
    e<ResponseTemplate<Integer>> getNeedApplyQuest(@Header("sign") String sign, @Header("userAgent") String version);

    /**
     * 是否有问卷
     */
    @POST("/user/needQuest")
    e<ResponseTemplate<Integer>> getNeedQuest(@Header("sign") String sign, @Header("userAgent") String version);

    @POST("/accout/newReward")
    e<ResponseTemplate<Object>> getNewReward(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This posts to /task/pool/newTags but is parsed as TaskItemInfo.
     */
    @POST("/task/pool/newTags")
    e<ResponseTemplate<TaskItemInfo>> getNewTask(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This is a GET under /user/welfare. welfareQueryDetails posts a body and returns a list of
     * TaskWelfareInfo.
     */
    @GET("/user/welfare/getNewDetails")
    e<ResponseTemplate<TaskWelfareDataInfo>> getNewTasks(@Header("sign") String sign, @Header("userAgent") String version);

    @POST("/task/cmp/getNextInfo")
    e<ResponseTemplate<TaskSuperiorInfo>> getNextInfo(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This returns a list of OnWayMoneyInfo from /task/pro/listUser.
     */
    @GET("/task/pro/listUser")
    e<ResponseTemplateList<OnWayMoneyInfo>> getOnWayMoney(@Header("sign") String sign, @Header("userAgent") String version);

    @POST("/task/cmp/getOneHourInfo")
    e<ResponseTemplate<OneHourInfo>> getOneHourInfo(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * The pay key comes back as a plain String.
     */
    @POST("/accout/getPayKey")
    e<ResponseTemplate<String>> getPayKey(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This returns a list of PayMethodInfo.
     */
    @POST("/accout/getPaymethods")
    e<ResponseTemplateList<PayMethodInfo>> getPayMethods(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/bonus/pernalDetail")
    e<ResponseTemplate<BonusDetailDataInfo>> getPersonalBonusDetail(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/view/point")
    e<ResponseTemplate<TaskDetailInfo>> getPoinTask(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This returns a list of RefreshPriceInfo from /task/refresh/listConfig. getRefreshConfigs
     * posts a body to a different path.
     */
    @GET("/task/refresh/listConfig")
    e<ResponseTemplateList<RefreshPriceInfo>> getPriceConfig(@Header("sign") String sign, @Header("userAgent") String version);

    /**
     * This is the only endpoint without the sign and userAgent headers. Its relative path is
     * appended to the full base URL, since Retrofit requires the base URL to end in "/". Both
     * query values are primitives, so sid and memberid are always sent and can never be left out.
     */
    @GET("mbdataapi.mdq")
    e<ResponseTemplateList<QuestionInfo>> getQuestionnaire(@Query("sid") int questionId, @Query("memberid") long userID);

    @POST("/sys/questions/list")
    e<ResponseTemplate<ContactTypeListInfo>> getQuestionsList(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/sys/questions/typeList")
    e<ResponseTemplate<ContactTypeListInfo>> getQuestionsTypeList(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/im/session/getReason")
    e<ResponseTemplate<String>> getReason(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @GET("/task/dy/recommend")
    e<ResponseTemplate<DynamicDataInfo>> getRecommendDynamicList(@Header("sign") String sign, @Header("userAgent") String version);

    /**
     * This is the single config. getRefreshConfigs posts to /configs and returns a list of the
     * same type.
     */
    @POST("/task/refresh/config")
    e<ResponseTemplate<RefreshConfigInfo>> getRefreshConfig(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This is the list form of getRefreshConfig, from a separate path.
     */
    @POST("/task/refresh/configs")
    e<ResponseTemplateList<RefreshConfigInfo>> getRefreshConfigs(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This is a GET with no body. getTaskRefreshTimes posts a body to a different path.
     */
    @GET("/task/refresh/times")
    e<ResponseTemplate<Integer>> getRefreshCount(@Header("sign") String sign, @Header("userAgent") String version);

    @POST("/im/report/list")
    e<ResponseTemplate<MyReportRecordInfo>> getReportList(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/im/session/resolved")
    e<ResponseTemplate> getResolved(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * getWelfareReward posts to the same path. This one keeps the template raw, and the other
     * types the payload as Object.
     */
    @POST("/user/welfare/reward")
    e<ResponseTemplate> getReward(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @GET("/task/sign/getRewardsUser")
    e<ResponseTemplateList<UserInfo>> getRewardsUser(@Header("sign") String sign, @Header("userAgent") String version);

    @POST("/task/schedule/list")
    e<ResponseTemplateList<TaskScheduleInfo>> getScheduleList(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/accout/score/queryLogs")
    e<ResponseTemplateList<ScoreInfo>> getScoreLogs(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/sys/selects")
    e<ResponseTemplateList<TaskTimeModel>> getSelect(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This returns a boxed Integer.
     */
    @POST("/im/session/getSendCount")
    e<ResponseTemplate<Integer>> getSendCount(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This is a GET with no body, and it returns a list of SessionList.
     */
    @GET("/im/session/getShList")
    e<ResponseTemplateList<SessionList>> getShList(@Header("sign") String sign, @Header("userAgent") String version);

    @GET("/user/level/getShare")
    e<ResponseTemplate<ShareInfo>> getShare(@Header("sign") String sign, @Header("userAgent") String version);

    @POST("/task/s/getShareInfo")
    e<ResponseTemplate<TaskShareInfo>> getShareInfo(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/batch/getShareUrl")
    e<ResponseTemplate<String>> getShareUrl(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * The sign endpoints split the work: list, result and reward are GETs without a body, while
     * point and listTasks take a body.
     */
    @GET("/task/sign/list")
    e<ResponseTemplate<SignDataInfo>> getSignList(@Header("sign") String sign, @Header("userAgent") String version);

    @GET("/task/sign/result")
    e<ResponseTemplate<SignSummaryInfo>> getSignResult(@Header("sign") String sign, @Header("userAgent") String version);

    @GET("/task/sign/reward")
    e<ResponseTemplate<SignRewardInfo>> getSignReward(@Header("sign") String sign, @Header("userAgent") String version);

    @POST("/task/sign/point")
    e<ResponseTemplate<TaskDetailInfo>> getSignTaskDetail(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This returns a list of MyTask. myTask returns MyTaskInfo from /task/cmp/myTask.
     */
    @POST("/task/sign/listTasks")
    e<ResponseTemplateList<MyTask>> getSignTaskList(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @GET("/sys/startConfig")
    e<ResponseTemplate<StartConfigInfo>> getStartConfig(@Header("sign") String sign, @Header("userAgent") String version);

    /**
     * This returns a boxed Integer.
     */
    @GET("/task/view/getStatus")
    e<ResponseTemplate<Integer>> getStatus(@Header("sign") String sign, @Header("userAgent") String version);

    /**
     * This returns a boxed Integer.
     */
    @GET("/task/apply/subCount")
    e<ResponseTemplate<Integer>> getSubCount(@Header("sign") String sign, @Header("userAgent") String version);

    @POST("/task/webbatch/getSubDetail")
    e<ResponseTemplate<BagBatchCheckDetailInfo>> getSubDetail(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/cmp/subListAndlogs")
    e<ResponseTemplate<RejectAndExamineInfo>> getSubList(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This is the third AccountRechargeInfo source, at /accout/submemberCharge.
     */
    @POST("/accout/submemberCharge")
    e<ResponseTemplate<AccountRechargeInfo>> getSubmemberCharge(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * 获取系统基础配置
     */
    @GET("/sys/config")
    e<ResponseTemplate<SysConfigInfo>> getSysConfig(@Header("sign") String sign, @Header("userAgent") String version);

    /**
     * The body is typed HashMap<String, Object>. A caller holding only a Map must copy it into a
     * HashMap first.
     */
    @POST("/sys/msg/private")
    e<ResponseTemplate<MessageInfo>> getSystemMsg(@Header("sign") String sign, @Header("userAgent") String version, @Body HashMap<String, Object> params);

    /**
     * This uses the same body type rule as getSystemMsg, but the path is public messages rather
     * than private ones.
     */
    @POST("/sys/msg/public")
    e<ResponseTemplate<MessageInfo>> getSystemNote(@Header("sign") String sign, @Header("userAgent") String version, @Body HashMap<String, Object> params);

    /**
     * This returns BlackInfo, like blackList, but from /task/black/list.
     */
    @POST("/task/black/list")
    e<ResponseTemplate<BlackInfo>> getTaskBlackList(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/batch/getTaskBySessionId")
    e<ResponseTemplate<String>> getTaskBySessionId(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @GET("/task/view/conditions")
    e<ResponseTemplateList<TaskFilter>> getTaskConditions(@Header("sign") String sign, @Header("userAgent") String version);

    /**
     * detail and detail2 both return TaskDetailInfo, but they are different routes.
     */
    @POST("/task/view/detail")
    e<ResponseTemplate<TaskDetailInfo>> getTaskDetail(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This has the same signature and payload type as getTaskDetail, but a different path.
     */
    @POST("/task/view/detail2")
    e<ResponseTemplate<TaskDetailInfo>> getTaskDetail2(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This posts to /task/view/quickSearch. taskViewSearch posts to /task/view/search.
     */
    @POST("/task/view/quickSearch")
    e<ResponseTemplate<TaskItemInfo>> getTaskList(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @GET("/sys/taskQuestions")
    e<ResponseTemplate<AnswerQuestionEnsInfo>> getTaskQuestions(@Header("sign") String sign, @Header("userAgent") String version);

    /**
     * This hits the same path as the overload above, adding the map entries as query parameters.
     * Retrofit rejects a null map, a null key or a null value with an IllegalArgumentException. An
     * empty map sends the same request as the overload without it.
     */
    @GET("/sys/taskQuestions")
    e<ResponseTemplate<AnswerQuestionEnsInfo>> getTaskQuestions(@Header("sign") String sign, @Header("userAgent") String version, @QueryMap Map<String, String> map);

    /**
     * This returns a boxed Integer and needs a body, unlike getRefreshCount.
     */
    @POST("/task/refresh/getTaskRefreshTimes")
    e<ResponseTemplate<Integer>> getTaskRefreshTimes(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/user/newTask/list")
    e<ResponseTemplateList<NewPeopleInfo>> getTaskStatus(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This returns VideoInfo. getTaskVodPlayUrl returns only a String from the sibling path.
     */
    @POST("/task/view/getVodPlayInfo")
    e<ResponseTemplate<VideoInfo>> getTaskVodPlayInfo(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * The payload is a plain String, not VideoInfo.
     */
    @POST("/task/view/getVodPlayInfoUrl")
    e<ResponseTemplate<String>> getTaskVodPlayUrl(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/type/items")
    e<ResponseTemplateList<TaskTimeModel>> getTimes(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This returns a boxed Integer.
     */
    @POST("/user/welfare/getTodaySended")
    e<ResponseTemplate<Integer>> getTodaySended(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @GET("/task/view/tops")
    e<ResponseTemplateList<RecordInfo>> getTops(@Header("sign") String sign, @Header("userAgent") String version);

    @GET("/im/session/getTsList")
    e<ResponseTemplateList<CustAppealInfo>> getTsList(@Header("sign") String sign, @Header("userAgent") String version);

    @GET("/im/session/typeList")
    e<ResponseTemplateList<SessionTypeInfo>> getTypeList(@Header("sign") String sign, @Header("userAgent") String version);

    /**
     * This posts a body and returns a String. getMtUrl under the same menu prefix also returns a
     * String.
     */
    @POST("/sys/menu/getUrl")
    e<ResponseTemplate<String>> getUrl(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/batch/getUserId")
    e<ResponseTemplate<AppealMemberInfo>> getUserId(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * 获取用户等级
     */
    @GET("/user/level/newConfig")
    e<ResponseTemplate<UserLevelInfo>> getUserLevel(@Header("sign") String sign, @Header("userAgent") String version);

    @POST("/im/report/custGroupList")
    e<ResponseTemplateList<UserInfo>> getUserReport(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This returns the same element type as getShList but posts a body to getUserTsList.
     */
    @POST("/im/session/getUserTsList")
    e<ResponseTemplateList<SessionList>> getUserTsList(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This reads from /file/getVodKey and returns VideoTokenInfo, not VideoInfo.
     */
    @POST("/file/getVodKey")
    e<ResponseTemplate<VideoTokenInfo>> getVideoToken(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This is a /task/back path that returns VideoInfo.
     */
    @POST("/task/back/playInfo")
    e<ResponseTemplate<VideoInfo>> getVodIdInfo(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * getVodPlayInfo, getTaskVodPlayInfo and getVodIdInfo all return VideoInfo, under /file,
     * /task/view and /task/back respectively.
     */
    @POST("/file/getVodPlayInfo")
    e<ResponseTemplate<VideoInfo>> getVodPlayInfo(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This has the same path as getReward, with the payload typed as Object instead of leaving the
     * template raw.
     */
    @POST("/user/welfare/reward")
    e<ResponseTemplate<Object>> getWelfareReward(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This returns XsTaskDetailDataInfo from /task/offer/getDetail.
     */
    @POST("/task/offer/getDetail")
    e<ResponseTemplate<XsTaskDetailDataInfo>> getXsDetail(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This returns XsOrderDataInfo.
     */
    @POST("/task/offer/querySubList")
    e<ResponseTemplate<XsOrderDataInfo>> getXsSubList(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This returns XsTaskDataInfo.
     */
    @POST("/task/offer/list")
    e<ResponseTemplate<XsTaskDataInfo>> getXsTaskList(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This returns a boxed Integer.
     */
    @GET("/task/dy/hasDy")
    e<ResponseTemplate<Integer>> hasDy(@Header("sign") String sign, @Header("userAgent") String version);

    @POST("/im/report/add")
    e<ResponseTemplate<Object>> imReportAdd(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This returns InviteInfo. The invite URL itself comes from getInviteUrl as a String.
     */
    @GET("/user/invite/info")
    e<ResponseTemplate<InviteInfo>> inviteInfo(@Header("sign") String sign, @Header("userAgent") String version);

    /**
     * This returns a boxed Integer.
     */
    @GET("/user/my/isCust")
    e<ResponseTemplate<Integer>> isCust(@Header("sign") String sign, @Header("userAgent") String version);

    /**
     * This returns a boxed Integer.
     */
    @GET("/user/info/isIdentity")
    e<ResponseTemplate<Integer>> isIdentity(@Header("sign") String sign, @Header("userAgent") String version);

    @GET("/sys/listType")
    e<ResponseTemplate<SystemType>> listType(@Header("sign") String sign, @Header("userAgent") String version);

    /**
     * 退出登录
     */
    @GET("/user/logout")
    e<ResponseTemplate> logout(@Header("sign") String sign, @Header("userAgent") String version);

    /**
     * This is a GET with no body, and it returns a raw template, like logout.
     */
    @GET("/user/logoutOthers")
    e<ResponseTemplate> logoutOthers(@Header("sign") String sign, @Header("userAgent") String version);

    /**
     * This has a raw template response.
     */
    @POST("/accout/memberWithDraw")
    e<ResponseTemplate> memberWithDraw(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/user/my/friends")
    e<ResponseTemplate<MyFriendInfo>> myFriends(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/user/my/intrested")
    e<ResponseTemplate<MyFriendInfo>> myIntrested(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This returns MyTaskInfo, the same type as queryUserTagSubs and taskApplyMySub.
     */
    @POST("/task/cmp/myTask")
    e<ResponseTemplate<MyTaskInfo>> myTask(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This returns a boxed Integer. needReadSub has the same shape.
     */
    @GET("/user/needReadPub")
    e<ResponseTemplate<Integer>> needReadPub(@Header("sign") String sign, @Header("userAgent") String version);

    /**
     * This returns a boxed Integer.
     */
    @GET("/user/needReadSub")
    e<ResponseTemplate<Integer>> needReadSub(@Header("sign") String sign, @Header("userAgent") String version);

    @POST("/task/cmp/oneHour")
    e<ResponseTemplate> oneHour(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/user/opIntrest")
    e<ResponseTemplate> opIntrest(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/cmp/opOff")
    e<ResponseTemplate> opOff(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/cmp/opPause")
    e<ResponseTemplate> opPause(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/cmp/opUp")
    e<ResponseTemplate> opUp(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/article/payConcat")
    e<ResponseTemplate<Object>> payConcat(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/cmp/payOneHourInfo")
    e<ResponseTemplate> payOneHourInfo(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/user/shop/getByUserId")
    e<ResponseTemplate<Store>> postShopInfo(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This is separate from sendAmount under /task/batch.
     */
    @POST("/task/pro/sendAmout")
    e<ResponseTemplate> proSendAmount(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/article/publishComment")
    e<ResponseTemplate<Object>> publishComment(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/view/queryComments")
    e<ResponseTemplateList<TaskCommentInfo>> queryComments(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * queryGroups sends the same GET. Only the parsed type differs (GroupNamesInfo here,
     * TaskItemInfo there), so the caller's choice of method decides how the same response is read.
     */
    @GET("/task/view/queryGroups")
    e<ResponseTemplate<GroupNamesInfo>> queryGroupNames(@Header("sign") String sign, @Header("userAgent") String version);

    /**
     * This has the same request as queryGroupNames, but the response is parsed as TaskItemInfo.
     */
    @GET("/task/view/queryGroups")
    e<ResponseTemplate<TaskItemInfo>> queryGroups(@Header("sign") String sign, @Header("userAgent") String version);

    @POST("/task/article/queryMoreComments")
    e<ResponseTemplateList<CommentInfo>> queryMoreComments(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This returns XsNoteDataInfo from /task/offer/queryMsg.
     */
    @POST("/task/offer/queryMsg")
    e<ResponseTemplate<XsNoteDataInfo>> queryMsg(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This returns TaskItemInfo, the same type as the search and hall endpoints.
     */
    @POST("/task/batch/queryMyBatchList")
    e<ResponseTemplate<TaskItemInfo>> queryMyBatchList(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * The project detail comes back as a String rather than a typed object.
     */
    @POST("/task/back/getPrjDetails")
    e<ResponseTemplate<String>> queryProjectDetail(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This returns a list of TagNameInfo. addProjectName adds entries under the same /task/back
     * prefix.
     */
    @POST("/task/back/queryPrjNames")
    e<ResponseTemplateList<TagNameInfo>> queryProjectName(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/im/report/queryTask")
    e<ResponseTemplateList<ReportTaskInfo>> queryReportTask(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This returns SaleDetailsRecordInfo. getFetchData reads FetchDataInfo under /user/sale.
     */
    @POST("/user/sale/querySaleDetails")
    e<ResponseTemplate<SaleDetailsRecordInfo>> querySaleDetails(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/webbatch/queryTaskCheckList")
    e<ResponseTemplate<BagBatchCheckRecondInfo>> queryTaskCheckList(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This returns a boxed Integer count. queryUnreadList returns the entries from a separate
     * path.
     */
    @GET("/im/first/queryUnreadCount")
    e<ResponseTemplate<Integer>> queryUnreadCount(@Header("sign") String sign, @Header("userAgent") String version);

    /**
     * The path ends in 3, so it is a different route from any unsuffixed list.
     */
    @GET("/im/first/queryUnreadList3")
    e<ResponseTemplateList<ImFirstMsgInfo>> queryUnreadList(@Header("sign") String sign, @Header("userAgent") String version);

    /**
     * This returns MyTaskInfo.
     */
    @POST("/task/apply/queryUserTagSubs")
    e<ResponseTemplate<MyTaskInfo>> queryUserTagSubs(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/user/queryUsersById")
    e<ResponseTemplateList<ContactUser>> queryUsersById(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This returns a boxed Boolean.
     */
    @POST("/task/refresh/buy")
    e<ResponseTemplate<Boolean>> refreshBuy(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This returns a list of RefreshFeqInfo from /task/refresh/feq.
     */
    @GET("/task/refresh/feq")
    e<ResponseTemplateList<RefreshFeqInfo>> refreshFeg(@Header("sign") String sign, @Header("userAgent") String version);

    @POST("/task/pool/refreshTask")
    e<ResponseTemplate> refreshTask(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * 注册
     */
    @POST("/user/regist")
    e<ResponseTemplate<LoginInfo>> register(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/sign/resetSign")
    e<ResponseTemplate<Object>> resetSign(@Header("sign") String sign, @Header("userAgent") String version);

    /**
     * This is identical in request and response type to getGameReward.
     */
    @POST("/sys/menu/reward91")
    e<ResponseTemplate> reward91(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/bonus/rewardBag")
    e<ResponseTemplate> rewardBag(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/schedule/opdel")
    e<ResponseTemplate> scheduleDel(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/schedule/opPause")
    e<ResponseTemplate> schedulePause(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/schedule/save")
    e<ResponseTemplate> scheduleSave(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/schedule/opStart")
    e<ResponseTemplate> scheduleStart(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * 账户 --- 积分
     */
    @GET("/accout/score/getDetail")
    e<ResponseTemplate<AccountScoreInfo>> scoreDetail(@Header("sign") String sign, @Header("userAgent") String version);

    @GET("/accout/score/rules")
    e<ResponseTemplate<IntegralRulesInfo>> scoreRule(@Header("sign") String sign, @Header("userAgent") String version);

    /**
     * This posts to /task/batch/sendAmount. proSendAmount posts to /task/pro/sendAmout, a
     * different route.
     */
    @POST("/task/batch/sendAmount")
    e<ResponseTemplate> sendAmount(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This posts to /im/sendVMsg. sessionMsgList reads from /im/session/vmsgList.
     */
    @POST("/im/sendVMsg")
    e<ResponseTemplate<ResultSentMsgInfo>> sendMsg(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This returns ResultSentMsgInfo, the same type as sendMsg, applyBlack and applyFrozen.
     */
    @POST("/im/sendSh")
    e<ResponseTemplate<ResultSentMsgInfo>> sendSh(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This shares the /sys/sms prefix with the HashMap overload of verifyCode, which posts to
     * /sys/sms/verifyCode.
     */
    @POST("/sys/sms/send")
    e<ResponseTemplate> sendSmsCode(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This has a raw template response.
     */
    @POST("/im/session/cmp")
    e<ResponseTemplate> sessionCMP(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This returns SessionInfo, the same type as getCustList and getFrozenList.
     */
    @POST("/im/session/list")
    e<ResponseTemplate<SessionInfo>> sessionList(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This returns a list of SessionChatInfo.
     */
    @POST("/im/session/vmsgList")
    e<ResponseTemplateList<SessionChatInfo>> sessionMsgList(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * The payload is a single String.
     */
    @POST("/sys/startImages")
    e<ResponseTemplate<String>> startImages(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/batch/submit")
    e<ResponseTemplate> submit(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/batch/submitDetail")
    e<ResponseTemplate<BagTaskDetailInfo>> submitDetail(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This has a raw template response.
     */
    @POST("/task/offer/submit")
    e<ResponseTemplate> submitXsTask(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This posts to /task/apply/apeal and returns a raw template.
     */
    @POST("/task/apply/apeal")
    e<ResponseTemplate> taskApplyAppeal(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This has a raw template response.
     */
    @POST("/task/apply/collectct")
    e<ResponseTemplate> taskApplyCollect(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This returns GrabSuccess from /task/apply/first.
     */
    @POST("/task/apply/first")
    e<ResponseTemplate<GrabSuccess>> taskApplyFirst(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This returns CollectionInfo. taskApplyCollect posts to /task/apply/collectct.
     */
    @POST("/task/apply/myFavs")
    e<ResponseTemplate<CollectionInfo>> taskApplyMyFavs(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This returns MyTaskInfo.
     */
    @POST("/task/apply/mySub")
    e<ResponseTemplate<MyTaskInfo>> taskApplyMySub(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This is a different path from getApplyRedo (redo2), with no typed payload.
     */
    @POST("/task/apply/redo")
    e<ResponseTemplate> taskApplyRedo(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This has a raw template response.
     */
    @POST("/task/apply/reply")
    e<ResponseTemplate> taskApplyReply(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * submit and submit2 are separate endpoints with the same signature. Which one a caller uses
     * decides the server route.
     */
    @POST("/task/apply/submit")
    e<ResponseTemplate> taskApplySubmit(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This is a separate endpoint from taskApplySubmit, with the same parameters and raw response.
     */
    @POST("/task/apply/submit2")
    e<ResponseTemplate> taskApplySubmit2(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This returns a boxed Long, so callers must check for null before unboxing.
     */
    @POST("/task/cmp/calAmount")
    e<ResponseTemplate<Long>> taskCmpCalAmount(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/cmp/change")
    e<ResponseTemplate> taskCmpChange(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * checkSuccess returns the same TaskCmpCheck type from /task/cmp/checkSuccess.
     */
    @POST("/task/cmp/check")
    e<ResponseTemplate<TaskCmpCheck>> taskCmpCheck(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/cmp/examine")
    e<ResponseTemplate> taskCmpExamine(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/cmp/pb")
    e<ResponseTemplate> taskCmpPb(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * publish and publish2 both return TaskDetailInfo for the same kind of body, but they are
     * separate routes.
     */
    @POST("/task/cmp/publish")
    e<ResponseTemplate<TaskDetailInfo>> taskCmpPublish(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This matches taskCmpPublish in signature but posts to publish2.
     */
    @POST("/task/cmp/publish2")
    e<ResponseTemplate<TaskDetailInfo>> taskCmpPublish2(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/cmp/refresh")
    e<ResponseTemplate> taskCmpRefresh(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/type/clear")
    e<ResponseTemplate> taskTypeClear(@Header("sign") String sign, @Header("userAgent") String version);

    @GET("/task/type/list")
    e<ResponseTemplate<TaskTypeInfo>> taskTypeList(@Header("sign") String sign, @Header("userAgent") String version);

    /**
     * This is a separate route from getTaskList's quickSearch, with the same payload type.
     */
    @POST("/task/view/search")
    e<ResponseTemplate<TaskItemInfo>> taskViewSearch(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This is a relative path like addRewards, so it is appended to the base URL's path rather
     * than the host root. The body is typed HashMap<String, Object>, so a variable declared as
     * plain Map does not compile here. It returns LoginInfo, the same payload type as register.
     */
    @POST("user/login")
    e<ResponseTemplate<LoginInfo>> toLogin(@Header("sign") String sign, @Header("userAgent") String version, @Body HashMap<String, Object> params);

    /**
     * This has a raw template response.
     */
    @POST("/task/cmp/updateEndTime")
    e<ResponseTemplate> updateEndTime(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This has a raw template response, so only the template itself is read.
     */
    @POST("/user/updateInfo")
    e<ResponseTemplate> updateInfo(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/view/updateHis")
    e<ResponseTemplateList<ModifyTaskInfo>> updateLogs(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This has a raw template response.
     */
    @POST("/im/session/updateMsg")
    e<ResponseTemplate> updateMsg(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This has a raw template response.
     */
    @POST("/user/updatePwd")
    e<ResponseTemplate> updatePwd(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * The payload is typed as Object. updateReaded posts to /sys/msg/updateReaded and returns a
     * raw template.
     */
    @POST("/im/session/updateRead")
    e<ResponseTemplate<Object>> updateRead(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This is a /sys/msg path, separate from updateRead under /im/session.
     */
    @POST("/sys/msg/updateReaded")
    e<ResponseTemplate> updateReaded(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/task/refresh/updateConfig")
    e<ResponseTemplate<Object>> updateRefreshConfig(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This has a raw template response.
     */
    @POST("/user/updateSaleFee")
    e<ResponseTemplate> updateSaleFee(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This is a GET under /user and is separate from accountCancel, which posts to /accout/cancel.
     */
    @GET("/user/cancle")
    e<ResponseTemplate> userCancel(@Header("sign") String sign, @Header("userAgent") String version);

    /**
     * 账户明细
     */
    @POST("/accout/newBills")
    e<ResponseTemplate<UserTansDetailInfo>> userTransDetail(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * This overload shares its name with the one below but posts to /sys/sms/verifyCode. Java
     * picks between the two overloads by the static type of the argument. A HashMap-typed argument
     * lands here, and a variable declared as Map lands on /user/verifyCode. Retyping a caller's
     * map variable silently switches the endpoint.
     */
    @POST("/sys/sms/verifyCode")
    e<ResponseTemplate> verifyCode(@Header("sign") String sign, @Header("userAgent") String version, @Body HashMap<String, Object> params);

    /**
     * This posts to /user/verifyCode. Only arguments whose static type is Map, not HashMap, reach
     * this overload.
     */
    @POST("/user/verifyCode")
    e<ResponseTemplate> verifyCode(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    @POST("/user/my/verifyIdentity")
    e<ResponseTemplate<Object>> verifyIdentity(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);

    /**
     * The five week endpoints are GETs without a body. Each returns a list of WeekStart from its
     * own /sys/week path.
     */
    @GET("/sys/week/friends")
    e<ResponseTemplateList<WeekStart>> weekFriends(@Header("sign") String sign, @Header("userAgent") String version);

    @GET("/sys/week/game")
    e<ResponseTemplateList<WeekStart>> weekGame(@Header("sign") String sign, @Header("userAgent") String version);

    @GET("/sys/week/pub")
    e<ResponseTemplateList<WeekStart>> weekPub(@Header("sign") String sign, @Header("userAgent") String version);

    @GET("/sys/week/taskSala")
    e<ResponseTemplateList<WeekStart>> weekTaskSala(@Header("sign") String sign, @Header("userAgent") String version);

    /**
     * This returns the same element type as the other week endpoints, from /sys/week/sub.
     */
    @GET("/sys/week/sub")
    e<ResponseTemplateList<WeekStart>> weeksSub(@Header("sign") String sign, @Header("userAgent") String version);

    /**
     * This returns a list of TaskWelfareInfo, unlike getNewTasks, which returns
     * TaskWelfareDataInfo.
     */
    @POST("/user/welfare/queryDetails")
    e<ResponseTemplateList<TaskWelfareInfo>> welfareQueryDetails(@Header("sign") String sign, @Header("userAgent") String version, @Body Map params);
}
