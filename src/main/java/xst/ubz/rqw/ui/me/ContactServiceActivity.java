/*
 * Shows a paged list of question types with one extra contact row kept at the end, plus two
 * buttons that open ChatActivity. Startup asks the presenter for the config entry named sys.qq and
 * for the first page. qqStr is copied into the contact row when the row is created and again by
 * sysQQ if a row already exists, so either order of the two replies leaves the value in the row.
 * Later pages are inserted before the contact row so it stays last, and load-more leaves that row
 * out of the count. Tapping a type-0 row opens QuestionsDetailActivity.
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
import xst.ubz.rqw.info.SessionList;
import xst.ubz.rqw.info.me.ContactTypeItem;
import xst.ubz.rqw.info.me.ContactTypeListInfo;
import app.presenter.ContactTypePresenter;
import xst.ubz.rqw.ui.me.adapter.ContactServiceAdapter;
import xst.ubz.rqw.ui.message.ChatActivity;
import app.util.Constants;
import app.view.ContactView;
import xst.ubz.rqw.widget.dialog.ContactListDialog;

public class ContactServiceActivity extends BaseMVPActivity<ContactView, ContactTypePresenter> implements ContactView {
    @BindView(R.id.iv_left)
    ImageView ivLeftBtn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.recy_contact_list)
    RecyclerView recyContactList;
    @BindView(R.id.srl)
    SmartRefreshLayout swipeRefreshLayout;

    /**
     * Whenever it holds items, its last item is the appended contact row of item type 1.
     */
    ContactServiceAdapter mAdapter;
    /**
     * Page sent by getQuestionsTypeList. setContactTypeList reads it to decide between replacing
     * the list and inserting into it.
     */
    private int pageNum = Constants.FIRST_PAGE;
    /**
     * Last page whose rows were shown; load-more asks for the page after it.
     */
    private int loadedPage = Constants.FIRST_PAGE;
    /**
     * Record total reported with the last page shown; it starts at 0 and does not include the
     * contact row.
     */
    private int totalCount;
    ContactListDialog contactListDialog;
    /**
     * Last value given to sysQQ. It is null until then, and a contact row created before it
     * arrives gets a null remark.
     */
    String qqStr;

    /**
     * Appends a type-1 item carrying qqStr to the given list itself, so the list handed to the
     * adapter already ends with the contact row. A null list gets nothing.
     */
    private void addContactInfo(List<ContactTypeItem> infoList) {
        if (infoList != null) {
            ContactTypeItem item = new ContactTypeItem();
            item.setRemarker(qqStr);
            item.setItemType(1);
            infoList.add(item);
        }
    }

    /**
     * RecyclerView设置adapter
     */
    private void initAdapter() {
        recyContactList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new ContactServiceAdapter(null);
        // 设置adapter
        recyContactList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only type-0 rows open the detail screen; rows of any other type, including the
                // type-1 contact row, do nothing.
                if (mAdapter.getItem(position).getItemType() == 0) {
                    Intent intent = new Intent(ContactServiceActivity.this, QuestionsDetailActivity.class);
                    intent.putExtra("id", mAdapter.getItem(position).getId());
                    startActivity(intent);
                }
            }
        });
    }

    private void setListener() {
        // Load-more stays off while the rows do not fill the screen.
        swipeRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at the first page, whose reply rebuilds the list with a fresh
                // contact row.
                pageNum = Constants.FIRST_PAGE;
                swipeRefreshLayout.setEnableLoadMore(true);
                getQuestionsTypeList(true);
            }
        });

        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The appended contact row is not a record, so it is left out of the count. An
                // empty list has no contact row and nothing more to load.
                if (!mAdapter.getData().isEmpty() && mAdapter.getData().size() - 1 < totalCount) {
                    swipeRefreshLayout.setEnableLoadMore(true);
                    // Example: page 1 gave 10 records plus the contact row (11 items) and
                    // totalCount is 15. Since 11 - 1 = 10 < 15, page 2 is requested.
                    pageNum = loadedPage + 1;
                    getQuestionsTypeList(true);
                } else {
                    swipeRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    @NonNull
    @Override
    public ContactTypePresenter createPresenter() {
        return new ContactTypePresenter(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_contact_service;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Sets up the screen, then sends the config request and the first page request with state
        // false.
        tvTitle.setText("联系客服");
        ivLeftBtn.setImageResource(R.mipmap.xs_top_back_black);
        initAdapter();
        setListener();
        getSysConfig();
        getQuestionsTypeList(false);
    }

    @Override
    protected void initImmersionBar() {
        // Runs after the base class's own bar setup.
        super.initImmersionBar();
        setmImmersionBar(1086);
    }

    /**
     * Both chat entries pass a new SessionList under the key data. The contact button uses session
     * type 5 and the right-hand area uses CHAT_SESSION_TYPE_FEEDBACK.
     */
    @OnClick({R.id.iv_left, R.id.tv_contact_btn, R.id.ll_right})
    public void toOnckick(View view) {
        Intent intent;
        SessionList data;
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_contact_btn:
                data = new SessionList();
                data.setSessionType(5);
                intent = new Intent(ContactServiceActivity.this, ChatActivity.class);
                intent.putExtra("data", data);
                startActivity(intent);
                break;
            case R.id.ll_right:
                data = new SessionList();
                data.setSessionType(ChatActivity.CHAT_SESSION_TYPE_FEEDBACK);
                intent = new Intent(ContactServiceActivity.this, ChatActivity.class);
                intent.putExtra("data", data);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    public void getQuestionsTypeList(boolean state) {
        // Sends pageNum and PAGE_SIZE; state goes straight to loadQuestionTypes, false for the
        // first load and true from the swipe listeners.
        Map<String, Object> map = new HashMap<>();
        map.put("page", pageNum);
        map.put("pageSize", Constants.PAGE_SIZE);
        getPresenter().loadQuestionTypes(map, state);
    }

    public void getSysConfig() {
        // Asks the presenter for the single config entry named sys.qq.
        Map<String, Object> map = new HashMap<>();
        map.put("name", "sys.qq");
        getPresenter().loadConfig(map);
    }

    @Override
    public void setContactTypeList(ContactTypeListInfo contactTypeListInfo) {
        // An empty or null first page clears the list, contact row included, and shows the
        // placeholder. totalCount and loadedPage keep their old values.
        if (pageNum == Constants.FIRST_PAGE && (contactTypeListInfo == null || contactTypeListInfo.getRecords() == null || contactTypeListInfo.getRecords().size() == 0)) {
            View notDataView = getLayoutInflater().inflate(R.layout.layout_no_data_common, null);
            ImageView img = notDataView.findViewById(R.id.iv_empty);
            img.setImageResource(R.mipmap.xs_top_notask);
            ((TextView) notDataView.findViewById(R.id.tv_empty_tip)).setText("暂无数据");
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(notDataView);
        } else if (contactTypeListInfo != null) {
            totalCount = contactTypeListInfo.getTotal();
            loadedPage = pageNum;
            List<ContactTypeItem> tempList = contactTypeListInfo.getRecords();
            if (pageNum == Constants.FIRST_PAGE) {
                // The contact row is added only to the first page. Later pages are inserted before
                // it.
                addContactInfo(tempList);
                mAdapter.setNewData(tempList);
            } else {
                if (tempList != null && tempList.size()>0) {
                    // Example: with 11 items (10 records and the contact row at index 10), page
                    // 2's records are inserted from index 10, which pushes the contact row back to
                    // the end.
                    mAdapter.addData(mAdapter.getData().size() - 1, contactTypeListInfo.getRecords());
                }
            }
        }
    }

    @Override
    public void sysQQ(String qq) {
        // Stored for rows created later. If the list has items, the value is also written into the
        // last one, which is then the contact row, and setData redraws that row.
        qqStr = qq;
        if (mAdapter != null && mAdapter.getData().size() > 0) {
            int last = mAdapter.getData().size() - 1;
            ContactTypeItem contactTypeItem = mAdapter.getData().get(last);
            contactTypeItem.setRemarker(qqStr);
            mAdapter.setData(last, contactTypeItem);
        }
    }

    @Override
    public void dismiss() {
        // Checked because unbind sets the field to null. Both indicators are stopped before the
        // base class does its own handling.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.finishRefresh();
            swipeRefreshLayout.finishLoadMore();
        }
        super.dismiss();
    }

}
