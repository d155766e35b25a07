/*
 * Lets the user look up one user by ID and returns that user to the caller. Typing non-empty text,
 * or pressing the keyboard's search action, sends a signed lookup request. The result is shown as
 * a one-row list, or as an empty view on error. Responses whose query no longer matches the search
 * box are dropped, so only the latest query updates the list. Tapping the row sets RESULT_OK with
 * the chosen AppealMemberInfo and finishes the activity.
 */
package xst.ubz.rqw.ui.task

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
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
import xst.ubz.rqw.info.message.AppealMemberInfo
import app.util.AppHelper
import app.util.EventTracker
import xst.ubz.rqw.widget.ClearEditText

class SelectUserActivity : BaseActivity() {

    var mAdapter: SelectUserAdapter? = null

    override fun getContentViewId(): Int {
        return R.layout.activity_select_user
    }

    override fun initAllMembersView(savedInstanceState: Bundle?) {
        setmImmersionBar(1086)

        findViewById<RecyclerView>(R.id.rcy_user).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mAdapter = SelectUserAdapter()
        findViewById<RecyclerView>(R.id.rcy_user).adapter = mAdapter

        // The keyboard is hidden before finishing so it does not stay open over the calling
        // screen.
        mAdapter!!.setOnItemClickListener { adapter, view, position ->
            AppHelper.hideKeyboard(this, findViewById<ClearEditText>(R.id.et_search))
            val item = mAdapter!!.getItem(position)
            val intent = Intent()
            // The caller reads the chosen user from the "user_info" extra.
            intent.putExtra("user_info", item)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        setListener()
        findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
            finish()
        }
    }

    private fun setListener() {
        // Returning true consumes the search action; other IME actions fall through to the default
        // handling.
        findViewById<ClearEditText>(R.id.et_search).setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                AppHelper.hideKeyboard(this@SelectUserActivity, findViewById<ClearEditText>(R.id.et_search))
                //搜索
                searchTaskData()
                true
            } else {
                false
            }
        }

        findViewById<ClearEditText>(R.id.et_search).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Every edit that leaves non-blank text sends a request, so typing "123" can send
            // three lookups; clearing the box sends nothing and leaves the previous result shown.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val value = findViewById<ClearEditText>(R.id.et_search).text.toString().trim()
                if (!TextUtils.isEmpty(value)) {
                    searchTaskData()
                }
            }
        })

    }

    private fun searchTaskData() {
        val value = findViewById<ClearEditText>(R.id.et_search).text.toString().trim()
        // Only the search action can reach this prompt with blank input, because the text watcher
        // skips blank text.
        if (TextUtils.isEmpty(value)) {
            showMessage("请输入用户ID")
            return
        }

        val params = java.util.HashMap<String, Any>()
        params["userId"] = value
        val nonce = AppHelper.buildNonce()
        val sign = AppHelper.signParams(params, ApiUrl.TASK_BATCH_GETUSERID, nonce)
        ApiBase.getHttpService().getUserId(sign, nonce, params)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(object : MySubscriber<ResponseTemplate<AppealMemberInfo>>() {
                    override fun onNext(responseTemplate: ResponseTemplate<AppealMemberInfo>) {
                        //设置返回的数据
                        EventTracker.trackEvent("xxxx", "ddddd")
                        // Compares against the query captured when the request was sent. If "12"
                        // was sent and the box now holds "123", the late "12" response is dropped.
                        if (findViewById<ClearEditText>(R.id.et_search).text.toString().trim() != value) {
                            return
                        }
                        setResult(responseTemplate.data)
                    }

                    override fun onError(responeThrowable: ExceptionHandle.ResponeThrowable) {
                        if (findViewById<ClearEditText>(R.id.et_search).text.toString().trim() == value) {
                            // The cast gives null a concrete type, so the call resolves to this
                            // class's setResult(AppealMemberInfo?) rather than Activity's
                            // setResult overloads.
                            setResult(null as AppealMemberInfo?)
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
     * Despite the name, this does not set an activity result: it overloads Activity.setResult and
     * only refreshes the list, either with one user or with an empty view.
     */
    private fun setResult(item: AppealMemberInfo?) {
        if (item != null) {
            val addTaskUserList: MutableList<AppealMemberInfo> = mutableListOf()
            addTaskUserList.add(item)
            mAdapter!!.setNewData(addTaskUserList)
        } else {
            val view = layoutInflater.inflate(R.layout.layout_no_data_common, null)
            view.findViewById<ImageView>(R.id.iv_empty).setImageResource(R.mipmap.xs_top_notask)
            view.findViewById<TextView>(R.id.tv_empty).text = "暂无数据"
            mAdapter!!.emptyView = view
            // Passing null clears the rows so the empty view attached just above is shown.
            mAdapter!!.setNewData(null)
        }
    }

}
