/*
 * Builds a screen of earning entry rows whose visibility depends on a server menu list. On setup
 * it wires click handling for every row, then requests the menu list for page type 50 on an IO
 * thread and hands the result to setBannerList on the main thread. setBannerList reveals the rows
 * whose menu code it recognises and keeps the "mt" and "h5" items, which onClick later reads to
 * open those entries. setGameInfo is a separate entry point that fills the game row from a
 * GameBtnInfo.
 */
package xst.ubz.rqw.ui.task

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop

import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import xst.ubz.rqw.R
import xst.ubz.rqw.api.ApiBase
import xst.ubz.rqw.api.ApiUrl
import xst.ubz.rqw.api.ExceptionHandle
import xst.ubz.rqw.api.MySubscriber
import xst.ubz.rqw.api.ResponseTemplateList
import xst.ubz.rqw.base.BaseActivity
import xst.ubz.rqw.game.QuestionWebActivity
import xst.ubz.rqw.info.GameBtnInfo
import xst.ubz.rqw.info.MenuInfo
import xst.ubz.rqw.ui.H5WebActivity
import xst.ubz.rqw.ui.union.UnionExtendActivity
import app.util.AppHelper
import app.util.Constants
import app.util.Game91Helper
import app.util.IntentNavigator
import xst.ubz.rqw.widget.TextBoldStyle

class LaboratoryActivity : BaseActivity(), View.OnClickListener {

    /**
     * Set only by setGameInfo, copied from the GameBtnInfo it receives, together with acId.
     */
    var cmped = 0
    /**
     * Null until a menu item with code "mt" arrives; onClick passes it to AppHelper.openMtMenu as
     * it stands, even if still null.
     */
    var mtMenuInfo: MenuInfo? = null
    /**
     * Set from the "h5" menu item; the ll_jz click does nothing while this is null or its linkUrl
     * is empty.
     */
    var outMenuInfo: MenuInfo? = null
    var acId: String = ""

    override fun getContentViewId(): Int {
        return R.layout.activity_laboratory
    }

