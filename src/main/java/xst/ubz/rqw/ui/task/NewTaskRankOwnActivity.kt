/*
 * Shows the signed-in user's own new-task records and lets them pay to refresh a record's ranking.
 * On start, initAllMembersView builds the list, then asks for the task records and the per-refresh
 * price in parallel. Each request signs its params with a fresh nonce, runs on the io scheduler
 * and delivers results on the main thread. The price lands in moneyStr, which the refresh
 * confirmation dialog quotes. A confirmed refresh calls refreshTask with the record's poolId, and
 * error codes 601 and 602 divert to a recharge prompt instead of a plain message.
 */
package xst.ubz.rqw.ui.task

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.disposables.Disposable
import xst.ubz.rqw.R
import xst.ubz.rqw.api.ApiBase
import xst.ubz.rqw.api.ApiUrl
import xst.ubz.rqw.api.ExceptionHandle
import xst.ubz.rqw.api.MySubscriber
import xst.ubz.rqw.api.ResponseTemplate
import xst.ubz.rqw.base.BaseActivity
import xst.ubz.rqw.change.NewTaskDetailActivity
import xst.ubz.rqw.info.task.TaskItemInfo
import xst.ubz.rqw.ui.me.TaskMoneyRechargeActivity
import app.util.AppHelper
import app.util.Constants
import app.util.EmptyViewUtil
import app.util.MoneyFormat
import xst.ubz.rqw.widget.dialog.NoticeDialog

/**
 * describe：我的新单
 */
class NewTaskRankOwnActivity : BaseActivity() {

    /**
     * Created in initAdapter and dereferenced with !! by setData and both click listeners, so
     * initAdapter must run before any task data arrives.
     */
    var mAdapter: NewTaskRankOwnAdapter? = null

    /**
     * Price text quoted in the refresh dialog: it stays "5" until getPayMoney succeeds, and stays
     * "5" for good if that request fails, since onError there does nothing.
     */
    var moneyStr = "5"


    override fun getContentViewId(): Int {
        return R.layout.activity_new_task_rank_own
    }

    override fun initAllMembersView(savedInstanceState: Bundle?) {
        setmImmersionBar(1086)
        findViewById<ImageView>(R.id.iv_back).setImageResource(R.mipmap.xs_top_back_black)
        findViewById<TextView>(R.id.tv_title).text = "我的新单"
        findViewById<View>(R.id.container_back).setOnClickListener { finish() }
        // Must precede getTask: setData uses mAdapter!!, so a response arriving before the adapter
        // exists would crash.
        initAdapter()
        getTask()
        getPayMoney()
    }

    /**
     * 获取需要支付的费用
     */
    private fun getPayMoney() {
        val params = java.util.HashMap<String, Any>()
        params["name"] = "newtag.refresh.amount"//配置表key
        val nonce = AppHelper.buildNonce()
        // The signature covers the params, the endpoint constant and the nonce, and the same nonce
        // is sent alongside it, so the three must match.
        val sign = AppHelper.signParams(params, ApiUrl.GET_CONFIG, nonce)
        // subscribeOn moves the network call to the io scheduler, and observeOn brings callbacks
        // back to the main thread so they can write fields and views.
        ApiBase.getHttpService().getConfig(sign, nonce, params)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(object : MySubscriber<ResponseTemplate<String>>() {

                    override fun onNext(responseTemplate: ResponseTemplate<String>) {
                        // The config value arrives as a string and is parsed to a long before
                        // MoneyFormat formats it; a null data field passes null into the
                        // formatter.
                        val format = MoneyFormat.boxedCentsToYuan(responseTemplate.data?.toLong())
                        moneyStr = format
                    }

                    override fun onError(responeThrowable: ExceptionHandle.ResponeThrowable) {
                    }

                    override fun onNetWorkError() {
                        super.onNetWorkError()
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        // Adding the subscription to the activity's disposables set lets it be
                        // disposed with the screen; if that set is null the subscription is not
                        // tracked.
                        disposables?.add(d)
                    }
                })
    }

