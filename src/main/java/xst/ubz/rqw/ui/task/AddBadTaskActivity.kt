/*
 * Builds a new batch task from an existing one. It loads the source task's detail by the id passed
 * in the intent, then fills the title, type, device, repeat rule, remark, steps and price from it.
 * The user enters a base count and a bag count, and picks the submit mode, the pickup time limit
 * and the review days. Each edit to price, base or bag count asks the server for a service fee,
 * and the cents result is shown in the fee field. Publishing checks the form and sends a signed
 * map that copies the loaded detail plus the batch fields, then closes the screen on success.
 */
package xst.ubz.rqw.ui.task

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.activity_add_bad_task.*

import xst.ubz.rqw.R
import xst.ubz.rqw.api.ApiBase
import xst.ubz.rqw.api.ApiUrl
import xst.ubz.rqw.api.ExceptionHandle
import xst.ubz.rqw.api.MySubscriber
import xst.ubz.rqw.api.ResponseTemplate
import xst.ubz.rqw.api.ResponseTemplateList
import xst.ubz.rqw.base.BaseActivity
import xst.ubz.rqw.change.NewTaskStepAdapter
import xst.ubz.rqw.info.message.AppealMemberInfo
import xst.ubz.rqw.info.task.TaskCheckPicsInfo
import xst.ubz.rqw.info.task.TaskDetailInfo
import app.model.task.TaskTimeModel
import xst.ubz.rqw.ui.me.MemberCenterActivity
import app.util.MoneyFormat
import app.util.Constants
import app.util.AppHelper
import xst.ubz.rqw.widget.dialog.TaskTimeDialog

/**
 *  生成众包任务
 */
class AddBadTaskActivity : BaseActivity(), View.OnClickListener {
    /**
     * Created in initAdapter before any data arrives. setDateView later replaces its items with
     * the loaded steps.
     */
    var mAdapter: NewTaskStepAdapter? = null
    /**
     * Sent as typeId to getTimes. dealSelTime compares only against CHECK_TIME_BAG, so any other
     * type, this one included, fills the limit-time list.
     */
    private val MAKE_TASK_TIME_BAG = 1201
    private val CHECK_TIME_BAG = 1101
    /**
     * Both lists stay null until the matching getTimes response arrives. Each click on a time row
     * refetches and replaces the cached list.
     */
    private var checkTimeList: List<TaskTimeModel>? = null
    private var limitTimeList: List<TaskTimeModel>? = null
    /**
     * The default of 1 matches the initial "1天" label set in initAllMembersView. dealCommit
     * refuses a value of 0.
     */
    private var checkDays = 1  //审核天数单位
    /**
     * 1440 minutes is one day, which matches the initial "1天" label.
     */
    private var limitTime = 1440 //限制时间 单位分钟
    /**
     * Starts as batch. dealCommitMode sets it back to 1 whenever the base is 10 or more.
     */
    private var commitMode = 1//提交方式 0为逐个 1为批量
    var taskId = ""
    var sessionId = ""
    /**
     * Set from the intent extra or from a chosen user's id. It is sent only when non-empty.
     */
    var batchSubId = ""//提交人ID
    /**
     * Stays null until the detail loads. While it is null, dealCommit returns without a message.
     */
    var taskInfo: TaskDetailInfo? = null //详情
    var userInfo: AppealMemberInfo? = null //用户信息

    override fun getContentViewId(): Int {
        return R.layout.activity_add_bad_task
    }

