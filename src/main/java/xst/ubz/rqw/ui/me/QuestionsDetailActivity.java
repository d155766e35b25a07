/*
 * Shows a paged, pull-to-refresh list of questions for the type id passed in the launching
 * Intent's "id" extra. initAllMembersView sets up the views, adapter and listeners, then requests
 * the first page. getQuestionsList sends page, pageSize and typeId to the presenter. Each page
 * reaches setContactTypeList, which shows an empty view, replaces the rows or appends them. The
 * refresh and load-more listeners and that callback share pageNum, loadedPage and totalCount, and
 * dismiss stops both spinners whenever loading ends.
 */
package xst.ubz.rqw.ui.me;

import xst.ubz.rqw.R;
import android.content.Intent;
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
import java.util.List;
import java.util.Map;

import xst.ubz.rqw.base.BaseMVPActivity;
import xst.ubz.rqw.info.me.ContactTypeItem;
import xst.ubz.rqw.info.me.ContactTypeListInfo;
import app.presenter.ContactTypePresenter;
import xst.ubz.rqw.ui.me.adapter.QuestionDetailAdapter;
import app.util.Constants;
import app.view.ContactView;

public class QuestionsDetailActivity extends BaseMVPActivity<ContactView, ContactTypePresenter> implements ContactView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.recycler)
    RecyclerView recyContactList;
    @BindView(R.id.srl)
    SmartRefreshLayout swipeRefreshLayout;


    @Override
    public int getContentViewId() {
        return R.layout.activity_questions_detail;
    }

    @Override
    @NonNull
    public ContactTypePresenter createPresenter() {
        return new ContactTypePresenter(this);
    }

    /**
     * Page to request next. Refresh resets it to FIRST_PAGE and each load-more asks for the page
     * after loadedPage.
     */
    private int pageNum = Constants.FIRST_PAGE;
    /**
     * Last page whose rows were shown; load-more asks for the page after it.
     */
    private int loadedPage = Constants.FIRST_PAGE;
    /**
     * Total row count from the latest non-null response. It stays 0 until one arrives, so an early
     * load-more reports no more data.
     */
    private int totalCount;

    private QuestionDetailAdapter mAdapter;

    /**
     * Closes the refresh and load-more indicators before the base dismiss. The null check matters
     * because unbinding sets swipeRefreshLayout to null.
     */
    @Override
    public void dismiss() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.finishRefresh();
            swipeRefreshLayout.finishLoadMore();
        }
        super.dismiss();
    }

    private void initAdapter() {
        // Load-more cannot trigger while the rows do not fill the screen, so short lists only
        // refresh.
        swipeRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        recyContactList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter starts with no rows; setContactTypeList fills it.
        mAdapter = new QuestionDetailAdapter(null);
        recyContactList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping any row starts another instance of this activity, with an Intent that
                // carries no "id" extra.
                startActivity(new Intent(QuestionsDetailActivity.this,QuestionsDetailActivity.class));
            }
        });
    }

    private void setListener() {
        // 刷新
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always goes back to the first page and turns load-more back on, since
                // finishLoadMoreWithNoMoreData may have stopped it.
                pageNum = Constants.FIRST_PAGE;
                swipeRefreshLayout.setEnableLoadMore(true);
                getQuestionsList();
            }
        });

        // 加载跟多
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Fetches more only while fewer rows are shown than the server total: with 20 of
                // 25 rows shown and loadedPage 2, it asks for page 3; with 25 of 25 it ends with
                // no more data.
                if (mAdapter.getItemCount() < totalCount) {
                    swipeRefreshLayout.setEnableLoadMore(true);
                    // The next page is based on loadedPage, not pageNum, so a request that
                    // returned nothing asks for the same page again.
                    pageNum = loadedPage + 1;
                    getQuestionsList();
                } else {
                    swipeRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    @Override
    public void sysQQ(String qq) {
    }

    @Override
    public void setContactTypeList(ContactTypeListInfo data) {
        // An empty or missing first page clears the rows and installs the no-data view, leaving
        // totalCount and loadedPage unchanged. A null response for a later page is ignored.
        if (pageNum == Constants.FIRST_PAGE && (data == null || data.getRecords() == null || data.getRecords().size() == 0)) {
            View view = getLayoutInflater().inflate(R.layout.layout_no_data_common, null);
            ImageView iv = view.findViewById(R.id.iv_empty);
            iv.setImageResource(R.mipmap.xs_top_notask);
            TextView txtEmptyText = view.findViewById(R.id.tv_empty_tip);
            txtEmptyText.setText("暂无数据");
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(view);
        }else {
            if (data != null) {
                totalCount = data.getTotal();
                // loadedPage advances only once data for pageNum has arrived.
                loadedPage = pageNum;
                List<ContactTypeItem> list = data.getRecords();
                // The first page replaces all rows; later pages are appended, and an empty later
                // page leaves the list as it is.
                if (pageNum == Constants.FIRST_PAGE) {
                    mAdapter.setNewData(list);
                } else {
                    if (list != null && list.size() > 0) {
                        mAdapter.addData(list);
                    }
                }
            }
        }
    }

    /**
     * The back layout closes the screen.
     */
    @OnClick({R.id.ll_left})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                finish();
                break;
        }
    }


    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        this.setmImmersionBar(1086);
        ivLeft.setImageResource(R.mipmap.xs_top_back_black);
        tvTitle.setText("问题详情");
        initAdapter();
        setListener();
        // Loads the first page, because pageNum starts at Constants.FIRST_PAGE.
        getQuestionsList();
    }

    /**
     * Builds the request parameters from the current pageNum, so callers must set pageNum first.
     */
    public void getQuestionsList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", pageNum + "");
        params.put("pageSize", Constants.PAGE_SIZE + "");
        // getStringExtra yields null when the Intent carries no "id" extra, so typeId is then
        // null.
        params.put("typeId", getIntent().getStringExtra("id"));
        getPresenter().loadQuestions(params, false);
    }
}
