/*
 * Turns a menu item's code string into navigation: openMenu compares the code against a fixed set
 * of values and, on the first match, starts the matching screen with extras such as a title, a web
 * URL or parsed JSON parameters. All codes except "bonus" are gated behind the login check, and an
 * unrecognised code ends in a toast. The other static helpers open screens and pages directly:
 * they pass identifiers to task and bag screens, open fixed agreement pages, the browser, WeChat
 * or a WeChat mini program, or a web page with the user id inserted into its URL. The class keeps
 * no state of its own, so the helpers can be called in any order.
 */
package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

import xst.ubz.rqw.CommonWebActivity;
import xst.ubz.rqw.change.NewTaskDetailActivity;
import xst.ubz.rqw.game.NewsWebActivity;
import xst.ubz.rqw.game.QuestionWebActivity;
import xst.ubz.rqw.game.QuestionnaireListActivity;
import xst.ubz.rqw.info.AppletInfo;
import xst.ubz.rqw.info.BannerParamsInfo;
import xst.ubz.rqw.info.MenuInfo;
import app.model.IntHolder;
import xst.ubz.rqw.ui.ADWebviewActivity;
import xst.ubz.rqw.ui.DyGameActivity;
import xst.ubz.rqw.ui.Game91Activity;
import xst.ubz.rqw.ui.GameJXWbActivity;
import xst.ubz.rqw.ui.GameWebviewActivity;
import xst.ubz.rqw.ui.H5WebActivity;
import xst.ubz.rqw.ui.MoreWelfareActivity;
import xst.ubz.rqw.ui.NewTaskRankActivity;
import xst.ubz.rqw.ui.OneHourTaskActivity;
import xst.ubz.rqw.ui.ShareTaskRankActivity;
import xst.ubz.rqw.ui.XWGameWebActivity;
import xst.ubz.rqw.ui.find.WeeklyStarActivity;
import xst.ubz.rqw.ui.friend.FriendActivity;
import xst.ubz.rqw.ui.me.MemberCenterActivity;
import xst.ubz.rqw.ui.me.SignActivity;
import xst.ubz.rqw.ui.me.VerificationNameActivity;
import xst.ubz.rqw.ui.promotion.PromotionHomeActivity;
import xst.ubz.rqw.ui.redpacket.RedPacketHallActivity;
import xst.ubz.rqw.ui.task.ApplyBagActivity;
import xst.ubz.rqw.ui.task.BagBatchCommitActivity;
import xst.ubz.rqw.ui.task.BagCheckActivity;
import xst.ubz.rqw.ui.task.BagCommitActivity;
import xst.ubz.rqw.ui.task.BagFinishCheckActivity;
import xst.ubz.rqw.ui.task.BagListActivity;
import xst.ubz.rqw.ui.task.BagRecordActivity;
import xst.ubz.rqw.ui.task.BagRejectCheckActivity;
import xst.ubz.rqw.ui.task.DailyTaskActivity;
import xst.ubz.rqw.ui.task.DailyTaskWelfareActivity;
import xst.ubz.rqw.ui.task.LaboratoryActivity;
import xst.ubz.rqw.ui.task.LuckPanActivity;
import xst.ubz.rqw.ui.task.NewPeopleTaskActivity;
import xst.ubz.rqw.ui.task.SignDayActivity;
import xst.ubz.rqw.ui.union.UnionExtendActivity;

/**
 * Holder for static navigation helpers; callers never need an instance.
 */
public class IntentNavigator {

