/*
 * Shows a paged list of log records for one task, identified by the task id in the launching
 * intent. Setup attaches a vertical RecyclerView to its adapter, reads the id, installs the
 * refresh and load-more listeners, then fetches the first page. Each fetch signs the page,
 * page-size and task-id parameters with a fresh nonce. The request runs on the IO scheduler and
 * its results are handled on the main thread. A first-page result replaces the list, later pages
 * append, and failures step the page counter back.
 */
package xst.ubz.rqw.ui.task

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smart.refresh.layout.SmartRefreshLayout

import io.reactivex.disposables.Disposable

import xst.ubz.rqw.R
import xst.ubz.rqw.api.ApiBase
import xst.ubz.rqw.api.ApiUrl
import xst.ubz.rqw.api.ExceptionHandle
import xst.ubz.rqw.api.MySubscriber
import xst.ubz.rqw.api.ResponseTemplate
import xst.ubz.rqw.base.BaseActivity
import xst.ubz.rqw.info.task.MangerDynamicRecordsInfo
import app.util.AppHelper
import app.util.Constants

class TaskDynamicListActivity : BaseActivity() {


    var common_recy: RecyclerView? = null
    var srl: SmartRefreshLayout? = null

    /**
     * The total record count reported by the server. Load-more compares the adapter's item count
     * against it to decide whether another page exists.
     */
    var totalCount: Int = 0
    var mAdapter: MangerTaskDynamicAdapter? = null
    /**
     * Shared by the listeners, the request builder and setData. Load-more increments it before
     * requesting, and a failed request decrements it.
     */
    var pageNum: Int = Constants.FIRST_PAGE
    var taskId: String = ""

    override fun getContentViewId(): Int {
        return R.layout.activity_dynamic_list
    }

    override fun initAllMembersView(savedInstanceState: Bundle?) {
        setmImmersionBar(1090)
        (findViewById<View>(R.id.back) as ImageView).setImageResource(R.mipmap.ic_back_write)
        findViewById<View>(R.id.ll_left).setOnClickListener { finish() }

        (findViewById<View>(R.id.mTitle) as TextView).text = "任务动态"
        common_recy = findViewById(R.id.common_recy)
        srl = findViewById(R.id.srl)

        common_recy!!.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mAdapter = MangerTaskDynamicAdapter()
        common_recy!!.adapter = mAdapter
        // The !! throws if the intent carries no task id, so the activity requires one.
        taskId = intent.getStringExtra(Constants.TASK_ID_KEY)!!
        setListener()
        getDynamicLogo(true)
    }


    private fun setListener() {
        srl!!.setEnableLoadMoreWhenContentNotFull(false)
        srl!!.setOnRefreshListener {
            pageNum = Constants.FIRST_PAGE
            srl!!.setEnableLoadMore(true)
            getDynamicLogo(true)
        }
        srl!!.setOnLoadMoreListener {
            if (srl == null) return@setOnLoadMoreListener
            // Example: with totalCount 25 and 20 items shown, the next page is requested. At 25
            // items the footer switches to no-more-data instead.
            if (mAdapter!!.itemCount < totalCount) {
                srl!!.setEnableLoadMore(true)
                pageNum++
                getDynamicLogo(true)
            } else {
                srl!!.finishLoadMoreWithNoMoreData()
            }
        }
    }

    fun disRefresh() {
        srl!!.finishRefresh()
        srl!!.finishLoadMore()
    }


    fun getDynamicLogo(isLoad: Boolean) {
        val paramsMap = HashMap<String, String>()
        paramsMap["page"] = pageNum.toString()
        paramsMap["pageSize"] = Constants.PAGE_SIZE.toString()
        paramsMap["taskId"] = taskId.toString()
        // The signature covers the parameter map, the endpoint path and this nonce, and the nonce
        // is sent alongside the signature.
        val nonce = AppHelper.buildNonce()
        val sign = AppHelper.signParams(paramsMap, ApiUrl.TASK_CMP_QUERYLOGS, nonce)
        ApiBase.getHttpService()
                .getDynamicLogo(sign, nonce, paramsMap)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(object : MySubscriber<ResponseTemplate<MangerDynamicRecordsInfo>>() {
                    override fun onError(exception: ExceptionHandle.ResponeThrowable) {
                        // Undoes the load-more increment so the next attempt asks for the same
                        // page again. The counter never drops below the first page.
                        if (pageNum > Constants.FIRST_PAGE) pageNum--
                        disRefresh()
                    }


                    override fun onNetWorkError() {
                        super.onNetWorkError()
                        if (pageNum > Constants.FIRST_PAGE) pageNum--
                        disRefresh()
                    }

                    override fun onNext(result: ResponseTemplate<MangerDynamicRecordsInfo>) {
                        disRefresh()
                        // The !! throws if the response arrives without a data body.
                        totalCount = result.data!!.total
                        setData(result.data!!)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        // Adds the subscription to the activity's disposables collection.
                        disposables!!.add(d)
                    }
                })
    }


    fun setData(item: MangerDynamicRecordsInfo) {
        // A first-page result replaces everything, so a refresh discards earlier pages. A later
        // page appends only when its records are non-null.
        if (pageNum == Constants.FIRST_PAGE) {
            mAdapter!!.setNewData(item.records)
        } else if (item.records != null) {
            mAdapter!!.addData(item.records)
        }
    }

}
