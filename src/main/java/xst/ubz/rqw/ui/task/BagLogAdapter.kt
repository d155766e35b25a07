/*
 * Binds each submission log entry to a list row, showing a count summary, a numbered title, the
 * submit and review times, an optional user note, a reject reason and two file blocks. Each
 * optional part is shown or hidden on every bind, because rows are reused and would otherwise keep
 * an earlier item's state. File names are cut to their last path segment for display, while the
 * preview buttons open the full stored value in a browser.
 */
package xst.ubz.rqw.ui.task

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import xst.ubz.rqw.R
import xst.ubz.rqw.info.task.BagLogInfo
import app.util.IntentNavigator
import app.util.TimeUtil

class BagLogAdapter : BaseQuickAdapter<BagLogInfo, BaseViewHolder>(R.layout.item_bag_log) {


    /**
     * For "a/b/report.pdf" the last slash is at index 3, so "report.pdf" is shown; a name with no
     * slash is shown whole, and a null or empty name hides the whole block.
     */
    private fun dealFileName(rootView: View, tvFile: TextView, fileName: String?) {
        if (!TextUtils.isEmpty(fileName)) {
            var s = fileName!!
            val xieIdx = s.lastIndexOf("/")
            if (xieIdx > -1) {
                s = s.substring(xieIdx + 1, fileName.length)
            }
            rootView.visibility = View.VISIBLE
            tvFile.text = s
        } else {
            rootView.visibility = View.GONE
        }
    }

    override fun convert(helper: BaseViewHolder?, item: BagLogInfo?) {
        val sb = StringBuffer()
        sb.append("提交${item!!.subCount}单")
        // The pass and reject parts appear only when either count is above zero: subCount 5,
        // passCount 3 and failCount 0 give 提交5单/通过3单/驳回0单, while 0 and 0 give just 提交5单.
        if (item.passCount!! > 0 || item.failCount!! > 0) {
            sb.append("/通过${item.passCount}单")
            sb.append("/驳回${item.failCount}单")
        }
        // The title number is the adapter position plus one, so the first row reads 提交记录1.
        helper!!.setText(R.id.tv_title, "提交记录${helper.adapterPosition + 1}")
                .setText(R.id.tv_number, sb.toString())
                .setText(R.id.tv_submit_time, "提交时间：${item.subTime?.let { TimeUtil.formatTimestamp(it.toLong(), TimeUtil.dateMinutePattern) } ?: ""}")
        if (!TextUtils.isEmpty(item.userInfo)) {
            helper.setText(R.id.tv_ride_success, item.userInfo)
                    .setGone(R.id.tv_ride_success, true)
        } else {
            helper.setGone(R.id.tv_ride_success, false)
        }

        dealFileName(helper.getView(R.id.ll_commit_file_info), helper.getView(R.id.tv_commit_file_name), item.subFile)

        // Only a value above 1 counts as a review time; 0 or 1 hides the line.
        if (item.examineTime > 1) {
            helper.setText(R.id.tv_review_time, "审核时间：" + TimeUtil.formatTimestamp(item.examineTime, TimeUtil.dateMinutePattern))
                    .setGone(R.id.tv_review_time, true)
        } else {
            helper.setGone(R.id.tv_review_time, false)
        }
        if (!TextUtils.isEmpty(item.err)) {
            helper.setText(R.id.tv_reject_reason, "驳回原因：" + item.err)
                    .setGone(R.id.tv_reject_reason, true)
        } else {
            helper.setGone(R.id.tv_reject_reason, false)
        }

        dealFileName(helper.getView(R.id.ll_reject_file_info), helper.getView(R.id.tv_reject_file_name), item.failFile)

        // The listeners are set again on every bind, so a reused row opens the current item's file
        // rather than an earlier one's.
        helper.getView<View>(R.id.tv_preview_success).setOnClickListener {
            IntentNavigator.openUrlInBrowser(mContext, item.subFile)
        }
        helper.getView<View>(R.id.tv_preview_reject).setOnClickListener {
            IntentNavigator.openUrlInBrowser(mContext, item.failFile)
        }


    }
}
