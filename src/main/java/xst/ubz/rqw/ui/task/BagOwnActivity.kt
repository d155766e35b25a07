/*
 * Lists the user's own crowdsourced tasks from the server page by page, and opens a task's detail
 * screen on tap. pageNum and totalCount are shared by the pull-to-refresh listener, the load-more
 * listener and the response callbacks. A refresh resets to the first page, load more advances one
 * page only while fewer items are shown than the server's total, and a failed load steps the page
 * back. The first page replaces the adapter's data and later pages append to it. Every callback
 * ends by calling dismiss, which stops both refresh indicators.
 */
package xst.ubz.rqw.ui.task

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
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
import xst.ubz.rqw.change.NewTaskDetailActivity
import xst.ubz.rqw.change.TaskAdapter
import xst.ubz.rqw.info.task.RecordInfo
import xst.ubz.rqw.info.task.TaskItemInfo
import app.util.AppHelper
import app.util.Constants

/**
 * 我的赏金首页
 */
class BagOwnActivity : BaseActivity() {
    //当前页
    var pageNum = Constants.FIRST_PAGE
    //总记录数
    var totalCount = 0

    override fun getContentViewId(): Int = R.layout.activity_bag_own

    /**
     * Created in initAllMembersView before any load, and the listeners and callbacks below
     * dereference it with !!.
     */
    var mAdapter: TaskAdapter? = null

    override fun initAllMembersView(savedInstanceState: Bundle?) {
        setmImmersionBar(1086)
        findViewById<TextView>(R.id.tv_title).text = "我的众包"
        findViewById<ImageView>(R.id.iv_right).setImageResource(R.mipmap.xs_top_back_black)
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }

        findViewById<RecyclerView>(R.id.common_rcy).setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
        mAdapter = TaskAdapter(null)
        // The item at the clicked position is cast to RecordInfo, and its id is passed under
        // Constants.TASK_ID_KEY; a null item opens nothing.
        mAdapter!!.setOnItemClickListener { _, _, i ->
            val item = if (mAdapter!!.getItem(i) != null) {
                mAdapter!!.getItem(i) as RecordInfo?
            } else {
                null
            }
            if (item != null) {
                val taskId = item.id

                val intent = Intent(this, NewTaskDetailActivity::class.java)
                intent.putExtra(Constants.TASK_ID_KEY, taskId)
                startActivity(intent)
            }
        }

        // The adapter and listeners are installed before the first load, so the first response has
        // a list to fill.
        findViewById<RecyclerView>(R.id.common_rcy).setAdapter(mAdapter)
        setListener()
        loadData()
    }

    private fun setListener() {
        findViewById<SmartRefreshLayout>(R.id.srl)!!.setEnableLoadMoreWhenContentNotFull(false)
        findViewById<SmartRefreshLayout>(R.id.srl)!!.setOnRefreshListener {
            // Re-enabling load more clears an earlier no-more-data state, since the list restarts
            // from the first page.
            pageNum = Constants.FIRST_PAGE
            findViewById<SmartRefreshLayout>(R.id.srl)!!.setEnableLoadMore(true)
            loadData()
        }
        findViewById<SmartRefreshLayout>(R.id.srl)!!.setOnLoadMoreListener {
            val srl = findViewById<SmartRefreshLayout>(R.id.srl) ?: return@setOnLoadMoreListener
            // For example, with totalCount 25 and 20 items shown, the next page is requested; once
            // 25 or more items are shown, the footer switches to no more data instead.
            if (mAdapter!!.itemCount < totalCount) {
                srl.setEnableLoadMore(true)
                pageNum += 1
                loadData()
            } else {
                srl.finishLoadMoreWithNoMoreData()
            }
        }
    }

    /**
     * Ends both the refresh and the load-more indicator before the base dismiss, whichever of the
     * two started the request.
     */
    override fun dismiss() {
        findViewById<SmartRefreshLayout>(R.id.srl)!!.finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.srl)!!.finishLoadMore()
        super.dismiss()
    }

    /**
     * Sends the current page and Constants.PAGE_SIZE, signed together with the URL constant and a
     * fresh nonce.
     */
    fun loadData() {
        var hash = HashMap<String, Any>();
        hash.put("page",pageNum)
        hash.put("pageSize",Constants.PAGE_SIZE)
        val nonce = AppHelper.buildNonce()
        val sign = AppHelper.signParams(hash, ApiUrl.TASK_BATCH_QUERYMYBATCHLIST, nonce)

        ApiBase.getHttpService()
                .queryMyBatchList(sign, nonce, hash)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(object : MySubscriber<ResponseTemplate<TaskItemInfo>>() {
                    override fun onNext(responseTemplate: ResponseTemplate<TaskItemInfo>) {
                        dismiss()
                        setDateView(responseTemplate.data!!)
                    }

                    override fun onError(responeThrowable: ExceptionHandle.ResponeThrowable) {
                        // Stepping back leaves pageNum on the last page that loaded, so the next
                        // load more asks for the failed page again; the first page never drops
                        // below Constants.FIRST_PAGE.
                        if (pageNum > Constants.FIRST_PAGE) pageNum -= 1
                        dismiss()
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        disposables?.add(d)
                    }

                    override fun onNetWorkError() {
                        super.onNetWorkError()
                        if (pageNum > Constants.FIRST_PAGE) pageNum -= 1
                        dismiss()
                    }
                })

    }

    fun setDateView(item: TaskItemInfo) {
        // An empty first page clears the list and shows an empty view, and totalCount is left
        // unchanged in this case.
        if (pageNum == Constants.FIRST_PAGE && (item.records == null || item.records.size == 0)) {
            mAdapter!!.setNewData(null)
            // The empty view is only inflated while the activity is not finishing.
            if (!isFinishing) {
                val noItemLayout = LayoutInflater.from(this).inflate(R.layout.layout_no_data_common, null)
                noItemLayout.findViewById<ImageView>(R.id.empty_img).setImageResource(R.mipmap.xs_top_notask)
                noItemLayout.findViewById<TextView>(R.id.empty_text).setText("暂无数据")
                mAdapter!!.setEmptyView(noItemLayout)
            }
        } else {
            totalCount = item.total
            val list: MutableList<RecordInfo>? = item.records
            // A later page that returns no records leaves the list as it is.
            if (pageNum == Constants.FIRST_PAGE) {
                mAdapter!!.setNewData(list)
            } else {
                if (list != null && list.size > 0) {
                    mAdapter!!.addData(list)
                }
            }
        }
    }
}
