/*
 * Lists the sessions of one task and opens the tapped one in the appeal chat screen, passing the
 * task number and an intent type of 1. initAllMembersView reads the task number from the intent,
 * builds the adapter and makes the first load, and onResume reloads on each later return. The list
 * is fetched as a single page of up to 100 sessions, so a list position is also the position
 * within that page.
 */
package xst.ubz.rqw.customer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUtils;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.BaseActivity;
import xst.ubz.rqw.info.SessionInfo;
import xst.ubz.rqw.info.SessionList;
import xst.ubz.rqw.ui.message.MessageListAdapter;
import app.util.Constants;

public class CutMsgTaskAppealListActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recy_view)
    RecyclerView recyclerView;

    MessageListAdapter adapter;

    private int pageType = Constants.FIRST_PAGE;
    /**
     * False until the first onResume, which therefore skips a reload right after the initial one.
     */
    boolean hasResumed;
    String taskNo;

    private void initAdapter() {
        LinearLayoutManager llmanager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(llmanager);
        adapter = new MessageListAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks the item read locally and redraws the list before the chat opens.
                SessionList item = (SessionList) adapter.getItem(position);
                ((SessionList) adapter.getItem(position)).setUnRead(0);
                adapter.notifyDataSetChanged();
                Intent intent = new Intent(CutMsgTaskAppealListActivity.this, CutAppealChatActivity.class);
                intent.putExtra("data", item);
                intent.putExtra(Constants.INTENT_TYPE_KEY,1);
                // Page is always 1 and position passes through unchanged, matching the single
                // 100-item page the list was loaded with. Position 45 is sent as page 1, position
                // 45.
                intent.putExtra("session_page", 1);
                intent.putExtra("session_position", position);
                intent.putExtra(Constants.TASK_NO_KEY, taskNo);
                intent.putExtra("createTime", item.getCreateTime());
                startActivity(intent);
            }
        });

    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_user_msg_connect;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(0x43e);
        initAdapter();
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        } else {
            tvTitle.setText("消息");
        }
        ivLeft.setImageResource(R.drawable.ico_more_menu_white);
        // Must be set before loadSessionList, which sends taskNo as a request parameter.
        taskNo = getIntent().getStringExtra(Constants.TASK_NO_KEY);
        loadSessionList();
    }

    @OnClick(R.id.ll_left)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hasResumed) {
            loadSessionList();
        }
        hasResumed = true;
    }

    public void loadSessionList() {
        // Requests page 1 with pageSize 100 and sessionType 1 for this task, so sessions beyond
        // the first 100 are not fetched.
        Map arr = new HashMap();
        arr.put("page", 1);
        arr.put("pageSize", 100);
        arr.put("sessionType", 1);
        arr.put("taskNo", taskNo);
        ApiUtils.sessionList(arr)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<SessionInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        // An error only dismisses the indicator, and the list keeps its previous
                        // content.
                        dismiss();
                    }

                    @Override
                    public void onNext(ResponseTemplate<SessionInfo> r) {
                        dismiss();
                        // A response with no body or no data leaves the current list unchanged
                        // rather than clearing it. Otherwise the page's records replace the whole
                        // list.
                        if (r == null || r.getData() == null) {
                            return;
                        }
                        adapter.setNewData(r.getData().getRecords());
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        dismiss();
                    }
                });

    }
}