	/**
	 * Dispatches on the item's code through a chain of string comparisons, and each matching
	 * branch starts its target and returns. Because the literal is always the receiver of equals,
	 * a null code matches nothing, passes the login gate like any other non-bonus code, and ends
	 * in the fallback toast.
	 */
	public static void openMenu(Activity activity, MenuInfo bannerInfo) {
		if (bannerInfo == null) {
			return;
		}
		// "bonus" skips the login check so the red packet hall opens for anyone. Every other code,
		// including unknown ones, stops here when requireLogin returns false.
		if (!"bonus".equals(bannerInfo.getCode()) && !AppHelper.requireLogin(activity)){
			return;
		}

		Intent intent;
		String code = bannerInfo.getCode();
		// The first three branches compare this cached code, while the later ones call getCode()
		// again.
		if("weekStar".equals(code)){
			intent = new Intent(activity, WeeklyStarActivity.class);
			intent.putExtra("title", bannerInfo.getName());
			activity.startActivity(intent);
			return;
		}
		else if("friend".equals(code)){
			activity.startActivity(new Intent(activity, FriendActivity.class));
			return;
		}
		else if("memCharge".equals(code)){
			activity.startActivity(new Intent(activity, MemberCenterActivity.class));
			return;
		} else if ("news".equals(bannerInfo.getCode())) {
			intent = new Intent(activity, NewsWebActivity.class);
			intent.putExtra("web_intent_url", bannerInfo.getLoadWebUrl());
			intent.putExtra("title", "资讯");
			intent.putExtra("web_intent_id", bannerInfo.getId());
			activity.startActivity(intent);
			return;
		} else if("game91".equals(bannerInfo.getCode())) {
			intent = new Intent(activity, Game91Activity.class);
			intent.putExtra("web_intent_url", bannerInfo.getLoadWebUrl());
			intent.putExtra("title", bannerInfo.getName());
			intent.putExtra(Constants.INTENT_TYPE_KEY, bannerInfo.getCode());
			activity.startActivity(intent);
			return;
		} else if("gamePcegg".equals(bannerInfo.getCode())) {
			intent = new Intent(activity, ADWebviewActivity.class);
			intent.putExtra("web_intent_url", bannerInfo.getLoadWebUrl());
			intent.putExtra("title", bannerInfo.getName());
			activity.startActivity(intent);
			return;
		} else if("gamejx".equals(bannerInfo.getCode())) {
			intent = new Intent(activity, GameJXWbActivity.class);
			intent.putExtra("web_intent_url", bannerInfo.getLoadWebUrl());
			intent.putExtra("title", bannerInfo.getName());
			activity.startActivity(intent);
			return;
		} else if("gameAds".equals(bannerInfo.getCode())) {
			intent = new Intent(activity, DyGameActivity.class);
			intent.putExtra("web_intent_url", bannerInfo.getLoadWebUrl());
			intent.putExtra("title", bannerInfo.getName());
			activity.startActivity(intent);
			return;
		} else if("gameXw".equals(bannerInfo.getCode())) {
			intent = new Intent(activity, XWGameWebActivity.class);
			intent.putExtra("web_intent_url", bannerInfo.getLoadWebUrl());
			intent.putExtra("title", bannerInfo.getName());
			activity.startActivity(intent);
			return;
		} else {
			if ("newPerson1".equals(bannerInfo.getCode())) {
				activity.startActivity(new Intent(activity, NewPeopleTaskActivity.class));
				return;
			}
			if ("dailyTask".equals(bannerInfo.getCode())) {
				activity.startActivity(new Intent(activity, DailyTaskActivity.class));
				return;
			}

			if("questionnaire".equals(bannerInfo.getCode())){
				activity.startActivity(new Intent(activity, QuestionnaireListActivity.class));
				return;
			}

			// The params JSON is optional here. A parse failure is printed and ignored, so the
			// page still opens with the link URL (not the load URL) and simply lacks the "data"
			// extra.
			if("h5".equals(bannerInfo.getCode())){
				String params = bannerInfo.getParams();
				BannerParamsInfo paramsInfo = null;
				if(!TextUtils.isEmpty(params)){
					try {
						paramsInfo = new Gson().fromJson(params, BannerParamsInfo.class);
					} catch (Exception e){
						e.printStackTrace();
					}
				}
				intent = new Intent(activity, QuestionWebActivity.class);
				intent.putExtra("title", bannerInfo.getName());
				intent.putExtra("web_intent_url", bannerInfo.getLinkUrl());
				if(paramsInfo != null){
					intent.putExtra("data", paramsInfo);
				}
				activity.startActivity(intent);
				return;
			}

			// A task item needs params that parse to a non-empty task id. Empty params, bad JSON
			// or a missing id all return without opening anything or showing a toast.
			if("task".equals(bannerInfo.getCode())){
				String params = bannerInfo.getParams();
				if(TextUtils.isEmpty(params)){
					return;
				}
				try {
					BannerParamsInfo paramsInfo = new Gson()
							.fromJson(params, BannerParamsInfo.class);
					if(paramsInfo != null && !TextUtils.isEmpty(paramsInfo.getTaskId())){
						intent = new Intent(activity, NewTaskDetailActivity.class);
						intent.putExtra(Constants.TASK_ID_KEY, paramsInfo.getTaskId());
						activity.startActivity(intent);
					}
				} catch (Exception e){
					e.printStackTrace();
					return;
				}
				return;
			}

			if ("bonus".equals(bannerInfo.getCode())) {
				activity.startActivity(new Intent(activity, RedPacketHallActivity.class));
				return;
			}

			// Matching "gameAt" keeps it from reaching the fallback toast, and it starts nothing.
			if ("gameAt".equals(bannerInfo.getCode())) {
				return;
			}
			if ("gameDdz".equals(bannerInfo.getCode())) {
				intent = new Intent(activity, GameWebviewActivity.class);
				intent.putExtra("web_intent_url", bannerInfo.getLoadWebUrl());
				intent.putExtra("title", bannerInfo.getName());
				activity.startActivity(intent);
				return;
			}

			// Started for a result with request code 200, so the calling activity receives the
			// sign screen's outcome in onActivityResult under that code.
			if ("sign".equals(bannerInfo.getCode())) {
				Intent intent1 = new Intent(activity, SignActivity.class);
				intent1.putExtra("title", bannerInfo.getName());
				activity.startActivityForResult(intent1, 200);
				return;
			}

			// Hands the link URL to whichever app handles ACTION_VIEW. If no app can, the
			// exception is swallowed and the tap does nothing visible.
			if ("outh5".equals(bannerInfo.getCode())) {
				try {
					Intent h5Intent = new Intent();
					h5Intent.setAction(Intent.ACTION_VIEW);
					Uri content_url = Uri.parse(bannerInfo.getLinkUrl());
					h5Intent.setData(content_url);
					activity.startActivity(h5Intent);
				} catch (ActivityNotFoundException e) {
				}
				return;
			}

			if("dailyCard".equals(bannerInfo.getCode())){
				activity.startActivity(new Intent(activity, SignDayActivity.class));
				return;
			}

			// The item's package-name field is used as a class name inside this app's own package.
			// An empty value returns silently, and a name with no matching activity makes
			// startActivity throw ActivityNotFoundException, which is not caught here.
			if ("inside".equals(bannerInfo.getCode())) {
				String clsName = bannerInfo.getPkgName();
				if(TextUtils.isEmpty(clsName)){
					return;
				}
				Intent intent1 = new Intent();
				intent1.setClassName(activity.getPackageName(), clsName);
				activity.startActivity(intent1);
				return;
			}

			// The only branch that does not return: it leaves intent assigned and falls through to
			// the shared tail, which adds the code and starts FriendActivity.
			if("activity".equals(bannerInfo.getCode())) {
				intent = new Intent(activity, FriendActivity.class);
			}

			else if ("sale".equals(bannerInfo.getCode())) {
				activity.startActivity(new Intent(activity, UnionExtendActivity.class));
				return;
			} else if ("oneHour".equals(bannerInfo.getCode())) {
				// Resets the stored "oneHour" value to 0 before opening the screen.
				AppHelper.saveIntPref("oneHour", 0);
				activity.startActivity(new Intent(activity, OneHourTaskActivity.class));
				return;
			} else if("hot".equals(bannerInfo.getCode())) {
				// Opens no screen. It resets the stored "hot" value and posts IntHolder(101) on
				// the default EventBus, so whichever subscriber handles that event reacts instead.
				AppHelper.saveIntPref("hot", 0);
				EventBus.getDefault().post(new IntHolder(101));
				return;
			} else if("article".equals(bannerInfo.getCode())) {
				activity.startActivity(new Intent(activity, PromotionHomeActivity.class));
				return;
			} else if("more".equals(bannerInfo.getCode())) {
				intent = new Intent(activity, MoreWelfareActivity.class);
				intent.putExtra("title", bannerInfo.getName());
				activity.startActivity(intent);
				return;
			} else if("newTask".equals(bannerInfo.getCode())){
				activity.startActivity(new Intent(activity, NewTaskRankActivity.class));
				return;
			} else if("newPersonTask".equals(bannerInfo.getCode())){
				intent = new Intent(activity, NewPeopleTaskActivity.class);
				intent.putExtra("title", bannerInfo.getName());
				activity.startActivity(intent);
				return;
			} else if("dailyTask2".equals(bannerInfo.getCode())){
				intent = new Intent(activity, DailyTaskWelfareActivity.class);
				intent.putExtra("title", bannerInfo.getName());
				activity.startActivity(intent);
				return;
			} else if("lucky".equals(bannerInfo.getCode())){
				activity.startActivity(new Intent(activity, LuckPanActivity.class));
				return;
			} else if("helper".equals(bannerInfo.getCode())){
				intent = new Intent(activity, H5WebActivity.class);
				// Passes no URL, only the type 8001 and is_top false, so the receiving activity
				// decides what to load.
				intent.putExtra(Constants.INTENT_TYPE_KEY, 8001);
				intent.putExtra("is_top", false);
				activity.startActivity(intent);
				return;
			} else if("zb".equals(bannerInfo.getCode())){
				activity.startActivity(new Intent(activity, BagListActivity.class));
				return;
			} else if("applets".equals(bannerInfo.getCode())){
				// The params string is handed over unparsed; the applet helper does the JSON work
				// and its checks.
				openWeChatApplet(activity, bannerInfo.getParams());
				return;
			} else if("lab".equals(bannerInfo.getCode())){
				activity.startActivity(new Intent(activity, LaboratoryActivity.class));
				return;
			} else if("mt".equals(bannerInfo.getCode())){
				// Unlike "outh5", this branch views the load URL rather than the link URL. A
				// missing handler is swallowed silently.
				try {
					Intent meituanIntent = new Intent();
					meituanIntent.setAction(Intent.ACTION_VIEW);
					Uri content_url = Uri.parse(bannerInfo.getLoadWebUrl());
					meituanIntent.setData(content_url);
					activity.startActivity(meituanIntent);
				} catch (ActivityNotFoundException e) {
				}
				return;
			} else if("shareList".equals(bannerInfo.getCode())){
				activity.startActivity(new Intent(activity, ShareTaskRankActivity.class));
				return;
			} else {
				AppHelper.showToast("敬请期待");
				return;
			}

		}
		// Reached only from the "activity" branch, because every other path has already returned.
		intent.putExtra(Constants.INTENT_TYPE_KEY, bannerInfo.getCode());
		activity.startActivity(intent);
	}

