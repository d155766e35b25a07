/*
 * Shows the details of one rejection record passed in through the intent: its reason text and a
 * two-column grid of pictures whose URLs come from a JSON array string. Tapping a picture opens a
 * preview dialog, and the back area closes the screen.
 */
package xst.ubz.rqw.ui.task;

import xst.ubz.rqw.R;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import xst.ubz.rqw.base.BaseActivity;
import xst.ubz.rqw.info.task.RejectRecordInfo;
import xst.ubz.rqw.widget.dialog.PreviewPictureDialog;

/**
 * 驳回详情
 */
public class RejectDetailActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_fail_reason)
    TextView tvReason;
    @BindView(R.id.recy_ver_pic)
    RecyclerView rcy_ver_pic;
    /**
     * Created only when a record is present; it stays null otherwise.
     */
    RejectPicsAdapter mAdapter;


    @Override
    public int getContentViewId() {
        return R.layout.activity_reject_detail;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        ivBack.setImageResource(R.mipmap.xs_top_back_black);
        tvTitle.setText("驳回详情");

        // A value under the "data" key that is not a RejectRecordInfo makes the cast throw
        // ClassCastException; a missing extra leaves the screen with only its title set and no
        // adapter on the list.
        Serializable serializable = getIntent().getSerializableExtra("data");
        RejectRecordInfo rejectRecordInfo = (serializable != null ? (RejectRecordInfo) serializable : null);
        if (rejectRecordInfo != null) {
            tvReason.setText(rejectRecordInfo.getReason());
            List<String> pics = null;
            // An empty or null pics string leaves pics null, and that null goes to the adapter; a
            // non-empty string must be a JSON array of strings, so ["a.jpg","b.jpg"] yields two
            // grid cells.
            if (!TextUtils.isEmpty(rejectRecordInfo.getPics())) {
                pics = new Gson().fromJson(rejectRecordInfo.getPics(), new TypeToken<ArrayList<String>>() {
                }.getType());
            }
            rcy_ver_pic.setLayoutManager(new GridLayoutManager(RejectDetailActivity.this, 2));
            mAdapter = new RejectPicsAdapter(pics);
            rcy_ver_pic.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Empty URLs are ignored; otherwise the dialog receives a one-element list
                    // holding just the clicked URL, together with the adapter position.
                    String url = mAdapter.getItem(position);
                    if (!TextUtils.isEmpty(url)) {
                        ArrayList<String> list = new ArrayList<>();
                        list.add(url);
                        PreviewPictureDialog dialog = new PreviewPictureDialog(RejectDetailActivity.this);
                        dialog.showImages(list, position);
                        dialog.show();
                    }
                }
            });
        }

    }

    @OnClick(R.id.ll_left)
    public void onClick() {
        finish();
    }
}
