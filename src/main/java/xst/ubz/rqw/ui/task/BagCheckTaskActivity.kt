/*
 * Lets the reviewer split a submitted batch into passed and rejected counts and send the result.
 * Setup reads the submitted count and id from the intent, hooks the pass field so the reject field
 * fills itself in, and starts getConfig to fetch the address that showBagCommit displays. The
 * commit button checks that the two counts add up to the submitted count, builds the request map,
 * and goes through commitTip's dialog to checkTask. A successful checkTask sets RESULT_OK and
 * finishes, and the screen that opened this one relies on that result.
 */
package xst.ubz.rqw.ui.task

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_bag_check_task.*
import xst.ubz.rqw.R
import xst.ubz.rqw.api.ApiBase
import xst.ubz.rqw.api.ApiUrl
import xst.ubz.rqw.api.ExceptionHandle
import xst.ubz.rqw.api.MySubscriber
import xst.ubz.rqw.api.ResponseTemplate
import xst.ubz.rqw.base.BaseActivity
import xst.ubz.rqw.widget.dialog.NoticeDialog
import app.util.AppHelper
import app.util.Constants
import app.util.EventTracker

class BagCheckTaskActivity : BaseActivity() {




   /**
    * Submission id taken from SUBMIT_ID_KEY; it is sent as "id" in the review request.
    */
   var taskId = ""


    /**
     * Number of submitted units, defaulting to 0 when the extra is missing; pass plus reject must
     * equal it exactly.
     */
    var subCount =0;

    /**
     * Filled from the config response; until then it is empty, and the review button does nothing.
     */
    var checkUrl: String? ="";

    /**
     * Gives the dialog a callback that runs checkTask with the prepared map, so the request starts
     * from the dialog rather than here; the message repeats the pass count for confirmation.
     */
    private fun commitTip(
        map: Map<String, Any>,
        passCount: Int
    ) {
        NoticeDialog(
            this
        ) { checkTask(map) }
            .setTitleId(R.string.str_task_check_notice)
            .setCancelTextId(R.string.str_cancel)
            .setSureTextId(R.string.str_sure)
            .setMessageText("此众包任务确认通过$passCount"+"单？")
            .show()
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_bag_check_task
    }

    override fun initAllMembersView(savedInstanceState: Bundle?) {
        setmImmersionBar(1086)
        iv_right.setImageResource(R.mipmap.ticket)
        tv_head_title.text = "任务审核"
        ll_head_back.setOnClickListener {
            finish()
        }

        tv_check.setOnClickListener {
            showBagCommit()
        }

        subCount =  intent.getIntExtra("subCount",0)
        // The caller must supply SUBMIT_ID_KEY; if the extra is missing, the !! throws here.
        taskId = intent.getStringExtra(Constants.SUBMIT_ID_KEY)!!

        // Only the pass field is watched, so writing the reject field in dealView does not fire
        // this listener again.
        et_pass_count.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                EventTracker.trackEvent("isFocusable"," oooooo"+et_pass_count.isFocusable)
                dealView(1)
            }