    /**
     * The order matters. The watchers and the adapter exist before getTaskDetail runs, so
     * setDateView can use mAdapter!!, and its et_price.setText already triggers dealMoney.
     */
    override fun initAllMembersView(savedInstanceState: Bundle?) {
        setmImmersionBar(1086)
        tv_name.text = "生成众包任务"
        iv_left_contact.setImageResource(R.mipmap.ic_back)
        ll_left.setOnClickListener(this)
        tv_limit_time.setOnClickListener(this)
        ll_check_time.setOnClickListener(this)
        btn_commit_model.setOnClickListener(this)
        btn_public.setOnClickListener(this)
        tv_to_member_center.setOnClickListener(this)
        et_to_user.setOnClickListener(this)
        setListener()
        initAdapter()
        // Read with !!, so starting this screen without the task id extra throws here.
        taskId = intent.getStringExtra(Constants.TASK_ID_KEY)!!
        if (!TextUtils.isEmpty(intent.getStringExtra("sessionId"))) {
            sessionId = intent.getStringExtra("sessionId")!!
        }
        if (!TextUtils.isEmpty(intent.getStringExtra(Constants.SUBMIT_ID_KEY))) {
            batchSubId = intent.getStringExtra(Constants.SUBMIT_ID_KEY)!!
        }
        if (intent.getSerializableExtra("user_info") != null) {
            userInfo = intent.getSerializableExtra("user_info") as AppealMemberInfo
        }
        // Runs after the intent's submit id is read, so a passed user overrides that id.
        initUserInfo()
        tv_check_time.text = "1天"
        tv_limit_time.text = "1天"
        getTaskDetail()
    }

    /**
     * Shows the user's userId in the field but stores their id as the value sent as batchSubId.
     */
    private fun initUserInfo() {
        if (userInfo != null) {
            et_to_user.text = userInfo!!.userId
            this.batchSubId = userInfo!!.id
        }
    }

    /**
     * Stores the detail for dealCommit and checkPics, then fills every view from it.
     */
    private fun setDateView(item: TaskDetailInfo) {
        taskInfo = item
        mAdapter!!.setNewData(item.getStepDetails())
        tv_task_title.text = item.title
        tv_task_type.text = (item.taskTypeName + " | " + item.tagName)
        // Device codes map as 0 to Android only, 1 to Apple only, and any other value to both.
        when (item.getDeviceType().toInt()) {
            0 -> tv_device.text = "仅支持设备：安卓"
            1 -> tv_device.text = "仅支持设备：苹果"
            else -> tv_device.text = "支持设备：安卓&苹果"
        }
        // For repeated = 1, repeateTimes 0 means no day limit, and 3 gives "每天1次，连续3天". For 2, the
        // value 99 means unlimited. For 3 it is a per-day count. Any other mode hides and clears
        // the tip.
        when (item.repeated) {
            1 -> {
                tv_repeat_tip.visibility = View.VISIBLE
                if (item.repeateTimes == 0) {
                    tv_repeat_tip.text = "每天1次，不限天数"
                } else {
                    tv_repeat_tip.text = "每天1次，连续" + item.repeateTimes + "天"
                }
            }
            2 -> {
                tv_repeat_tip.visibility = View.VISIBLE
                if (item.repeateTimes == 99) {
                    tv_repeat_tip.text = "不限次数，不限天数"
                } else {
                    tv_repeat_tip.text = "可做" + item.repeateTimes + "次，不限时间"
                }

            }
            3 -> {
                tv_repeat_tip.visibility = View.VISIBLE
                tv_repeat_tip.text = "每日" + item.repeateTimes + "次，不限时间"
            }
            else -> {
                tv_repeat_tip.visibility = View.GONE
                tv_repeat_tip.text = ""
            }
        }
        if (!TextUtils.isEmpty(item.remarker)) {
            ll_task_explain.visibility = View.VISIBLE
            tv_remark.text = item.remarker
        } else {
            ll_task_explain.visibility = View.GONE
            tv_remark.text = ""
        }
        // The amount is treated as cents and shown as yuan. Setting this text fires the price
        // watcher, so dealMoney runs at once but queries only when all three fields are filled.
        et_price.setText(MoneyFormat.longCentsToYuan(taskInfo!!.amount.toLong()))

    }

