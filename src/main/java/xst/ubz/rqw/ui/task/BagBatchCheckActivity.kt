/*
 * Shows a paged list of submissions for one task and lets the user open each entry's detail
 * screen. The task is identified by the task ID extra the activity is started with.
 * Pull-to-refresh and load-more both lead into loadData, which signs and sends a page request;
 * setDateView then replaces the list for the first page or appends to it for later ones. pageNum
 * and totalCount are shared across these paths: load-more compares the adapter's item count with
 * totalCount before advancing pageNum, and a failed request steps pageNum back. Returning from the
 * detail screen with RESULT_OK reloads the first page.
 */
package xst.ubz.rqw.ui.task

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_bag_batch_check.*
import xst.ubz.rqw.R
import xst.ubz.rqw.api.ApiBase
import xst.ubz.rqw.api.ApiUrl
import xst.ubz.rqw.api.ExceptionHandle
import xst.ubz.rqw.api.MySubscriber
import xst.ubz.rqw.api.ResponseTemplate
import xst.ubz.rqw.base.BaseActivity
import xst.ubz.rqw.info.task.BagBatchCheckRecondInfo
import app.util.AppHelper
import app.util.Constants

/**
 * 我的众包列表
 */
class BagBatchCheckActivity : BaseActivity() {

    /**
     * Assigned in initAllMembersView before any listener or request can use it, which the !! uses
     * elsewhere rely on.
     */
    var mAdapter: BagBatchCheckAdapter? = null

    /**
     * Page the next request asks for: reset to FIRST_PAGE by refresh and by a RESULT_OK return,
     * raised by load-more, lowered by rollBackPage.
     */
    var pageNum = Constants.FIRST_PAGE
    /**
     * Server-reported total, set only from a non-empty response; load-more stops once the adapter
     * holds this many items.
     */
    var totalCount = 0
    var taskId = ""

    override fun getContentViewId(): Int {
        return R.layout.activity_bag_batch_check
    }

    override fun initAllMembersView(savedInstanceState: Bundle?) {
        setmImmersionBar(1086)

        title_content_txt.text="我的众包"
        title_right_img.setImageResource(R.mipmap.icon_question)
        title_back_img.setOnClickListener { finish() }

        common_rcy.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mAdapter = BagBatchCheckAdapter()
        mAdapter?.setOnItemClickListener { _, _, position ->
            if(mAdapter!!.getItem(position)!=null){
                val info = mAdapter!!.getItem(position)
                if(info!=null){
                    val id = info.id

                    val intent = Intent(this@BagBatchCheckActivity,BagCheckDetailActivity::class.java)
                    intent.putExtra(Constants.TASK_ID_KEY,id)
                    // Request code 100 is matched in onActivityResult to refresh the list after
                    // the detail screen reports RESULT_OK.
                    startActivityForResult(intent,100)
                }
            }
        }
        common_rcy.adapter = mAdapter

        setListener()

        // The !! makes a missing TASK_ID_KEY string extra throw; taskId must be set before
        // loadData, which sends it.
        taskId = intent.getStringExtra(Constants.TASK_ID_KEY)!!
        loadData()
    }


    private fun setListener() {
        // Load-more does not trigger while the list is shorter than the screen.
        srl.setEnableLoadMoreWhenContentNotFull(false)
        srl.setOnRefreshListener {
            pageNum = Constants.FIRST_PAGE
            srl.setEnableLoadMore(true)
            loadData()
        }

        srl.setOnLoadMoreListener {
            if (srl == null) {
                return@setOnLoadMoreListener
            }

            // Example: with totalCount 25 and 20 items shown, pageNum advances and the next page
            // is requested; once 25 items are shown, the footer switches to its no-more-data state
            // instead.
            if (mAdapter!!.itemCount < totalCount) {
                srl.setEnableLoadMore(true)
                pageNum++
                loadData()

            } else {
                srl.finishLoadMoreWithNoMoreData()
            }
        }
    }


    /**
     * 加载数据
     */
    fun loadData(){
        // page keeps the number this request was made for, so rollBackPage can tell whether
        // pageNum has moved since.
        val page = pageNum
        val params = hashMapOf<String, Any?>()
        params["page"] = pageNum
        params["pageSize"] = Constants.PAGE_SIZE
        params["taskId"] = taskId

        val nonce =  AppHelper.buildNonce()
        val sign = AppHelper.signParams(params, ApiUrl.TASK_WEBBATCH_QUERYTASKCHECKLIST, nonce)

        ApiBase.getHttpService().queryTaskCheckList(sign, nonce, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : MySubscriber<ResponseTemplate<BagBatchCheckRecondInfo>>() {
                    // Errors stop the refresh and load-more indicators and step a failed later page
                    // back. No message is shown.
                    override fun onError(responeThrowable: ExceptionHandle.ResponeThrowable) {
                        rollBackPage(page)
                        dismiss()
                    }

                    override fun onNetWorkError() {
                        super.onNetWorkError()
                        rollBackPage(page)
                        dismiss()
                    }

                    override fun onNext(taskinfoResponseTemplate: ResponseTemplate<BagBatchCheckRecondInfo>) {
                        dismiss()

                        // data is asserted non-null, so a response without data throws here
                        // instead of reaching setDateView.
                        setDateView(taskinfoResponseTemplate.data!!)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        disposables?.add(d)
                    }
                })
    }


    /**
     * Example: load-more raises pageNum from 1 to 2 and the request fails, so pageNum returns to 1
     * and the next load-more asks for page 2 again. If a refresh has meanwhile reset pageNum to 1,
     * it differs from 2 and is left alone. The first page is never stepped below FIRST_PAGE.
     */
    private fun rollBackPage(page: Int) {
        if (pageNum == page && page > Constants.FIRST_PAGE) {
            pageNum = page - 1
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if(requestCode==100 && resultCode== Activity.RESULT_OK){
            //从详情页返回，刷新列表
            pageNum = Constants.FIRST_PAGE
            loadData()
        }
    }

    /**
     * Ends both the refresh and load-more indicators, whichever one started the request, then runs
     * the base dismiss.
     */
    override fun dismiss() {
        srl.finishRefresh()
        srl.finishLoadMore()

        super.dismiss()
    }


    fun setDateView(item: BagBatchCheckRecondInfo) {
        // An empty first page clears the list and shows a no-data view, leaving totalCount
        // unchanged; the view is only built while the activity is not finishing.
        if (pageNum == Constants.FIRST_PAGE && (item.records == null || item.records!!.size === 0)) {
            mAdapter!!.setNewData(null)
            if (!isFinishing) {
                val view = LayoutInflater.from(this).inflate(R.layout.view_no_data_layout, null)
                val img = view.findViewById<ImageView>(R.id.img)
                img.setImageResource(R.mipmap.bg_no_record)
                val txt = view.findViewById<TextView>(R.id.txt)
                txt.text = "暂无数据"
                mAdapter!!.setEmptyView(view)
            }
        } else {
            // total is asserted non-null whenever records are present or a later page arrives.
            totalCount = item.total!!
            val list = item.records
            if (pageNum == Constants.FIRST_PAGE) {
                //第一页
                mAdapter!!.setNewData(list)

            } else {
                //非第一页
                if (list != null && list.size > 0) {
                    // An empty or null later page appends nothing.
                    mAdapter!!.addData(list)
                }
            }
        }
    }
}
