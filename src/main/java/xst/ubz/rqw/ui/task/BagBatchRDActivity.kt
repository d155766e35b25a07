/*
 * Shows the order records of a batch task as a list with a summary line of total and completed
 * counts. Setup reads submitId from the intent and prepares the RecyclerView and adapter, then
 * loadData sends a signed request whose result setView puts into the adapter and the tv_total
 * text. Tapping an item's download button or its preview image opens that item's subFile in a
 * browser.
 */
package xst.ubz.rqw.ui.task

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import xst.ubz.rqw.info.task.BagLogInfo
import xst.ubz.rqw.info.task.BagLogRecordInfo
import app.util.AppHelper
import app.config.api.ApiConstants as CommonKey
import app.util.IntentNavigator

/**
 * 页面实现逻辑：批量任务做单记录
 */
class BagBatchRDActivity : BaseActivity() {
    /**
     * Set from the SUBMIT_ID extra before loadData runs and sent as "submitId".
     */
    var submitId=""
    /**
     * Created during setup; the click listener and setView dereference it with !!, so both rely on
     * setup having run first.
     */
    var mAdapter: BagLogAdapter?=null
    override fun getContentViewId(): Int {
        return R.layout.activity_batch_logs
    }

    override fun initAllMembersView(savedInstanceState: Bundle?) {
        setmImmersionBar(1086)
        findViewById<TextView>(R.id.tv_title).text="做单记录"
        findViewById<ImageView>(R.id.iv_top_right).setImageResource(R.mipmap.task_warn)
        findViewById<View>(R.id.iv_top_left).setOnClickListener{
            finish()
        }
        findViewById<RecyclerView>(R.id.rcy_log).setLayoutManager(LinearLayoutManager(this, RecyclerView.VERTICAL, false))
        mAdapter= BagLogAdapter()
        // Child clicks look up the item by position and ignore a null item; both the download
        // button and the preview image open the same subFile.
        mAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            val item = mAdapter!!.getItem(position) as BagLogInfo?
            item?.let {
                when(view.id){
                    R.id.btn_down_download,
                    R.id.pdf_result_preview_ImageView->
                        IntentNavigator.openUrlInBrowser(this,item.subFile)
                }
            }

        }
        findViewById<RecyclerView>(R.id.rcy_log).setAdapter(mAdapter)
        // The !! throws when the intent lacks SUBMIT_ID.
        submitId = intent.getStringExtra(CommonKey.SUBMIT_ID)!!
        // Called last because it needs both the adapter and submitId to be in place.
        loadData()
    }
    fun loadData(){
        val params= HashMap<String,Any>()
        params["submitId"] = submitId
        showLoading()
        val nonce= AppHelper.buildNonce()
        val signStr= AppHelper.signParams(params, ApiUrl.TASK_WEBBATCH_GETBYID,nonce)
        ApiBase.getHttpService()
            .getLogRdById(signStr,nonce,params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object: MySubscriber<ResponseTemplate<BagLogRecordInfo>>() {
                // Only the loading view is dismissed, with no message, so the list stays as it
                // was.
                override fun onError(responeThrowable: ExceptionHandle.ResponeThrowable) {
                    dismiss()
                }
                override fun onNext(responseTemplate: ResponseTemplate<BagLogRecordInfo>) {
                    dismiss()
                    setView(responseTemplate.data)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // The !! requires disposables to be non-null by the time the request is
                    // subscribed.
                    disposables!!.add(d)
                }

                override fun onNetWorkError() {
                    super.onNetWorkError()
                    dismiss()
                }
            })
    }
    /**
     * A null response is ignored, which leaves the list and summary unchanged; otherwise
     * setNewData replaces the list with batchSubItems. Both counts are formatted as strings into
     * batch_log_state, for example totalCount 10 and cmpCount 4 become "10" and "4", and
     * Html.fromHtml renders the markup in that string.
     */
    private fun setView(item: BagLogRecordInfo?) {
        item?.let {
            mAdapter!!.setNewData(it.batchSubItems)
            findViewById<TextView>(R.id.tv_total).text = Html.fromHtml(
                resources.getString(
                    R.string.batch_log_state,
                    it.totalCount.toString(), it.cmpCount.toString()
                )
            )
        }
    }

}
