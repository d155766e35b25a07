/*
 * Shows a full-width dialog about a task someone shared: its title, type and tag, amount, the
 * sharer's alias and the task icon. Touching outside the dialog does not close it. The caller must
 * pass the data through setInfo before the dialog is first shown, because onCreate reads shareInfo
 * with !! and throws a NullPointerException if it is still null. The go button opens
 * NewTaskDetailActivity with the share number and task id and then dismisses; the close button
 * only dismisses.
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
import io.reactivex.disposables.CompositeDisposable
import xst.ubz.rqw.R
import xst.ubz.rqw.change.NewTaskDetailActivity
import app.util.AppHelper
import app.util.Constants
import app.util.MoneyFormat

class ShareTaskDialog(context: Context) : Dialog(context, R.style.dialog_style) {
    private var display: Display? = null

    var shareInfo: xst.ubz.rqw.info.task.TaskShareInfo? = null
    var disposables: CompositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.dialog_share_task)

        val windowManager: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        display = windowManager.defaultDisplay

        val lp: WindowManager.LayoutParams = window!!.attributes
        lp.width = context.resources.displayMetrics.widthPixels // 设置dialog宽度
        window!!.attributes = lp

        setCanceledOnTouchOutside(false)

        findViewById<TextView>(R.id.btn_go).setOnClickListener {
            val intent = Intent(context, NewTaskDetailActivity::class.java)
            // The share number is sent under the literal key "shareNo", while the task id uses the
            // shared Constants.TASK_ID_KEY.
            intent.putExtra("shareNo", shareInfo!!.shareNo)
            intent.putExtra(Constants.TASK_ID_KEY, shareInfo!!.taskId)
            context.startActivity(intent)
            dismiss()
        }
        findViewById<ImageView>(R.id.btn_close).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tv_task_name).text = shareInfo!!.title
        findViewById<TextView>(R.id.tv_type).text = shareInfo!!.typeName + " | " + shareInfo!!.tagName
        // shareAmount is passed through MoneyFormat.longCentsToYuan before display, the same
        // formatter SimpleTaskDialog uses for its total.
        findViewById<TextView>(R.id.tv_money).text = MoneyFormat.longCentsToYuan(shareInfo!!.shareAmount)
        findViewById<TextView>(R.id.dialog_title).text = shareInfo!!.alias + "给你分享了一个任务"
        AppHelper.loadImage(context, shareInfo!!.ico, findViewById<ImageView>(R.id.img_logo))
    }

    fun setInfo(item: xst.ubz.rqw.info.task.TaskShareInfo) {
        shareInfo = item
    }
}
