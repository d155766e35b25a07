/*
 * Shows a paged list of received messages and picks one of two adapters and one of two presenter
 * requests from the integer type in the intent. Setup reads the title and type, installs the
 * adapter, wires pull-to-refresh and load-more, and then requests the first page. The presenter
 * answers through showMessageData, which records the total, marks the requested page as loaded,
 * and then replaces, appends or empties the rows. dismiss stops both refresh animations. The page
 * and loadedPage fields carry the paging state that the listeners and that callback share.
 */
package xst.ubz.rqw.ui.message;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;

import xst.ubz.rqw.R;
import xst.ubz.rqw.base.BaseMVPActivity;
import xst.ubz.rqw.info.message.MessageInfo;
import xst.ubz.rqw.info.message.Records;
import app.presenter.TaskSharePresenter;
import app.util.AppHelper;
import app.util.Constants;
import app.view.MessageDetailView;

//收到的消息，系统消息那些
public class MessageActivity extends BaseMVPActivity<MessageDetailView, TaskSharePresenter> implements MessageDetailView {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_message)
    RecyclerView recyclerMessage;
    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout swipeRefreshLayout;
    private MessageAdapter mAdapter;
    /**
     * Total reported by the last response; load-more compares it with the adapter's row count to
     * decide whether another page exists.
     */
    private int totalCount;
    /**
     * Page number sent with the next request; refresh and load-more set it before initData reads
     * it.
     */
    private int page = Constants.FIRST_PAGE;
    /**
     * Last page whose rows were shown; load-more asks for the page after it.
     */
    private int loadedPage = Constants.FIRST_PAGE;
    /**
     * A value of 0, which is also the default when the extra is absent, selects MessageAdapter and
     * the message detail request; any other value selects SystemMessageAdapter and the message
     * list request.
     */
    int type;
    private SystemMessageAdapter systemMessageAdapter;

    @Override
    public int getContentViewId() {
        return R.layout.live_activity_message;
    }

    @NonNull
    @Override
    public TaskSharePresenter createPresenter() {
        return new TaskSharePresenter(this);
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        ivLeft.setImageResource(R.mipmap.ic_back);
        tvTitle.setText(getIntent().getStringExtra("title"));
        type = getIntent().getIntExtra("type", 0);
        initAdapter();
        setListener();
        // The first load passes isRefresh false, while refresh and load-more both pass true.
        initData(false);
        getPresenter().requestShareUrl();
    }

    private void initAdapter() {
        recyclerMessage.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Only the adapter for the current type is created and the other field stays null, which
        // is why every later use picks the adapter by type again.
        if (type == 0) {
            mAdapter = new MessageAdapter(null);
            recyclerMessage.setAdapter(mAdapter);
        } else {
            systemMessageAdapter = new SystemMessageAdapter(null);
            recyclerMessage.setAdapter(systemMessageAdapter);

            systemMessageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    Records records = systemMessageAdapter.getItem(position);

                }
            });
        }
    }

    private void initData(boolean isRefresh) {
        // Both requests send the page and page size; the system list request also sends the
        // current user id.
        if (type == 0) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("page", page);
            map.put("pageSize", Constants.PAGE_SIZE);
            getPresenter().requestMessageDetail(map, isRefresh);
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("id", AppHelper.getUserId());
            map.put("page", page);
            map.put("pageSize", Constants.PAGE_SIZE);
            getPresenter().requestMessageList(map, isRefresh);
        }


    }

    private void setListener() {
        // Load-more is not offered while the rows do not fill the screen.
        swipeRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        //刷新动作
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // 加载最新数据
                page = Constants.FIRST_PAGE;
                // Turns load-more back on, so a list that reached its end earlier can page again
                // after the refresh.
                swipeRefreshLayout.setEnableLoadMore(true);
                initData(true);
            }
        });
        //加载更多动作
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // 刷新数据添加到列表
                if ((type == 0 ? mAdapter : systemMessageAdapter).getItemCount() < totalCount) {
                    swipeRefreshLayout.setEnableLoadMore(true);
                    // Builds on the last page that was answered rather than on page, so a request
                    // still pending does not shift the count; for example, loadedPage 2 requests
                    // page 3.
                    page = loadedPage + 1;
                    initData(true);
                } else {
                    // The row count has reached the total, so the footer switches to its
                    // no-more-data state and no request is sent.
                    swipeRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    @OnClick(R.id.ll_left)
    public void toClick(View view) {
        // Only the back area is handled, and it closes the screen.
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            default:
                break;
        }

    }


    @Override
    public void dismiss() {
        // The null check covers a call that arrives after the views were unbound.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.finishRefresh();
            swipeRefreshLayout.finishLoadMore();
        }
        super.dismiss();
    }

    @Override
    public void showMessageData(MessageInfo data) {

        totalCount = data.getTotal();
        // This is recorded whether or not rows came back, so after an empty later page the next
        // load-more asks for the page after it.
        loadedPage = page;

        // A null or empty record list sets the empty view; on the first page it also clears the
        // rows already in the adapter.
        if (data.getRecords() == null || (data.getRecords().size() == 0)) {

            // A new empty view is inflated on each empty response, with the default image and a
            // no-messages text.
            View view = getLayoutInflater().inflate(R.layout.layout_empty, null);
            ImageView iv = view.findViewById(R.id.img_empty);
            iv.setImageResource(R.mipmap.default_graphics_content);

            TextView textView = view.findViewById(R.id.tv_empty);
            textView.setText("您还没有任何消息");

            (type == 0 ? mAdapter : systemMessageAdapter).setEmptyView(view);
            if (page == Constants.FIRST_PAGE) {
                (type == 0 ? mAdapter : systemMessageAdapter).setNewData(null);
            }
        } else if (page == Constants.FIRST_PAGE) {

            (type == 0 ? mAdapter : systemMessageAdapter).setNewData(data.getRecords());
        } else {
            (type == 0 ? mAdapter : systemMessageAdapter).addData(data.getRecords());
        }


    }

}
