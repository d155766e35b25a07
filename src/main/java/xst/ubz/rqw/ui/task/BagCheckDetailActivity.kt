/*
 * Shows one submitted batch of a bag task that is waiting for review, and lets the reviewer go on
 * to the review screen. On setup it reads the task id from the intent, wires the history list and
 * the buttons, and calls loadData. loadData fetches the detail over the network and hands it to
 * setView on the main thread. setView stores the response in info, which every button handler
 * reads, so taps before a successful load do nothing or show the no-attachment message. When the
 * review screen returns RESULT_OK for request code 100, this screen passes RESULT_OK on to its own
 * caller and closes.
 */
package xst.ubz.rqw.ui.task

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_bag_check_detail.*
import xst.ubz.rqw.R
import xst.ubz.rqw.api.ApiBase
import xst.ubz.rqw.api.ApiUrl
import xst.ubz.rqw.api.ExceptionHandle
import xst.ubz.rqw.api.MySubscriber
import xst.ubz.rqw.api.ResponseTemplate
import xst.ubz.rqw.base.BaseActivity
import xst.ubz.rqw.info.task.BagBatchCheckDetailInfo
import xst.ubz.rqw.ui.me.MyStoreActivity
import app.util.AppHelper
import app.util.Constants
import app.util.IntentNavigator
import app.util.TimeUtil

class BagCheckDetailActivity : BaseActivity() {

   var taskId: String ="";
    override fun getContentViewId(): Int {
        return R.layout.activity_bag_check_detail
    }
    var mAdapter: BagLogAdapter? = null

    override fun initAllMembersView(savedInstanceState: Bundle?) {
        setmImmersionBar(1086)
        // The caller must put TASK_ID_KEY in the intent; if the extra is missing, the !! throws
        // during setup.
        taskId = intent.getStringExtra(Constants.TASK_ID_KEY)!!
        rcy_log.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mAdapter = BagLogAdapter()
        rcy_log.adapter = mAdapter
        loadData()

        iv_right.setImageResource(R.mipmap.ticket)
        tv_head_title.text = "待审核"
        ll_head_back.setOnClickListener {
            finish()
        }
        btn_check.setOnClickListener {

            // Opens the review screen with the task id and the submitted count that the reviewer's
            // numbers must add up to; request code 100 is matched in onActivityResult.
            info?.let {
                val intent = Intent(this, BagCheckTaskActivity::class.java)
                intent.putExtra(Constants.SUBMIT_ID_KEY, taskId)
                intent.putExtra("subCount", it.subCount)
                startActivityForResult(intent, 100)
            }
        }
        ll_user_info.setOnClickListener {

            info?.let {
                val intent = Intent(this, MyStoreActivity::class.java)
                intent.putExtra(Constants.USER_NAME_KEY, it.alias)
                intent.putExtra(Constants.USER_ID_EXTRA_KEY, it.subId)
                startActivity(intent)
            }
        }
        btn_down.setOnClickListener {
            info?.let {
                // A present attachment link opens in the browser and returns early; a null info or
                // an empty subFile falls through to the no-attachment message.
                if(!TextUtils.isEmpty(it.subFile)) {
                    IntentNavigator.openUrlInBrowser(this, it.subFile);
                    return@setOnClickListener

                }
            }
            showMessage("未提交附件");
        }

    }


    var info: BagBatchCheckDetailInfo? = null
    /**
     * Sends the id as the only parameter, signed together with the endpoint and a fresh nonce. The
     * request runs on an IO thread and its result is handled on the main thread.
     */
    fun loadData() {
        showLoading()
        val paramMap = HashMap<String, String>()
        paramMap["id"] = taskId
        val nonce = AppHelper.buildNonce()
        val sign = AppHelper.signParams(paramMap, ApiUrl.TASK_WEBBATCH_GETSUBDETAIL, nonce)
        ApiBase.getHttpService().getSubDetail(sign, nonce, paramMap)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MySubscriber<ResponseTemplate<BagBatchCheckDetailInfo>>() {
                // A failure only closes the loading indicator; info keeps its previous value, so
                // the screen stays as it was.
                override fun onError(responeThrowable: ExceptionHandle.ResponeThrowable) {
                    dismiss()
                }

                override fun onNext(responseTemplate: ResponseTemplate<BagBatchCheckDetailInfo>) {
                    dismiss()
                    setView(responseTemplate.data)

                }

                override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
                    super.onSubscribe(d)
                    // Registers the subscription with the activity's disposables, if that
                    // collection exists.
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
     * A null item leaves info and the views untouched; otherwise the item becomes info and fills
     * the count, user row, times, history list, task text and file name.
     */
    private fun setView(item: BagBatchCheckDetailInfo?) {

            item?.run {
                info = this
                // The resource string is a format taking remainderCount and subCount, and it is
                // parsed as HTML so its markup shows as styling.
                tv_count.text = Html.fromHtml(
                    resources.getString(
                        R.string.wait_check_count,
                        item.remainderCount,
                        item.subCount.toString()
                    )
                )
                AppHelper.loadImage(this@BagCheckDetailActivity, item.ico, iv_user_icon)
                tv_user_name.text = item.alias + "(" + item.userId + ")"
                // A missing timestamp shows the label with nothing after it.
                tv_apply_time.text = "报名时间：" + (this.applyTime?.let {
                    TimeUtil.formatTimestamp(
                        it,
                        TimeUtil.dateMinutePattern
                    )
                } ?: "")
                tv_submit_time.text = "提交时间：" + (this.subTime?.let {
                    TimeUtil.formatTimestamp(
                        it,
                        TimeUtil.dateMinutePattern
                    )
                } ?: "")
                mAdapter!!.setNewData(item.batchSubItems)

                if (!TextUtils.isEmpty(item.userInfo)) {
                    tv_task_info!!.setText(item.userInfo)
                }
                dealFileName(tv_commit_file_name, item.subFile)
                // With no history entries the section becomes INVISIBLE, which still keeps its
                // space in the layout.
                if (item.batchSubItems == null || item.batchSubItems!!.isEmpty()) {
                    ll_history.visibility = View.INVISIBLE
                }

            }


    }

    /**
     * For example, "files/2/report.pdf" shows "report.pdf", and a name without "/" shows in full;
     * an empty name leaves both the file row and its text unchanged.
     */
    private fun dealFileName(tvFile: TextView, fileName: String?) {
        if (!TextUtils.isEmpty(fileName)) {
            ll_file.visibility = View.VISIBLE

            // Show only the part after the last "/"
            var name = fileName
            val i = name!!.lastIndexOf("/")
            if (i > -1) {
                name = name.substring(i + 1, name.length)
            }
            tvFile.text = name
        }

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a confirmed review closes this screen and returns RESULT_OK to its caller; any
        // other result leaves it open.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }
}
