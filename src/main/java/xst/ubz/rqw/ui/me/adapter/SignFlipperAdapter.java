/*
 * Feeds a flipping banner with one row per user: an avatar and the user's alias followed by a
 * fixed sign-in reward message. Rows reuse recycled views through a tag-stored holder. The list
 * stays null, and the count stays zero, until setDataList supplies users and triggers a refresh.
 */
package xst.ubz.rqw.ui.me.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import xst.ubz.rqw.R;
import xst.ubz.rqw.info.me.UserInfo;
import app.util.AppHelper;

public class SignFlipperAdapter extends BaseAdapter {
    Context mContext;
    List<UserInfo> dataList;

    public SignFlipperAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the banner can be attached before any data arrives.
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public UserInfo getItem(int position) {
        // Returns null when there is no list or the position is at or past the end; getView then
        // leaves the row's views as they are.
        if (dataList != null && dataList.size() > position)
            return dataList.get(position);
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so no stable ids are available.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The row is inflated only when no recycled view is offered; otherwise the holder stored
        // in its tag supplies the child views without another lookup.
        if(convertView == null){
            // Inflating with a null parent means the row's root layout params from XML are not
            // resolved against the banner.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_sign_lottery_flipper, null);
            holder = new ViewHolder();
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_flipper_title);
            holder.imgHeader = (ImageView) convertView.findViewById(R.id.img_photo);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        UserInfo userInfo = getItem(position);
        if (userInfo != null) {
            // The cast requires an Activity context. Image loading is skipped once that Activity
            // is finishing, while the title is still set.
            if (mContext!= null && !((Activity) mContext).isFinishing()) {
                AppHelper.loadImage(mContext, userInfo.getIco(), holder.imgHeader);
            }
            holder.tvTitle.setText(userInfo.getAlias() + " 获得88元签到红包");
        }
        return convertView;
    }

    /**
     * Keeps the caller's list reference rather than a copy, then redraws the banner.
     */
    public void setDataList(List<UserInfo> userInfos) {
        this.dataList = userInfos;
        notifyDataSetChanged();
    }

    public class ViewHolder {
        TextView tvTitle;
        ImageView imgHeader;
    }
}
