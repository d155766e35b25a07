/*
 * Lets the user submit a batch task by entering an order count and an optional remark, confirming
 * in a dialog, and then sending a signed request that returns RESULT_OK and closes the screen on
 * success. During setup it also fetches the config value "check.backUrl" into checkUrl, and the
 * audit button shows that address in a notice dialog. The audit button does nothing until that
 * fetch succeeds. Both requests create a nonce, sign the parameters together with the endpoint
 * path and that nonce, run on the io scheduler and deliver results on the main thread.
 */
package xst.ubz.rqw.ui.task

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import xst.ubz.rqw.R
import xst.ubz.rqw.api.ApiBase
import xst.ubz.rqw.api.ApiUrl
import xst.ubz.rqw.api.ExceptionHandle
import xst.ubz.rqw.api.MySubscriber
import xst.ubz.rqw.api.ResponseTemplate
import xst.ubz.rqw.base.BaseActivity
import app.util.AppHelper
import app.config.api.ApiConstants as CommonKey
import xst.ubz.rqw.widget.dialog.NoticeDialog

/**
 * 页面实现逻辑：批量任务提交
 */
class BagBatchCommitActivity : BaseActivity() {
    /**
     * Read from the SUBMIT_ID intent extra during setup and sent as "submitId" with each batch
     * submission.
     */
    var taskId= ""
    /**
     * Stays empty until getConfig's onNext stores the response data, which may also be null;
     * showBagCommit treats null and empty the same way.
     */
    var checkUrl:String?=""
    override fun getContentViewId(): Int {
        return R.layout.activity_bag_commit
    }

    override fun initAllMembersView(savedInstanceState: Bundle?) {
        setmImmersionBar(1086)
        findViewById<ImageView>(R.id.iv_top_right).setImageResource(R.mipmap.task_warn)
        findViewById<TextView>(R.id.tv_title).text = "任务提交"
        findViewById<View>(R.id.iv_top_left).setOnClickListener {
            finish()
        }
        findViewById<View>(R.id.btn_audit).setOnClickListener {
            showBagCommit()
        }
        // The !! throws if the launching intent has no SUBMIT_ID extra, so every caller must
        // supply it.
        taskId =intent.getStringExtra(CommonKey.SUBMIT_ID)!!
        findViewById<TextView>(R.id.btn_commit).setOnClickListener {
            val countStr=findViewById<EditText>(R.id.et_pass_count).text.toString().trim()
            val userStr=findViewById<EditText>(R.id.et_remark).text.toString().trim()
            // Empty input, non-digit text or a value beyond the Int range, for example
            // "3000000000", becomes 0 and is rejected below.
            val submitCount = if(TextUtils.isEmpty(countStr)) 0 else (countStr.toIntOrNull() ?: 0)
            if(submitCount<=0){
                showMessage("请输入提交单数")
                return@setOnClickListener
            }
            // The request carries subCount as an Int, userInfo only when the remark is non-empty,
            // and submitId.
            val params= HashMap<String,Any>()
            params["subCount"]=submitCount
            if(!TextUtils.isEmpty(userStr)){
                params["userInfo"]=userStr
            }
            params["submitId"]=taskId
            // Nothing is sent yet; the request goes out only from the confirmation dialog's
            // callback.
            commitTip(params,submitCount)
        }
        // Runs while the user is still filling in the form, so the audit button stays inert until
        // this response arrives.
        getConfig()
    }

    /**
     * 任务提交提示
     */
    private fun commitTip(params: Map<String, Any>, passCount: Int) {
        // taskApplySubmit is called from the callback handed to NoticeDialog, so the dialog
        // controls when the submission happens.
        val dialog=NoticeDialog(this){
            taskApplySubmit(params)
        }
        dialog.setTitleId(R.string.task_submit_title)
            .setCancelTextId(R.string.cancle)
            .setSureTextId(R.string.sure_text)
            .setMessageText("此众包任务确认提交${passCount}单？")
            .show()
    }

    /**
     * 批量任务提交
     */
    fun taskApplySubmit(map: Map<String, Any>){
        showLoading()
        // The same nonce is passed to signParams and to the request, so the signature matches the
        // values the server receives.
        val nonce=AppHelper.buildNonce()
        val signStr=AppHelper.signParams(map,ApiUrl.TASK_BATCH_SUBMIT,nonce)
        ApiBase.getHttpService()
            .submit(signStr,nonce,map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object: MySubscriber<ResponseTemplate<*>>() {
                // The loading view is dismissed and the error text shown, while the screen stays
                // open so the user can retry.
                override fun onError(responeThrowable: ExceptionHandle.ResponeThrowable) {
                    dismiss()
                    showMessage(responeThrowable.message)
                }

                override fun onNext(responseTemplate: ResponseTemplate<*>) {
                    dismiss()
                    // RESULT_OK tells the launching screen that the submission was accepted before
                    // this one closes.
                    setResult(Activity.RESULT_OK)
                    finish()
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // The safe call skips tracking the subscription when disposables is null.
                    disposables?.add(d)
                }

                override fun onNetWorkError() {
                    super.onNetWorkError()
                    // Whatever the base class does for network errors runs first, and then the
                    // loading view is hidden.
                    dismiss()
                }
            })
    }
    /**
     * @see ApiUrl.GET_CONFIG
     */
    fun getConfig(){
        val params= HashMap<String,Any>()
        // Only this one config key is requested, and its value is expected to be the review URL
        // string.
        params["name"]="check.backUrl"
        val nonce = AppHelper.buildNonce()
        val signStr =AppHelper.signParams(params,ApiUrl.GET_CONFIG,nonce)
        ApiBase.getHttpService()
            .getConfig(signStr,nonce,params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MySubscriber<ResponseTemplate<String>>(){
                // Errors are ignored and checkUrl keeps its previous value, so the audit button
                // keeps doing nothing.
                override fun onError(responeThrowable: ExceptionHandle.ResponeThrowable) {
                }
                override fun onNetWorkError() {
                    super.onNetWorkError()
                }

                override fun onNext(responseTemplate: ResponseTemplate<String>) {
                  checkUrl=responseTemplate.data
                }

            })
    }

    /**
     * 显示网页端审核地址
     */
    private fun showBagCommit() {
        // Returns silently while the URL is not loaded, so tapping the button early has no effect.
        if(TextUtils.isEmpty(checkUrl)) return
        val dialog= NoticeDialog(this){

        }
        // The dialog callback is empty, so dismissing it does nothing else; showNotice displays
        // checkUrl for the user to copy.
        dialog.setTitle("任务审核").setMessageText("手机端不支持提交驳回文件，请复制以下地址到电脑网页端提交：").showNotice(checkUrl)
            .setTipTextColor(resources.getColor(R.color.BL0))
            .showTip("好的,我知道了")
            .show()
    }
}