            override fun afterTextChanged(s: Editable) {}
        })

        btn_commit.setOnClickListener {
                val passCount: Int
                val passCountStr = et_pass_count!!.text.toString().trim()
                val rejectCountStr = et_reject_count!!.text.toString().trim()
                // Empty fields count as 0, and text that does not parse as an Int becomes
                // Int.MAX_VALUE. Example: with subCount 10, pass "7" and reject "3" pass the
                // check, while pass "7" with an empty reject sums to 7 and shows the mismatch
                // message.
                passCount = if (!TextUtils.isEmpty(passCountStr)) passCountStr.toIntOrNull() ?: Int.MAX_VALUE else 0
                val rejectCount = if (!TextUtils.isEmpty(rejectCountStr)) rejectCountStr.toIntOrNull() ?: Int.MAX_VALUE else 0
                if (subCount != passCount + rejectCount) {
                    showMessage("通过数量+驳回数量不等于提交数量")
                    return@setOnClickListener
                }

               val map = HashMap<String, Any>()
               map["passCount"] = passCount
               // passCount goes in as a number and failCount as its string form; the reason is
               // added under "err" only when it is non-blank after trimming.
               map["failCount"] = rejectCount.toString()
               val reason = et_reject_reason.text.toString().trim()
               if(!TextUtils.isEmpty(reason)) {
                   map["err"] = reason

               }
               map["id"] = taskId
                    commitTip(
                        map,
                        passCount
                    )
        }
        getConfig()
    }
    /**
     * Rewrites the reject field from the pass field, and only when type is 1. Example: with
     * subCount 10, a pass count of 7 sets reject to 3, while 12 gives -2, which is shown as 0.
     */
    private fun dealView(type: Int) {

        val passCountStr = et_pass_count.text.toString().trim()
        val rejectCountStr = et_reject_count.text.toString().trim()
        val passCount = if (!TextUtils.isEmpty(passCountStr)) passCountStr.toIntOrNull() ?: Int.MAX_VALUE else 0
        val rejectCount = if (!TextUtils.isEmpty(rejectCountStr)) rejectCountStr.toIntOrNull() ?: Int.MAX_VALUE else 0
        if(type==1) {
            // The reject count is whatever remains of the submitted count
            val tmp =  subCount - passCount;
            et_reject_count.setText("" +if( tmp >=0) tmp else 0)
        }
    }
    private fun showBagCommit() {
        // Returns silently while the address has not loaded or when the config request failed.
        if (TextUtils.isEmpty(checkUrl)) return
        NoticeDialog(this) {

        }.setTitle("任务审核")
            .setMessageText("手机端不支持提交驳回文件，请复制以下地址到电脑网页端提交：")
            .showNotice(checkUrl)
            .setTipTextColor(resources.getColor(R.color.orange_bg))
            .showTip("好的,我知道了")
            .show()
    }

    /**
     * Signs the map with the check endpoint and a fresh nonce. On success it closes with
     * RESULT_OK; on error it shows the server's message and stays open for another attempt.
     */
    fun checkTask(map : Map<String, Any>) {
        showLoading()
        val nonce = AppHelper.buildNonce()
        val sign = AppHelper.signParams(map, ApiUrl.TASK_WEBBATCH_CHECKTASK, nonce)
        ApiBase.getHttpService().checkTask(sign, nonce, map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MySubscriber<ResponseTemplate<*>>() {
                override fun onError(responeThrowable: ExceptionHandle.ResponeThrowable) {
                    dismiss()
                    showMessage(responeThrowable.message)
                }

                override fun onNext(responseTemplate: ResponseTemplate<*>) {
                    dismiss()
                    setResult(Activity.RESULT_OK)
                    finish();
                }

                override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
                    super.onSubscribe(d)
                    disposables?.run {
                        this.add(d)
                    }
                }

                override fun onNetWorkError() {
                    super.onNetWorkError()
                    dismiss()
                }


            })

    }

    /**
     * Asks for the "check.backUrl" config value; errors are ignored, which leaves checkUrl empty.
     */
    fun getConfig() {

        val map = HashMap<String, Any>()
        map["name"] = "check.backUrl"
        val nonce = AppHelper.buildNonce()
        val sign = AppHelper.signParams(map, ApiUrl.GET_CONFIG, nonce)
        ApiBase.getHttpService().getConfig(sign, nonce, map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MySubscriber<ResponseTemplate<String>>() {
                override fun onError(responeThrowable: ExceptionHandle.ResponeThrowable) {

                }

                override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
                    super.onSubscribe(d)
                    disposables?.run {
                        this.add(d)
                    }
                }

                override fun onNext(responseTemplate: ResponseTemplate<String>) {
                    // A null data value counts as empty for TextUtils.isEmpty in showBagCommit.
                    checkUrl = responseTemplate.data;


                }
                override fun onNetWorkError() {
                    super.onNetWorkError()

                }


            })

    }

}
