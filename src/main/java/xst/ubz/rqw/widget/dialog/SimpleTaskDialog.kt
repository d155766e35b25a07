/*
 * Shows a full-width dialog that loads a page of recommended tasks when it is created. It lists
 * them in a two-column grid, shows their summed amount and runs a countdown to the end of the
 * local day. onCreate builds the adapter first and then starts a signed request on the IO
 * scheduler. The result arrives on the main thread and flows through setDataView into dealMoney.
 * Tapping a task opens NewTaskDetailActivity with that task's id. Dismissing cancels the countdown
 * and disposes the request subscription, so a response that arrives later is not delivered.
 */
package xst.ubz.rqw.widget.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Display
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import xst.ubz.rqw.R
import xst.ubz.rqw.api.ApiBase
import xst.ubz.rqw.api.ApiUrl
import xst.ubz.rqw.api.ExceptionHandle
import xst.ubz.rqw.api.MySubscriber
import xst.ubz.rqw.api.ResponseTemplate
import xst.ubz.rqw.change.NewTaskDetailActivity
import xst.ubz.rqw.info.task.RecordInfo
import xst.ubz.rqw.info.task.TaskItemInfo
import xst.ubz.rqw.ui.task.SimpleTaskAdapter
import app.util.AppHelper
import app.util.Constants
import app.util.EmptyViewUtil
import app.util.MoneyFormat
import app.util.WaveCountdownTimer
import java.util.TimeZone

class SimpleTaskDialog(context: Context) : Dialog(context, R.style.dialog_style) {
    private var display: Display? = null
    var mAdapter: SimpleTaskAdapter? = null
    /**
     * Created only by dealMoney when time is left in the day; dismiss cancels it and sets it back
     * to null.
     */
    var timeUtlis:WaveCountdownTimer?=null
    var disposables: CompositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.dialog_simple_task)

        val windowManager: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        display = windowManager.defaultDisplay

        val lp: WindowManager.LayoutParams = window!!.attributes
        lp.width = context.resources.displayMetrics.widthPixels // 设置dialog宽度
        window!!.attributes = lp

        setCanceledOnTouchOutside(false)
        // The adapter is built before the request, so mAdapter is set when setDataView
        // dereferences it with !!.
        initAdapter()

        getTaskList()
        findViewById<ImageView>(R.id.btn_close).setOnClickListener { dismiss() }

    }

    private fun initAdapter() {
        findViewById<RecyclerView>(R.id.rcy_task).layoutManager = GridLayoutManager(context, 2)
        mAdapter = SimpleTaskAdapter()
        findViewById<RecyclerView>(R.id.rcy_task).adapter = mAdapter
        // dismiss runs on every tap, even when getItem returns null and no activity is started.
        mAdapter!!.setOnItemClickListener { adapter, view, position ->
            val item = mAdapter!!.getItem(position)
            if (item != null) {
                var intent = Intent(context, NewTaskDetailActivity::class.java)
                intent.putExtra(Constants.TASK_ID_KEY, item!!.id)
                context.startActivity(intent)
            }
            dismiss()
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Because the field is reset to null, a second dismiss skips the cancel.
        if(timeUtlis!=null){
            timeUtlis!!.cancel()
            timeUtlis=null
        }
        disposables.dispose()
    }

    fun setDataView(items: List<RecordInfo>) {
        // An empty result gets a placeholder view with the no-recommendation text and icon; the
        // list is set in both cases.
        if (items.isEmpty()) {
            val emptyview = EmptyViewUtil.getEmptyView(context, "暂无推荐数据", R.mipmap.xs_top_notask)
            mAdapter!!.setEmptyView(emptyview)
        }
        mAdapter!!.setNewData(items)
        dealMoney(items)
    }
    /**
     * Sums the amounts as a Long; for example, 150 and 250 give 400, which is passed to
     * longCentsToYuan. An empty list leaves tv_money unchanged, but the countdown below still
     * starts.
     */
    private fun dealMoney(items: List<RecordInfo>){
        if(items.isNotEmpty()){
            var totalCents=0L
            for (item in items){
                totalCents+=item.amount
            }
            findViewById<TextView>(R.id.tv_money).text=MoneyFormat.longCentsToYuan(totalCents)
        }
        val currentTime=System.currentTimeMillis()
        val millisPerday=1000*24*3600L
        // This is the last millisecond of today in local time: the local day start (taken on the
        // clock shifted by the zone's raw offset), minus that offset, plus one day, minus 1 ms.
        // For example, at UTC+8 and 10:00 UTC the result is 15:59:59.999 UTC (23:59:59.999
        // local), which leaves 21,599,999 ms. Daylight saving is not included, because rawOffset
        // excludes it.
        val offset=TimeZone.getDefault().rawOffset
        val dayTimeMillis=((currentTime+offset)/millisPerday)*millisPerday-offset+millisPerday-1
        val lastTime=dayTimeMillis-currentTime
        // At the very last millisecond of the day lastTime is 0 and no timer is created; otherwise
        // the timer gets the remaining milliseconds and a 1000 ms interval.
        if(lastTime>0){
            timeUtlis=WaveCountdownTimer(context,findViewById<TextView>(R.id.tv_time),lastTime,1000)
            timeUtlis!!.start()
        }
    }

    /**
     * 加载任务列表
     */
    fun getTaskList() {

        // Requests the first page, with eight items per page, for typeId 3.
        var map = mutableMapOf<String, Any>("typeId" to 3, "pageSize" to 8, "page" to Constants.FIRST_PAGE)
        val nonce = AppHelper.buildNonce()
        // The signature covers this map together with ApiUrl.TASK_POOL_TAGS and the nonce; the
        // same nonce and map are sent alongside it.
        val sign = AppHelper.signParams(map, ApiUrl.TASK_POOL_TAGS, nonce)
        // The request runs on the IO scheduler and results are observed on the main thread, where
        // setDataView updates views.
        ApiBase.getHttpService().getNewTask(sign, nonce, map)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(object : MySubscriber<ResponseTemplate<TaskItemInfo>>() {
                    override fun onNext(t: ResponseTemplate<TaskItemInfo>) {
                        val taskList = t.data.records

                        setDataView(taskList)
                    }

                    override fun onError(responeThrowable: ExceptionHandle.ResponeThrowable) {

                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        // Registering the subscription here lets dismiss dispose it.
                        disposables.add(d)
                    }

                    override fun onNetWorkError() {
                        super.onNetWorkError()
                    }
                })
    }
}