	public static void putPair(Context context , String key, String name , String btnWord){
		HashMap<String, String> map=new HashMap<String, String>();
		map.put(key, name);
	}

	/**
	 * Takes a Context rather than an Activity, so it can be called from any component that has
	 * one. The URL and title are fixed.
	 */
	public static void openUserAgreement(Context context) {
		Intent intent = new Intent(context, CommonWebActivity.class);
		intent.putExtra("web_intent_url", "http://www.app.example/tt/xguser.html");
		intent.putExtra("title", "用户协议");
		context.startActivity(intent);
	}

	public static void openPrivacyPolicy(Context context){
		Intent intent = new Intent(context, CommonWebActivity.class);
		intent.putExtra("web_intent_url", "http://www.app.example/tt/xspv.htm");
		intent.putExtra("title", "隐私政策");
		context.startActivity(intent);
	}

	/**
	 * Shows a toast and stops if WeChat is not installed. Empty params then return silently, and
	 * the params must parse to AppletInfo with a non-empty path before a launch request is sent.
	 * Only JsonSyntaxException is caught.
	 */
	public static void openWeChatApplet(Activity activity, String params){
		if(!WeChatHelper.getInstance().isWeChatInstalled(activity)){
			AppHelper.showToast("您还未安装微信客户端");
			return;
		}

		if(TextUtils.isEmpty(params)){
			return;
		}
		if(!TextUtils.isEmpty(params)){
			try {
				AppletInfo appletInfo = new Gson()
						.fromJson(params, AppletInfo.class);
				if(appletInfo != null && !TextUtils.isEmpty(appletInfo.getPath())){

					IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
					WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
					// The user name is copied as parsed; only the path is checked for emptiness.
					req.userName = appletInfo.getUserName();
					if(!TextUtils.isEmpty(appletInfo.getPath())) {
						req.path = appletInfo.getPath();
					}
					req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
					api.sendReq(req);
				}
			} catch (JsonSyntaxException e){
				e.printStackTrace();
				return;
			}
		}
	}

