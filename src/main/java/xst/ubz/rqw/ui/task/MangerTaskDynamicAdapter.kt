/*
 * Binds each task-dynamic record to one list row, showing its type name, formatted operation time
 * and remarker as a single line of text.
 */
package xst.ubz.rqw.ui.task

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import xst.ubz.rqw.R
import xst.ubz.rqw.info.task.MangerTaskDynamicInfo
import app.util.TimeUtil

/**
 * 任务动态信息适配器
 */

class MangerTaskDynamicAdapter : BaseQuickAdapter<MangerTaskDynamicInfo, BaseViewHolder>(R.layout.item_manger_task_dynamic) {
    /**
     * The row text is typeName, a colon, opTime formatted with dateTimePattern, the literal "对",
     * then remarker.
     */
    override fun convert(helper: BaseViewHolder, item: MangerTaskDynamicInfo) {
        helper.setText(
                R.id.tv_item_task_dynamic_content, item.typeName + ":"
                + TimeUtil.formatTimestamp(item.opTime, TimeUtil.dateTimePattern)
                + "对" + item.remarker)
    }
}
