/*
 * Feeds a list of MenuInfo into a list widget, one title per row, and opens the tapped menu
 * through AppHelper.openMenu with the supplied LoadingView. Data arrives through setDataList,
 * which replaces the list reference and triggers a redraw. Until then the adapter reports no rows.
 */
package xst.ubz.rqw.ui.task;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import xst.ubz.rqw.R;
import xst.ubz.rqw.base.LoadingView;
import xst.ubz.rqw.info.MenuInfo;
import app.util.AppHelper;

public class NoticeFPAdapter extends BaseAdapter {
    Context mContext;
    List<MenuInfo> dataList;
    LoadingView iBaseView;

    public NoticeFPAdapter(Context mContext, LoadingView iBaseView) {
        this.mContext = mContext;
        this.iBaseView = iBaseView;
    }

    @Override
    public int getCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public MenuInfo getItem(int position) {
        // A missing list or an out-of-range position gives null instead of throwing, and getView
        // checks for that.
        if (dataList != null && dataList.size() > position) {
            return dataList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so the widget cannot tell items apart by id.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are inflated once and then reused; the holder saves the title lookup on each later
        // bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_new_notice_item, null);
            holder = new ViewHolder();
            holder.tvTitle = convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (getItem(position) != null) {
            holder.tvTitle.setText(getItem(position).getName());
            // The item is fetched again at click time, so a tap uses whatever list is current
            // then. The context given to the constructor must be a FragmentActivity, or this cast
            // fails when a row is tapped.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MenuInfo item = getItem(position);
                    AppHelper.openMenu(item, (FragmentActivity) mContext, iBaseView);
                }
            });
        }
        return convertView;
    }

    public void setDataList(List<MenuInfo> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public class ViewHolder {
        TextView tvTitle;
    }
}
