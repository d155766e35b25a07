/*
 * Binds each AppealMemberInfo to a row of the user-search list: nickname, an "ID:"-prefixed user
 * id, and an avatar loaded through AppHelper.loadImage. For example, a userId of 1001 shows as
 * "ID:1001".
 */
package xst.ubz.rqw.ui.task

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import xst.ubz.rqw.R
import xst.ubz.rqw.info.message.AppealMemberInfo
import app.util.AppHelper

class SelectUserAdapter : BaseQuickAdapter<AppealMemberInfo, BaseViewHolder>(R.layout.item_select_user) {

    override fun convert(helper: BaseViewHolder, item: AppealMemberInfo) {
        helper.setText(R.id.item_nick_name, item.alias)
                .setText(R.id.item_id, "ID:" + item.userId)
        AppHelper.loadImage(mContext, item.ico, helper.getView<ImageView>(R.id.item_avatar))
    }
}
