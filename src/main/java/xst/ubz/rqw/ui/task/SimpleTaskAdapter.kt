/*
 * Binds task records into list cells. Each cell's width is half the screen width minus 80 dp, and
 * each cell shows an icon, a title, the completed and remaining counts, a plus-signed yuan amount
 * and a type/tag subtitle.
 */
package xst.ubz.rqw.ui.task

import android.text.TextUtils
import android.widget.ImageView
import android.widget.RelativeLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import xst.ubz.rqw.R
import xst.ubz.rqw.info.task.RecordInfo
import app.util.AppHelper
import app.util.MoneyFormat

class SimpleTaskAdapter : BaseQuickAdapter<RecordInfo, BaseViewHolder>(R.layout.simple_task_4x1_item) {

    var width: Int = 0
    var rootLayout: RelativeLayout.LayoutParams? = null

    override fun convert(helper: BaseViewHolder, item: RecordInfo) {
        // The width is computed on the first bind only, and one LayoutParams object is shared by
        // every cell. Example: a 1080 px screen minus 80 dp at density 3 (240 px) leaves 840, so
        // each cell is 420 px wide.
        if (width == 0) {
            //80 间距之
            val allWidth = AppHelper.getScreenWidth(mContext) - AppHelper.dpToPx(mContext, 80f)
            width = allWidth / 2
            rootLayout = RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.MATCH_PARENT)
        }
        helper.getView<RelativeLayout>(R.id.rootLayout)!!.layoutParams = rootLayout
        AppHelper.loadImage(mContext, item.userIco, helper.getView<ImageView>(R.id.userIco))
        // The amount is read as cents and shown in yuan. The subtitle is just typeName when
        // tagName is null or empty, otherwise "typeName | tagName".
        helper.setText(R.id.mTitle, item.title)
                .setText(R.id.totalPrizeTxt, item.completeCount.toString() + "人已赚，剩余数: " + item.remainderCount.toString())
                .setText(R.id.user_money, "+" + MoneyFormat.longCentsToYuan(item.amount.toLong()))
                .setText(R.id.subTite, if (!TextUtils.isEmpty(item.tagName)) item.typeName + " | " + item.tagName else item.typeName)
    }
}
