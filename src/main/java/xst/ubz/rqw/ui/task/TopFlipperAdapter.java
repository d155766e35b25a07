/*
 * Supplies RecordInfo rows to an adapter-based view, showing each title and a "+" amount. Tapping
 * a row opens NewTaskDetailActivity with that record's id. The list is replaced through
 * setDataList, which triggers a refresh, and the count is 0 until then.
 */
package xst.ubz.rqw.ui.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import xst.ubz.rqw.R;
import xst.ubz.rqw.change.NewTaskDetailActivity;
import xst.ubz.rqw.info.task.RecordInfo;
import app.util.Constants;
import app.util.MoneyFormat;

public class TopFlipperAdapter extends BaseAdapter {

    List<RecordInfo> dataList;
    Context mContext;

    public TopFlipperAdapter(Context mContext) {
        // The click handler casts this context to Activity, so it must be one.
        this.mContext = mContext;
    }


    @Override
    public int getCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public RecordInfo getItem(int position) {
        // Positions past the end of the list return null instead of throwing.
        if (dataList != null && dataList.size() > position) {
            return dataList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new row is inflated only when no recycled view is passed in, and its holder is cached
        // in the view's tag so reused rows skip the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_top_flipper, null);
            ViewHolder holder = new ViewHolder();

            holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.tvMoney = (TextView) convertView.findViewById(R.id.tvMoney);
            convertView.setTag(holder);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();

        if (getItem(position) != null) {

            // The amount is converted by MoneyFormat.boxedCentsToYuan and shown with a leading
            // "+".
            holder.tvMoney.setText("+" + MoneyFormat.boxedCentsToYuan(getItem(position).getAmount()));
            holder.tvTitle.setText(getItem(position).getTitle());
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The record is looked up again at click time, so the id comes from the list
                    // current when tapped.
                    Intent intent = new Intent(mContext, NewTaskDetailActivity.class);
                    intent.putExtra(Constants.TASK_ID_KEY, getItem(position).getId());
                    ((Activity) mContext).startActivity(intent);


                }
            });
        }
        return convertView;
    }

    /**
     * The given list is used as it is, and the view is notified to rebuild its rows.
     */
    public void setDataList(List<RecordInfo> dataList) {
        this.dataList = dataList;
        this.notifyDataSetChanged();
    }

    public class ViewHolder {
        TextView tvTitle;
        TextView tvMoney;

    }


}
