/*
 * Binds each submission entry to a row: avatar, alias, user ID, task counts, and the sign-up and
 * submission times formatted to minutes.
 */
package xst.ubz.rqw.ui.task

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import xst.ubz.rqw.R
import xst.ubz.rqw.info.task.BagBatchCheckInfo
import app.util.AppHelper
import app.util.TimeUtil

class BagBatchCheckAdapter : BaseQuickAdapter<BagBatchCheckInfo?, BaseViewHolder?>(R.layout.item_bag_batch_check) {

    override fun convert(helper: BaseViewHolder?, item: BagBatchCheckInfo?) {

        // Null items or holders throw on the !!; a null time makes let return null, which string
        // concatenation shows as the text null.
        AppHelper.loadImage(mContext, item!!.ico, helper!!.getView<ImageView>(R.id.img_head))
        helper.setText(R.id.title_content_txt,item!!.alias)
                .setText(R.id.txt_id,"ID："+item.userId)
                .setText(R.id.txt_task,"任务基数："+item.totalCount+"/已完成："+item.cmpCount+"/此次提交："+item.subCount)
                .setText(R.id.txt_join_time,"报名时间："+ item.applyTime?.let { TimeUtil.formatTimestamp(it.toLong(), TimeUtil.dateMinutePattern) })
                .setText(R.id.txt_commit_time,"提交时间："+ item.subTime?.let { TimeUtil.formatTimestamp(it.toLong(), TimeUtil.dateMinutePattern) })
    }
}
