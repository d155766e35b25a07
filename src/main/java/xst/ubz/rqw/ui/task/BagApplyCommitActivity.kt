/*
 * Submits an application for the role named in the screen title: four form values are read,
 * trimmed, checked for emptiness in order, and packed with the current user's id into a string map
 * for applyBag. The back button closes the screen, and the commit button drives the whole path
 * from validation to request. A response that reaches onNext shows a pending-review notice and
 * closes the activity. Errors only show their message and leave the form open for another try.
 */
package xst.ubz.rqw.ui.task

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_bag_apply_commit.*
import xst.ubz.rqw.R
import xst.ubz.rqw.api.ApiBase
import xst.ubz.rqw.api.ApiUrl
import xst.ubz.rqw.api.ExceptionHandle
import xst.ubz.rqw.api.MySubscriber
import xst.ubz.rqw.api.ResponseTemplate
import xst.ubz.rqw.base.BaseActivity
import app.util.AppHelper

/**
 * 申请使用包工头
 */
class BagApplyCommitActivity : BaseActivity(),  View.OnClickListener {
    override fun getContentViewId(): Int {
        return R.layout.activity_bag_apply_commit
    }

    override fun initAllMembersView(savedInstanceState: Bundle?) {
        setmImmersionBar(1090)
        title_content_txt.text = "申请使用包工头"
        title_right_img.setImageResource(R.mipmap.icon_question)
        title_back_img.setOnClickListener(this)
        btn_commit.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.title_back_img -> finish()

            R.id.btn_commit -> {
                // Each field is trimmed, so input of only spaces counts as empty; the values are
                // otherwise sent as typed, with no numeric check.
                var teamCount = ed_team_number.text.toString()
                teamCount= teamCount.trim()

                var dailyPersons = ed_doing_number.text.toString()
                dailyPersons = dailyPersons.trim()

                var dailyCount = ed_finish_number.text.toString()
                dailyCount= dailyCount.trim()

                var wx = ed_wx.text.toString()
                wx = wx.trim()

                // Only the first empty field is reported, in form order: with both team size and
                // WeChat ID blank, only the team-size prompt appears and nothing is sent.
                when{
                    TextUtils.isEmpty(teamCount)->showMessage("请输入您的团队总人数")

                    TextUtils.isEmpty(dailyPersons)->showMessage("请输入您的每天预估做单人数")

                    TextUtils.isEmpty(dailyCount)->showMessage("请输入您的每天预估做单量")

                    TextUtils.isEmpty(wx)->showMessage("请输入您的微信号")

                    else->{
                        val params = hashMapOf<String, String>()
                        // add is always sent as "1" alongside the form values and the current
                        // user's id converted to a string.
                        params["add"] = "1"
                        params["teamCount"] = teamCount
                        params["dailyPersons"] = dailyPersons
                        params["dailyCount"] = dailyCount
                        params["userId"] = AppHelper.getUserId().toString()
                        params["wxNo"] = wx

                        applyBag(params)
                    }
                }

            }



        }
    }


    /**
     * 申请包工头
     */
    private fun applyBag(params: Map<String, String>){
        val nonce =  AppHelper.buildNonce()
        // The signature is computed from the completed map, the endpoint constant and a fresh
        // nonce, and that same nonce goes out with the request, so the map must not change between
        // signing and sending.
        val sign = AppHelper.signParams(params, ApiUrl.TASK_BATCH_APPLY_LEVEL, nonce)

        ApiBase.getHttpService().applyBag(sign, nonce, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : MySubscriber<ResponseTemplate<*>>() {
                    override fun onError(responeThrowable: ExceptionHandle.ResponeThrowable) {
                        showMessage(responeThrowable.message)
                    }

                    // Network failures are left to MySubscriber's own handling; no message is
                    // added here.
                    override fun onNetWorkError() {
                        super.onNetWorkError()

                    }

                    // Any emitted response is treated as success; its content is not read.
                    override fun onNext(taskinfoResponseTemplate: ResponseTemplate<*>) {
                        showMessage("申请成功，等待审核")
                        finish()
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        disposables?.add(d)
                    }
                })
    }
}
