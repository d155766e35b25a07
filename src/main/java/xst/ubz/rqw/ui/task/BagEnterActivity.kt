/*
 * Shows the crowdsourcing bounty entry screen: it sets up the title bar and three action buttons,
 * then asks the server for one configuration value and writes that value into two tip texts. The
 * request is signed from its parameters, a URL constant and a fresh nonce. It runs on the IO
 * scheduler and reports back on the main thread, and its subscription goes into the activity's
 * disposables. Each button tap opens a different task screen, and the back icon closes this one.
 */
package xst.ubz.rqw.ui.task

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import io.reactivex.disposables.Disposable

import xst.ubz.rqw.R
import xst.ubz.rqw.api.ApiBase
import xst.ubz.rqw.api.ApiUrl
import xst.ubz.rqw.api.ExceptionHandle
import xst.ubz.rqw.api.MySubscriber
import xst.ubz.rqw.api.ResponseTemplate
import xst.ubz.rqw.base.BaseActivity
import xst.ubz.rqw.info.task.ApplyLevelInfo
import app.util.AppHelper

/**
 *  接单悬赏
 */
class BagEnterActivity : BaseActivity(), View.OnClickListener {

    override fun getContentViewId(): Int = R.layout.activity_bag_enter

    /**
     * The base activity calls this after the content view is set, so every findViewById here finds
     * its view; the config request starts last, once the listeners are in place.
     */
    override fun initAllMembersView(savedInstanceState: Bundle?) {
        setmImmersionBar(1090)
        findViewById<TextView>(R.id.tv_title).text = "众包悬赏"
        findViewById<ImageView>(R.id.iv_right).setImageResource(R.mipmap.xs_top_back_black)

        findViewById<View>(R.id.iv_back).setOnClickListener(this)

        findViewById<TextView>(R.id.btn_apply).setOnClickListener(this)
        findViewById<TextView>(R.id.btn_reward).setOnClickListener(this)
        findViewById<TextView>(R.id.btn_look_task).setOnClickListener(this)

        getWxInfo()
    }

    /**
     * Signs with no parameters, only the URL constant and the nonce; both callbacks leave the
     * screen unchanged, so a response here does nothing visible.
     */
    private fun getLevelInfo(){
        val nonce = AppHelper.buildNonce()
        val sign = AppHelper.signParams(null, ApiUrl.TASK_BATCH_LEVEL_INFO, nonce)
        ApiBase.getHttpService()
                .getLevelInfo(sign, nonce)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(object : MySubscriber<ResponseTemplate<ApplyLevelInfo>>() {
                    override fun onNext(responseTemplate: ResponseTemplate<ApplyLevelInfo>) {
                    }

                    override fun onError(responeThrowable: ExceptionHandle.ResponeThrowable) {

                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        disposables?.add(d)
                    }

                    override fun onNetWorkError() {
                        super.onNetWorkError()
                    }
                })
    }

    /**
     * Asks for the config entry named "zb.custvx"; the same map is both signed and sent, so the
     * signature covers exactly the parameters in the request.
     */
    fun getWxInfo() {
        val hash = HashMap<String, Any>();
        hash.put("name","zb.custvx")
        val nonce = AppHelper.buildNonce()
        val sign = AppHelper.signParams(hash, ApiUrl.GET_CONFIG, nonce)

        ApiBase.getHttpService()
                .getConfig(sign, nonce, hash)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(object : MySubscriber<ResponseTemplate<String>>() {
                    // The returned string becomes the format argument of both tips.
                    override fun onNext(responseTemplate: ResponseTemplate<String>) {
                        setData(responseTemplate.data!!)
                    }

                    // Errors are ignored here, so the tip views keep whatever text the layout
                    // gives them.
                    override fun onError(responeThrowable: ExceptionHandle.ResponeThrowable) {

                    }

                    // The subscription is added to the activity's disposables collection only when
                    // that collection is not null.
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        disposables?.add(d)
                    }

                    override fun onNetWorkError() {
                        super.onNetWorkError()
                    }
                })


    }

    /**
     * Both string resources take the value as their format argument, so it appears in each tip
     * wherever that resource places its placeholder.
     */
    fun setData(wx:String){
        findViewById<TextView>(R.id.tv_apply_tip).text = resources.getString(R.string.bag_apply_tip,  wx)
        findViewById<TextView>(R.id.tv_reward_tip).text = resources.getString(R.string.bag_reward_tip,  wx )
    }

    /**
     * intent stays null for an id not matched below, so the last line launches nothing; the back
     * branch finishes and returns before reaching that line.
     */
    override fun onClick(v: View) {
        var intent: Intent? = null
        when (v.id) {
            R.id.iv_back -> {
                finish()
                return
            }
            R.id.btn_apply ->
                intent = Intent(this, ApplyBagActivity::class.java)
            R.id.btn_reward -> {
                // Opens the task editor with the boolean extra isNewTask set to true.
                intent = Intent(this, NewAddTaskActivity::class.java)
                intent.putExtra("isNewTask",true)
            }
            R.id.btn_look_task ->
                intent = Intent(this, BagListActivity::class.java)
        }
        intent?.let { startActivity(it) }
    }
}