    /**
     * 输入框监听
     */
    private fun setListener() {
        // The base field drives both the fee and the submit mode. The price and bag-count fields
        // further down drive only the fee.
        ed_crowd_num.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                dealMoney()
                dealCommitMode()
            }
        })
        et_price.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                dealMoney()
            }
        })
        et_task_count.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                dealMoney()
            }
        })
    }

    /**
     * 获取基数
     */
    val crowdNum: Int
        get() {
            // Trims the field text, parses it as Long and clamps it to the Int range. "12" gives
            // 12, "99999999999" gives Int.MAX_VALUE, and empty or non-numeric text gives 0.
            val text = ed_crowd_num.getText()
            val crowdStr = text.trim().toString()
            return if (!TextUtils.isEmpty(crowdStr)) crowdStr.toLongOrNull()?.coerceIn(Int.MIN_VALUE.toLong(), Int.MAX_VALUE.toLong())?.toInt() ?: 0 else 0
        }

    /**
     * Only forces batch mode. Lowering the base below 10 leaves whatever mode was chosen before.
     */
    fun dealCommitMode() {
        if (crowdNum >= 10) {
            commitMode = 1
            btn_commit_model.setText("批量提交")
        }
    }

    /**
     * "单个提交" (value 0) is offered only when the base is below 10. The chosen item's value becomes
     * commitMode and its label becomes the button text.
     */
    fun selCommitMode() {
        val items = ArrayList<TaskTimeModel>()
        if (crowdNum<10){
            items.add(TaskTimeModel("单个提交", 0))
        }
        items.add(TaskTimeModel("批量提交", 1))
        TaskTimeDialog(this, "提交方式", items) { label ->
            commitMode = label.value
            btn_commit_model.setText(label.label)
        }.show()
    }

    /**
     * 查询服务费
     */
    private fun dealMoney() {
        // This trim drops every character at or below the space character, control characters
        // included.
        val tkFee = et_price.getText().toString().trim { it <= ' ' }
        val taskCount = et_task_count.getText().toString().trim { it <= ' ' }
        val crowdCount = ed_crowd_num.getText().toString().trim { it <= ' ' }
        // If any of the three fields is empty, the fee is cleared and no request is sent.
        if (TextUtils.isEmpty(tkFee) || TextUtils.isEmpty(taskCount) || TextUtils.isEmpty(crowdCount)) {
            et_task_fee.setText("")
            return
        }
        // Units = bag count × base, so 5 bags × base 20 sends "100". Non-numeric text sends 0
        // instead.
        var crowdSNum: Long = 0
        try {
            crowdSNum = java.lang.Long.valueOf(taskCount)!! * java
                    .lang.Long.valueOf(crowdCount)!!
        } catch (e: NumberFormatException) {
            crowdSNum = 0
        }
        val mapSum = HashMap<String, Any>()
        // The price text is sent converted from yuan to cents, together with the current user id.
        mapSum["taskAmount"] = MoneyFormat.yuanToCents(tkFee)
        mapSum["taskCount"] = java.lang.Long.toString(crowdSNum)
        mapSum["userId"] = AppHelper.getUserId()
        taskCmpCalAmount(mapSum)
    }

    /**
     * 提交逻辑
     */
    fun dealCommit() {
        // Fields are checked in order: base, price, bag count, limit time, review days. Only the
        // first failure is shown.
        val crowdCount = ed_crowd_num.getText().toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(crowdCount)) {
            showMessage("请输入任务基数")
            return
        }
        val tkFee = et_price.getText().toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(tkFee)) {
            showMessage("请输入悬赏单价")
            return
        }
        val taskCount = et_task_count.getText().toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(taskCount)) {
            showMessage("请输入悬赏数量")
            return
        }
        if (limitTime == 0) {
            showMessage("请选择接单限时")
            return
        }
        if (checkDays == 0) {
            showMessage("请选择审核时间")
            return
        }

        // The detail must have loaded, because tagName, title, deviceType, remarker and checkPics
        // all come from it.
        if (taskInfo == null) {
            return
        }
        val map = HashMap<String, Any>()
        map["amount"] = MoneyFormat.yuanToCents(tkFee)
        map["tagName"] = taskInfo!!.tagName
        map["title"] = taskInfo!!.title
        map["typeId"] = "60"//业务默认传60
        map["deviceType"] = taskInfo!!.deviceType
        map["checkDays"] = checkDays
        map["limitTime"] = limitTime
        map["subFlag"] = 1
        // Built from taskInfo's step list, not from the adapter.
        map["stepDetails"] = checkPics
        //不限次数 不限天数
        map["repeated"] = 2
        map["repeateTimes"] = 99
        //批量单参数新增 批量标记
        map["batchSourceId"] = taskId
        map["batchSubType"] = commitMode
        if (!TextUtils.isEmpty(sessionId)) {
            map["sessionId"] = sessionId
        }
        if (!TextUtils.isEmpty(batchSubId)) {
            map["batchSubId"] = batchSubId
        }
        if (!TextUtils.isEmpty(taskInfo!!.remarker)) {
            map["remarker"] = taskInfo!!.remarker
        }
        //批量参数
        map["bagCount"] = crowdCount//任务基数
        map["version"] = 3
        map["bags"] = taskCount //悬赏数量
        val taskCmpTotal = crowdCount.toLong() * taskCount.toLong()
        map["totalAcount"] = java.lang.Long.toString(taskCmpTotal)
        generateTask(map)
    }

    /**
     * 选择结单审核时间
     */
    private fun selectCheckTime() {
        // Guards against a missing list. Through dealSelTime the list was just assigned, so the
        // dialog opens.
        if (checkTimeList == null) {
            return
        }
        TaskTimeDialog(this@AddBadTaskActivity, "结单审核时间", checkTimeList) { label ->
            checkDays = label.value
            tv_check_time.text = label.label
        }.show()
    }

    /**
     * 选择接单限时
     */
    private fun selectLimitTime() {
        if (limitTimeList == null) {
            return
        }
        TaskTimeDialog(this@AddBadTaskActivity, "接单限时", limitTimeList) { label ->
            limitTime = label.value
            tv_limit_time.text = label.label
        }.show()
    }

    /**
     * 任务步骤列表
     */
    private fun initAdapter() {
        mAdapter = NewTaskStepAdapter()
        rcy_step.setLayoutManager(LinearLayoutManager(this, RecyclerView.VERTICAL, false))
        rcy_step.setAdapter(mAdapter)
    }

    /**
     * Caches the fetched options for the requested type and opens the matching picker right away.
     */
    private fun dealSelTime(type: Int, times: List<TaskTimeModel>) {
        if (type == CHECK_TIME_BAG) {
            checkTimeList = times
            selectCheckTime()
        } else {
            limitTimeList = times
            selectLimitTime()
        }
    }

    override fun onClick(v: View) {
        when (v.getId()) {
            R.id.ll_left -> finish()
            // Each tap on a time row fetches the options again before the picker opens.
            R.id.tv_limit_time -> getTimes(MAKE_TASK_TIME_BAG)
            R.id.ll_check_time -> getTimes(CHECK_TIME_BAG)
            // The mode picker needs a base value, because the offered options depend on crowdNum.
            R.id.btn_commit_model -> {
                val crowdCount = ed_crowd_num.getText().toString().trim()
                if (TextUtils.isEmpty(crowdCount)) {
                    showMessage("请输入任务基数")
                } else {
                    selCommitMode()
                }
            }
            R.id.btn_public -> dealCommit()
            // Request code 100 is matched in onActivityResult.
            R.id.et_to_user -> startActivityForResult(Intent(this, SelectUserActivity::class.java), 100)
            R.id.tv_to_member_center -> {
                AppHelper.hideKeyboard(this, et_price)
                var intent = Intent(this, MemberCenterActivity::class.java)
                startActivity(intent);
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result that carries user_info replaces userInfo. initUserInfo then overwrites
        // batchSubId with that user's id.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            if (data.getSerializableExtra("user_info") != null) {
                userInfo = data.getSerializableExtra("user_info") as AppealMemberInfo
                initUserInfo()
            }
        }
    }

    /**
     * 生成任务
     */
    fun generateTask(map: Map<*, *>) {
        // Loading is shown before the call. The success, network-error and error callbacks each
        // dismiss it. The request is signed with a fresh nonce and the endpoint constant, runs on
        // the io scheduler and reports on the main thread.
        showLoading()
        val nonce = AppHelper.buildNonce()
        val sign = AppHelper.signParams(map, ApiUrl.TASK_CMP_GENERATE_TASK, nonce)
        ApiBase.getHttpService().generateTask(sign, nonce, map)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(object : MySubscriber<ResponseTemplate<*>>() {
                    override fun onNext(responseTemplate: ResponseTemplate<*>) {
                        dismiss()
                        showMessage("已生成众包单，请在发布管理查看")
                        // On success the user is told to check the publish list and the screen
                        // closes.
                        finish()
                    }

                    override fun onNetWorkError() {
                        super.onNetWorkError()
                        dismiss()
                    }

                    override fun onError(responeThrowable: ExceptionHandle.ResponeThrowable) {
                        dismiss()
                        showMessage(responeThrowable.message)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        disposables!!.add(d)
                    }
                })
    }

    /**
     * 任务步骤
     */
    val checkPics: List<TaskCheckPicsInfo>
        get() {
            // Copies each step's dtype, indexNo, title, rawUrl and value into a TaskCheckPicsInfo.
            // No steps gives an empty list. It reads taskInfo!!, so callers must check for null
            // first, as dealCommit does.
            var taskCheckPics: List<TaskCheckPicsInfo> = ArrayList()
            val stepList = taskInfo!!.stepDetails
            for (array in stepList) {
                // Using += on a read-only List creates a new list on each step.
                taskCheckPics += TaskCheckPicsInfo(array.dtype, array.indexNo, array.title, array.rawUrl, array.value)
            }
            return taskCheckPics
        }

    /**
     * 获取任务详情信息
     */
    fun getTaskDetail() {
        // The detail is requested by the source task id. A successful response fills the form
        // through setDateView.
        val map = HashMap<String, Any>()
        map.put("id", taskId)
        val nonce = AppHelper.buildNonce()
        val sign = AppHelper.signParams(map, ApiUrl.TASK_DETAIL2, nonce)
        ApiBase.getHttpService().getTaskDetail2(sign, nonce, map)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(object : MySubscriber<ResponseTemplate<TaskDetailInfo>>() {
                    override fun onNext(responseTemplate: ResponseTemplate<TaskDetailInfo>) {
                        setDateView(responseTemplate.getData())
                    }

                    // No loading indicator is shown for this request, so there is nothing to
                    // dismiss here.
                    override fun onNetWorkError() {
                        super.onNetWorkError()
                    }

                    // Detail errors are shown to the user; the form stays empty and publishing
                    // does nothing.
                    override fun onError(responeThrowable: ExceptionHandle.ResponeThrowable) {
                        showMessage(responeThrowable.message)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        disposables?.add(d)
                    }
                })
    }

    //获取可选时间列表
    fun getTimes(type: Int) {
        // The type is sent as typeId and also passed to dealSelTime, which decides which list and
        // picker the result feeds. On error nothing opens.
        val map = HashMap<String, Any>()
        map["typeId"] = type
        val nonce = AppHelper.buildNonce()
        val sign = AppHelper.signParams(map, ApiUrl.TASK_TYPE_ITEMS, nonce)
        ApiBase.getHttpService().getTimes(sign, nonce, map)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(object : MySubscriber<ResponseTemplateList<TaskTimeModel>>() {
                    override fun onError(responeThrowable: ExceptionHandle.ResponeThrowable) {

                    }

                    override fun onNetWorkError() {
                        super.onNetWorkError()
                    }

                    override fun onNext(responseTemplate: ResponseTemplateList<TaskTimeModel>) {
                        dealSelTime(type, responseTemplate.data)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        disposables.add(d)
                    }
                })
    }

    //服务费查询
    fun taskCmpCalAmount(map: Map<*, *>?) {
        // The server returns the fee in cents, which is shown as yuan. An error clears the fee
        // field.
        val nonce = AppHelper.buildNonce()
        val sign = AppHelper.signParams(map, ApiUrl.TASK_CMP_CALAMOUNT, nonce)
        ApiBase.getHttpService().taskCmpCalAmount(sign, nonce, map)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(object : MySubscriber<ResponseTemplate<Long>>() {
                    override fun onError(responeThrowable: ExceptionHandle.ResponeThrowable) {
                        et_task_fee.setText("")
                    }

                    override fun onNetWorkError() {
                        super.onNetWorkError()
                    }

                    override fun onNext(responseTemplate: ResponseTemplate<Long>) {
                        et_task_fee.setText(MoneyFormat.longCentsToYuan(responseTemplate.data))
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        disposables!!.add(d)
                    }
                })
    }
}