     fun getTask() {
        val params = java.util.HashMap<String, Any>()
         // Both filters are sent as Int values and are part of the signed params, so changing them
         // changes the signature.
         params["typeId"] = 1
         params["mine"] = 1
        val nonce = AppHelper.buildNonce()
        val sign = AppHelper.signParams(params, ApiUrl.TASK_POOL_TAGS, nonce)
        ApiBase.getHttpService().getNewTask(sign, nonce, params)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(object : MySubscriber<ResponseTemplate<TaskItemInfo>>() {

                    override fun onNext(responseTemplate: ResponseTemplate<TaskItemInfo>) {
                        setData(responseTemplate.data)
                    }

                    override fun onError(responeThrowable: ExceptionHandle.ResponeThrowable) {
                        showMessage(responeThrowable.message)
                    }

                    override fun onNetWorkError() {
                        super.onNetWorkError()
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        disposables?.add(d)
                    }
                })
    }

    /**
     * 设置数据
     */
    fun setData(item: TaskItemInfo) {
        val records: List<*> = item.records
        // The empty view is attached before setNewData so the adapter has it ready when the list
        // turns out empty.
        if (records.isEmpty()) {
            val viewEmpty = EmptyViewUtil.getEmptyView(this@NewTaskRankOwnActivity, "暂无新单", R.mipmap.xs_top_notask)
            mAdapter!!.emptyView = viewEmpty
        }
        mAdapter!!.setNewData(item.records)
    }


    private fun initAdapter() {
        findViewById<RecyclerView>(R.id.rcy_task).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mAdapter = NewTaskRankOwnAdapter()
        findViewById<RecyclerView>(R.id.rcy_task).adapter = mAdapter

        // The row tap opens the detail screen for that record, passing its id under TASK_ID_KEY;
        // getItem is null-checked first so an invalid position does nothing.
        mAdapter!!.setOnItemClickListener { _, view, position ->
            if (null != mAdapter!!.getItem(position)) {
                val recordInfo = mAdapter!!.getItem(position)
                //跳转到任务详情
                val intent = Intent(this@NewTaskRankOwnActivity, NewTaskDetailActivity::class.java)
                intent.putExtra(Constants.TASK_ID_KEY, recordInfo!!.id)
                startActivity(intent)
            }
        }


        //立即刷新
        mAdapter!!.setOnItemChildClickListener { _, _, position ->
            NoticeDialog(this@NewTaskRankOwnActivity, {
                // The record is looked up when the user confirms, not when the button is tapped,
                // so it uses the position captured by this lambda against the adapter's current
                // data.
                val recordInfo = mAdapter!!.getItem(position)
                val poolId = recordInfo!!.poolId
                //刷新
                refreshTask(poolId)
            }).setTitleId(R.string.notice_title)
                    .setMessageText("刷新" + moneyStr + "元/次，按刷新时间排序，刷新后自动扣费，确认此次刷新？")
                    .setCancelTextId(R.string.common_cancel)
                    .setSureTextId(R.string.common_confirm)
                    .show()
        }
    }


    private fun refreshTask(poolId: String) {
        val params = java.util.HashMap<String, Any>()
        params["poolId"] = poolId
        params["userId"] = AppHelper.getUserId().toString()
        val nonce = AppHelper.buildNonce()
        val sign = AppHelper.signParams(params, ApiUrl.TASK_POOL_REFRESH_TASK, nonce)

        ApiBase.getHttpService().refreshTask(sign, nonce, params)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(object : MySubscriber<ResponseTemplate<*>>() {
                    override fun onNext(responseTemplate: ResponseTemplate<*>) {
                        // Success only shows a toast; the list is not reloaded here.
                        showMessage("操作成功")
                    }

                    override fun onError(responeThrowable: ExceptionHandle.ResponeThrowable) {
                        // Codes 601 and 602 both open the recharge dialog; every other error code
                        // just shows the server message.
                        when (responeThrowable.errorCode) {
                            602, 601 -> {
                                goWithdrawMoney()
                            }
                            else -> {
                                showMessage(responeThrowable.message)
                            }
                        }
                    }

                    override fun onNetWorkError() {
                        super.onNetWorkError()
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        disposables?.add(d)
                    }
                })
    }


    /**
     * 资金不足去充值
     */
    fun goWithdrawMoney() {
        // Confirming opens the recharge screen on top of this one without finishing it, so the
        // user comes back to this list.
        NoticeDialog(this) {
            //跳转到充值页面
            startActivity(Intent(this, TaskMoneyRechargeActivity::class.java))
        }.setTitleId(R.string.notice_title)
                .setMessageText("余额不足，充值才能刷新，去充值？")
                .setCancelTextId(R.string.common_cancel)
                .setSureText("去充值")
                .show()
    }

}