    override fun initAllMembersView(savedInstanceState: Bundle?) {
        setmImmersionBar(1086)
        findViewById<TextView>(R.id.tv_head_title).text = "赚钱实验室"
        findViewById<ImageView>(R.id.iv_toolbar_menu).setImageResource(R.mipmap.xs_top_back_black)
        findViewById<View>(R.id.view_return_back).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.ll_reward).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.ll_game).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.ll_union).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_game_status).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.ll_share).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.ll_mt).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.ll_jz).setOnClickListener(this)
        // The fetch starts only after every listener is attached; the rows become visible later,
        // when the response reaches setBannerList.
        getBannerList()
    }

    //获取广告位
    fun getBannerList() {
        // The signature is computed over the same map and nonce that go into the request, for the
        // menu-list URL.
        val paramMap = HashMap<String, String>()
        paramMap["pageType"] = "50"
        val nonce = AppHelper.buildNonce()
        val sign = AppHelper.signParams(paramMap, ApiUrl.MENU_LIST, nonce)
        // Network work runs on Schedulers.io(), but results are observed on the main thread
        // because setBannerList changes views.
        ApiBase.getHttpService().getMenu(sign, nonce, paramMap)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : MySubscriber<ResponseTemplateList<MenuInfo>>() {
                    override fun onNext(responseTemplate: ResponseTemplateList<MenuInfo>) {
                        setBannerList(responseTemplate.data)
                    }

                    override fun onNetWorkError() {
                        super.onNetWorkError()
                    }

                    // A failed response is ignored, so no row visibility changes.
                    override fun onError(responeThrowable: ExceptionHandle.ResponeThrowable) {
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        // The subscription is kept in the disposables collection inherited from
                        // BaseActivity.
                        disposables.add(d)
                    }
                })

    }

    override fun onClick(v: View) {
        // Stays null for branches that finish, navigate on their own or return early; only a
        // non-null intent is started at the end.
        var intent: Intent? = null
        when (v.id) {
            R.id.view_return_back -> finish()
            R.id.ll_reward -> {//众包悬赏
                dealUmEvent("click_众包悬赏")
                intent = Intent(this, BagEnterActivity::class.java)
            }
            R.id.ll_game -> {//91游戏
                dealUmEvent("click_91游戏")
                val game91Helper = Game91Helper(this)
                game91Helper.prepareRequest()
                // Returns so that the common startActivity step is skipped; Game91Helper takes
                // over from here.
                return
            }
            R.id.ll_share -> {//分享赚
                dealUmEvent("click_分享赚")
                intent = Intent(this, H5WebActivity::class.java)
                intent.putExtra(Constants.INTENT_TYPE_KEY, 8002)
                intent.putExtra("is_top", false)
            }
            R.id.ll_union -> {//赚钱联盟
                dealUmEvent("click_赚钱联盟")
                intent = Intent(this, UnionExtendActivity::class.java)
            }
            R.id.ll_mt -> {//美团
                dealUmEvent("click_美团")
                AppHelper.openMtMenu(this, mtMenuInfo)
                return
            }
            R.id.ll_jz -> {
                // Guards the `!!` accesses below; the title and URL both come from the stored "h5"
                // menu item.
                if (outMenuInfo == null || TextUtils.isEmpty(outMenuInfo!!.linkUrl)) return
                intent = Intent(this, QuestionWebActivity::class.java)
                intent.putExtra("title", outMenuInfo!!.name)
                intent.putExtra("web_intent_url", outMenuInfo!!.linkUrl)
            }
        }
        if (intent != null) startActivity(intent)
    }

    //展示广告位
    fun setBannerList(items: List<MenuInfo>) {
        // Unknown codes match no branch and are skipped; if a code repeats, a later "mt" or "h5"
        // item replaces the stored one.
        if (items.isEmpty()) return
        for (menuInfo in items) {

            when {
                "91ac" == menuInfo.code ->
                    findViewById<RelativeLayout>(R.id.ll_game).visibility = View.VISIBLE
                "zb" == menuInfo.code ->
                    findViewById<RelativeLayout>(R.id.ll_reward).visibility = View.VISIBLE
                "sale" == menuInfo.code ->
                    findViewById<RelativeLayout>(R.id.ll_union).visibility = View.VISIBLE
                "shareTask" == menuInfo.code ->
                    findViewById<RelativeLayout>(R.id.ll_share).visibility = View.VISIBLE
                "mt" == menuInfo.code -> {
                    findViewById<RelativeLayout>(R.id.ll_mt).visibility = View.VISIBLE
                    mtMenuInfo = menuInfo
                }
                "h5" == menuInfo.code -> {
                    outMenuInfo = menuInfo
                    findViewById<RelativeLayout>(R.id.ll_jz).visibility = View.VISIBLE
                    // The icon is loaded center-cropped into the ll_jz logo, and the description
                    // and title come from the same item.
                    Glide.with(this).load(menuInfo.ico)
                            .transform(CenterCrop())
                            .into(findViewById<ImageView>(R.id.img_jz_logo))
                    findViewById<TextView>(R.id.tv_jt_des).text = outMenuInfo?.simpleDetail
                    findViewById<TextBoldStyle>(R.id.tv_jt_title).text = outMenuInfo?.name
                }

            }
        }
    }

    private fun dealUmEvent(event: String) {
        // Each click event is recorded with the "lab" page key and "lab_btn" type, plus the event
        // name given.
        IntentNavigator.putPair(this, "lab", event, "lab_btn")
    }

    //设置游戏信息
    fun setGameInfo(item: GameBtnInfo) {
        acId = item.acId
        cmped = item.cmped
        // Both labels are filled from string-resource templates with the counts turned into text,
        // e.g. cmpCount 2 and totalCount 5 go in as "2" and "5".
        findViewById<TextBoldStyle>(R.id.tv_game_title).text = resources.getString(R.string.game_title, item.totalCount.toString()+"")
        findViewById<TextView>(R.id.tv_cmp).text = resources.getString(R.string.game_cmp_count, item.cmpCount.toString()+ "", item.totalCount.toString()+ "")
        // sended is checked first, so sended == 1 wins even when cmped is also 1; cmped == 1 alone
        // gives the corner11 background, and anything else gives corner10 with #FF6148 text.
        when {
            item.sended == 1 -> {
                findViewById<TextView>(R.id.tv_game_status).setBackgroundResource(R.drawable.sh_ffa328_corner11_2)
                findViewById<TextView>(R.id.tv_game_status).setTextColor(resources.getColor(R.color.white))
                findViewById<TextView>(R.id.tv_game_status).text = "已领奖"
            }
            item.cmped == 1 -> {
                findViewById<TextView>(R.id.tv_game_status).setBackgroundResource(R.drawable.sh_ffa328_corner11)
                findViewById<TextView>(R.id.tv_game_status).setTextColor(resources.getColor(R.color.white))
                findViewById<TextView>(R.id.tv_game_status).text = "去领奖"
            }
            else -> {
                findViewById<TextView>(R.id.tv_game_status).setBackgroundResource(R.drawable.sh_ffa328_corner10)
                findViewById<TextView>(R.id.tv_game_status).setTextColor(Color.parseColor("#FF6148"))
                findViewById<TextView>(R.id.tv_game_status).text = "去完成"
            }
        }
    }
}
