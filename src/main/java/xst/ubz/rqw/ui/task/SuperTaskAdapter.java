/*
 * Binds parent-task candidates into rows and highlights the one whose id matches selTaskId. The
 * placeholder row with id "-1" shows only its title, while real rows show icon, type, tag and
 * amount. setSelTaskId changes the match and rebinds every row.
 */
package xst.ubz.rqw.ui.task;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.task.SuperTaskInfo;
import app.util.MoneyFormat;

public class SuperTaskAdapter extends BaseQuickAdapter<SuperTaskInfo, BaseViewHolder> {

    private String selTaskId;

    public SuperTaskAdapter(String id) {
        super(R.layout.item_tag_info);
        selTaskId = id;
    }

    @Override
    protected void convert(BaseViewHolder helper, SuperTaskInfo item) {

        // Row views are reused, so each branch clears or hides the fields the other branch fills.
        // Otherwise a recycled row would keep stale text.
        if ("-1".equals(item.getId())) {
            helper.setGone(R.id.txt_super_name, true)
                    .setText(R.id.txt_super_name, item.getTitle());

            // For the placeholder, the icon and the task-type row are hidden and the name, tag and
            // money text are blanked.
            helper.setGone(R.id.tv_icon, false)
                    .setText(R.id.tv_name, "")
                    .setText(R.id.tv_tag, "")
                    .setText(R.id.tv_money, "")
                    .setGone(R.id.ll_task_type, false);

        } else {
            helper.setGone(R.id.tv_icon, true)
                    .setGone(R.id.ll_task_type, true)
                    .setText(R.id.txt_super_name, "");

            Glide.with(mContext).load(item.getTypeIcon()).into((ImageView) helper.getView(R.id.tv_icon));

            helper.setText(R.id.tv_name, item.getTitle())
                    .setText(R.id.tv_task_type, item.getTypeName())
                    .setText(R.id.tv_tag, item.getTagName())
                    .setText(R.id.tv_money, MoneyFormat.longCentsToYuan(item.getAmount()) + "元");
        }

        // Selection is shown through the selected state of rl_bg. A null selTaskId matches no row.
        boolean isSel = item.getId().equals(selTaskId);
        View done = helper.getView(R.id.rl_bg);

        if (isSel) {
            done.setSelected(true);
        } else {
            done.setSelected(false);
        }

    }

    public void setSelTaskId(String id) {
        selTaskId = id;
        // Rebinding every row clears the previous highlight as well as setting the new one.
        notifyDataSetChanged();
    }

}
