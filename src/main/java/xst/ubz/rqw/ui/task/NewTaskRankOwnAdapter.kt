/*
 * Binds each RecordInfo to a row of the user's own new-task list: title, price, tag, a progress
 * line and an icon. It registers the refresh button so NewTaskRankOwnActivity's child-click
 * listener receives its taps.
 */
package xst.ubz.rqw.ui.task

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import xst.ubz.rqw.R
import xst.ubz.rqw.info.task.RecordInfo
import app.util.AppHelper
import app.util.MoneyFormat

class NewTaskRankOwnAdapter : BaseQuickAdapter<RecordInfo, BaseViewHolder>(R.layout.item_new_task_rank_own) {

    override fun convert(helper: BaseViewHolder, item: RecordInfo) {
        helper.setText(R.id.tv_title, item.title)
                .setText(R.id.item_price, MoneyFormat.longCentsToYuan(item.amount!!.toLong()))
                .setText(R.id.item_tag, item.tagName)
                .setText(R.id.item_detail, "${item.completeCount}人已赚 | 剩余数: " + item.remainderCount)
                .addOnClickListener(R.id.btn_refresh)

        AppHelper.loadImage(mContext, item.typeIcon, helper.getView<ImageView>(R.id.item_icon))

    }


}
