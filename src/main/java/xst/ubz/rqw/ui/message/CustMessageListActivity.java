/*
 * Pages through service sessions using MessageListPresenter.requestCustList. loadData records
 * which page it asked for; the presenter's reply comes back through setMessageList, which commits
 * that page and either replaces the list (first page) or appends to it. Pull-to-refresh and
 * load-more both go through loadData. The dismiss override also stops both refresh animations.
 * Every resume after the first reloads the first page.
 */
package xst.ubz.rqw.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;

import app.presenter.MessageListPresenter;
import app.util.Constants;
import app.view.MessageListView;
import xst.ubz.rqw.R;
import xst.ubz.rqw.base.BaseMVPActivity;
import xst.ubz.rqw.info.SessionList;

/**
 * 客服消息 for customer-service users (MessageTypeActivity, session type 5): the service sessions
 * from custList, a page at a time, reloaded on each return; a tap opens the chat.
 */
public class CustMessageListActivity extends BaseMVPActivity<MessageListView, MessageListPresenter>
        implements MessageListView {
    SmartRefreshLayout refreshLayout;
    MessageListAdapter mAdapter;
    /**
     * The session type sent with each request defaults to 5 when the intent carries none.
     */
    int sessionType;
    /**
     * currentPage is the last page actually applied, and requestPage is the page most recently
     * asked for. For example, after pages 1 and 2 have arrived currentPage is 2, so load-more asks
     * for page 3.
     */
    int currentPage = Constants.FIRST_PAGE;
    int requestPage = Constants.FIRST_PAGE;
    /**
     * isInit becomes true on the first resume, so only later resumes trigger a reload.
     */
    boolean isInit;

    @Override
    public int getContentViewId() {
        return R.layout.screens_refresh_list;
    }

    @Override
    protected MessageListPresenter createPresenter() {
        return new MessageListPresenter(this);
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        sessionType = getIntent().getIntExtra("sessionType", 5);
        ((ImageView) findViewById(R.id.iv_left)).setImageResource(R.mipmap.ic_back);
        ((TextView) findViewById(R.id.tv_title)).setText("客服消息");
        findViewById(R.id.ll_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MessageListAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SessionList item = mAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                // The unread count is cleared locally and the list redrawn before the chat opens;
                // the reload on return then brings back the server's values.
                item.setUnRead(0);
                mAdapter.notifyDataSetChanged();
                Intent intent = new Intent(CustMessageListActivity.this, ChatActivity.class);
                intent.putExtra("data", item);
                // Turns the flat adapter position into a page number and an offset within that
                // page. For example, with a page size of 20, position 45 gives page 3 and offset
                // 5.
                intent.putExtra("session_page", position / Constants.PAGE_SIZE + 1);
                intent.putExtra("session_position", position % Constants.PAGE_SIZE);
                intent.putExtra("createTime", item.getCreateTime());
                startActivity(intent);
            }
        });
        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        // Load-more is disabled while the rows do not fill the screen, so a short first page
        // cannot trigger it.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                loadData(Constants.FIRST_PAGE);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                loadData(currentPage + 1);
            }
        });
        // Only the first load shows the loading indicator; refresh and load-more rely on their own
        // animations.
        showLoading();
        loadData(Constants.FIRST_PAGE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume follows the load in initAllMembersView; later ones refresh after a chat.
        if (isInit) {
            loadData(Constants.FIRST_PAGE);
        }
        isInit = true;
    }

    private void loadData(int page) {
        // requestPage is stored before the request so that setMessageList knows which page the
        // reply belongs to.
        requestPage = page;
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", Constants.PAGE_SIZE);
        map.put("sessionType", sessionType);
        getPresenter().requestCustList(map);
    }

    @Override
    public void setMessageList(List<SessionList> list, int total) {
        // currentPage moves only when a list arrives here.
        currentPage = requestPage;
        // The first page replaces the adapter's data. An empty-view text is attached only when
        // that page is null or empty.
        if (currentPage == Constants.FIRST_PAGE) {
            if (list == null || list.isEmpty()) {
                TextView empty = new TextView(this);
                empty.setGravity(Gravity.CENTER);
                empty.setPadding(0, 200, 0, 0);
                empty.setText("暂无消息");
                mAdapter.setEmptyView(empty);
            }
            mAdapter.setNewData(list);
        } else if (list != null) {
            mAdapter.addData(list);
        }
        // A page shorter than the page size ends paging. For example, with a page size of 20, a
        // page of 12 rows shows "no more data", while a full page of 20 re-enables load-more.
        if (list == null || list.size() < Constants.PAGE_SIZE) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.setNoMoreData(false);
        }
    }

    @Override
    public void dismiss() {
        // The null check covers a dismiss that arrives before initAllMembersView has found the
        // refresh layout.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        super.dismiss();
    }
}