	/**
	 * Requires a logged-in user and a non-empty URL. Both "[userid]" and "000000" are replaced at
	 * every occurrence with the numeric id. For example, with id 42, "x?u=[userid]" becomes
	 * "x?u=42", and "a1000000" becomes "a142".
	 */
	public static void openWebWithUserId(Activity activity, String url, String title) {
		if(!AppHelper.requireLogin(activity) || TextUtils.isEmpty(url)){
			return;
		}
		long userId = AppHelper.getUserId();
		if(url.indexOf("[userid]") != -1){
			url = url.replace("[userid]", "" + userId);
		}
		if(url.indexOf("000000") != -1){
			url = url.replace("000000", "" + userId);
		}
		// The substituted URL opens in QuestionWebActivity, the same screen the "h5" menu code
		// uses.
		Intent intent = new Intent(activity, QuestionWebActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("web_intent_url", url);
		activity.startActivity(intent);
	}

	/**
	 * Launches WeChat's launcher UI by explicit component, with NEW_TASK and CLEAR_TOP set. A
	 * missing app shows the not-installed toast, while a SecurityException is swallowed.
	 */
	public static void openWeChat(Activity activity) {
		try {
			Intent intent = new Intent();
			ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
			intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.setAction(Intent.ACTION_VIEW);
			intent.setComponent(cmp);
			activity.startActivity(intent);
		} catch (SecurityException e) {
		} catch (ActivityNotFoundException e) {
			AppHelper.showToast("您还未安装微信客户端");
		}
	}

	/**
	 * An empty URL is ignored. When no app can view the URI, the exception is printed and nothing
	 * else happens.
	 */
	public static void openUrlInBrowser(Context context, String url) {
		if(TextUtils.isEmpty(url)){
			return;
		}
		try {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			Uri content_url = Uri.parse(url);
			intent.setData(content_url);
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens the bag application screen with no extras.
	 */
	public static void openApplyBag(Activity activity) {
		activity.startActivity(new Intent(activity, ApplyBagActivity.class));
	}

	/**
	 * Stores the given id under SUBMIT_ID_KEY for the batch commit screen.
	 */
	public static void openBagBatchCommit(Activity activity, String taskId) {
		Intent intent = new Intent(activity, BagBatchCommitActivity.class);
		intent.putExtra(Constants.SUBMIT_ID_KEY,taskId);
		activity.startActivity(intent);
	}

	/**
	 * Opens the bag check screen for one submission, keyed by SUBMIT_ID_KEY.
	 */
	public static void openBagCheck(Activity activity, String submitId) {
		Intent intent = new Intent(activity,BagCheckActivity.class);
		intent.putExtra(Constants.SUBMIT_ID_KEY,submitId);
		activity.startActivity(intent);
	}

	/**
	 * Opens the bag commit screen for the given submission id.
	 */
	public static void openBagCommit(Activity activity, String submitId) {
		Intent intent = new Intent(activity, BagCommitActivity.class);
		intent.putExtra(Constants.SUBMIT_ID_KEY, submitId);
		activity.startActivity(intent);
	}

	/**
	 * Opens the bag finish-check screen for the given submission id.
	 */
	public static void openBagFinishCheck(Activity activity, String submitId) {
		Intent intent = new Intent(activity, BagFinishCheckActivity.class);
		intent.putExtra(Constants.SUBMIT_ID_KEY, submitId);
		activity.startActivity(intent);
	}

	/**
	 * Passes the submission id and task id together, plus the int flag under TASK_DETAIL_KEY,
	 * which the record screen reads.
	 */
	public static void openBagRecord(Activity activity, String submitId, String taskId,
			int isTask) {
		Intent intent = new Intent(activity, BagRecordActivity.class);
		intent.putExtra(Constants.SUBMIT_ID_KEY, submitId);
		intent.putExtra(Constants.TASK_ID_KEY, taskId);
		intent.putExtra(Constants.TASK_DETAIL_KEY,isTask);
		activity.startActivity(intent);
	}

	/**
	 * The reject-check screen gets the submission id and the task id, under the same keys the
	 * record screen uses.
	 */
	public static void openBagRejectCheck(Activity activity, String submitId,String taskId) {
		Intent intent = new Intent(activity, BagRejectCheckActivity.class);
		intent.putExtra(Constants.SUBMIT_ID_KEY,submitId);
		intent.putExtra(Constants.TASK_ID_KEY, taskId);
		activity.startActivity(intent);
	}

	/**
	 * The int flag travels under the literal key "isReal" rather than a Constants key, so the
	 * receiving screen must read that exact string.
	 */
	public static void openVerificationName(Activity activity, int isReal) {
		Intent intent = new Intent(activity, VerificationNameActivity.class);
		intent.putExtra("isReal", isReal);
		activity.startActivity(intent);
	}

	}
