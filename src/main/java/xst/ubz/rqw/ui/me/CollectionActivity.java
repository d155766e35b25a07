/*
 * Shows the user's saved tasks as a paged list with pull-to-refresh and load-more, opens a task's
 * detail screen on tap, and removes a row after a confirm dialog. Every list request goes through
 * initData, which sends the field page to the presenter. The CollectionView callbacks then update
 * the list. showCollectionData records the total and the loaded page, then replaces or appends
 * rows. dealtFollowSuccess removes the row whose position was saved in currentPosition when the
 * removal was confirmed. dismiss stops any running refresh or load-more indicator.
 */
package xst.ubz.rqw.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import xst.ubz.rqw.R;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

import xst.ubz.rqw.base.BaseMVPActivity;
import xst.ubz.rqw.change.NewTaskDetailActivity;
import xst.ubz.rqw.info.me.CollectionInfo;
import app.presenter.CollectionPresenter;
import xst.ubz.rqw.ui.me.adapter.CollectionAdapter;
import app.util.AppHelper;
import app.util.Constants;
import app.view.CollectionView;
import xst.ubz.rqw.widget.dialog.NoticeDialog;

public class CollectionActivity extends BaseMVPActivity<CollectionView, CollectionPresenter> implements CollectionView {
    /**
     * Created empty in initAdapter, and every list change below goes through it. Load-more
     * compares its item count with totalCount to decide whether another page may be fetched.
     */
    CollectionAdapter mAdapter;
    @BindView(R.id.iv_left)
    ImageView ivLeftBtn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.srl)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recy_collection_list)
    RecyclerView recyFollowList;

    /**
     * Page sent by initData: reset to FIRST_PAGE on refresh and set to loadedPage + 1 on
     * load-more. showCollectionData reads it to choose between replacing and appending, so it must
     * still hold the requested page when that call arrives.
     */
    private int page = Constants.FIRST_PAGE;
    /**
     * Last page whose rows were shown; load-more asks for the page after it.
     */
    private int loadedPage = Constants.FIRST_PAGE;
    /**
     * Total reported with the last page shown. It starts at 0, so a load-more before any page has
     * arrived finishes with no more data.
     */
    private int totalCount = 0;
    /**
     * Adapter position of the last row whose removal was confirmed; -1 until the first
     * confirmation.
     */
    private int currentPosition = -1;

    /**
     * Sets up a vertical list with an empty adapter and one child-click listener. A tap on the
     * content view opens NewTaskDetailActivity; a tap on the delete view asks for confirmation
     * first.
     */
    private void initAdapter() {
        recyFollowList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new CollectionAdapter(null);
        recyFollowList.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.content:
                        Intent intent = new Intent(CollectionActivity.this, NewTaskDetailActivity.class);
                        // The tapped row's id travels under Constants.TASK_ID_KEY.
                        intent.putExtra(Constants.TASK_ID_KEY, mAdapter.getItem(position).getId());
                        startActivity(intent);
                        break;
                    case R.id.address_deleted:
                        new NoticeDialog(CollectionActivity.this, new NoticeDialog.ConfirmAction() {
                            @Override
                            public void confirmListener() {
                                // Saved before the request because dealtFollowSuccess receives
                                // only a result code and uses this field to find the row to
                                // remove.
                                currentPosition = position;
                                // A null row sends nothing, so currentPosition is updated but no
                                // removal follows.
                                if (mAdapter.getItem(position) != null) {
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("userId", AppHelper.getUserId());
                                    map.put("taskId", mAdapter.getItem(position).getId());
                                    map.put("flag", 0);
                                    getPresenter().requestCollect(map, Constants.REQUEST_CODE_1051);
                                }
                            }
                        }).setTitleId(R.string.collect_cancel_title).setMessageId(R.string.collect_cancel_msg)
                           .setCancelTextId(R.string.common_cancel).setSureTextId(R.string.common_confirm).show();
                        break;
                    default:
                        break;
                }
            }
        });

    }

    /**
     * 初始化网络数据
     */
    private void initData(boolean state) {
        // state is passed unchanged to loadCollections: the first load passes false and both swipe
        // listeners pass true. Nothing is sent while there is no presenter.
        if (getPresenter() != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("userId", AppHelper.getUserId());
            map.put("page", page);
            map.put("pageSize", Constants.PAGE_SIZE);
            getPresenter().loadCollections(map, state);
        }
    }

    private void setListener() {
        // Load-more stays off while the rows do not fill the screen.
        swipeRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts from the first page, whose reply replaces all rows, and
                // switches load-more back on.
                page = Constants.FIRST_PAGE;
                swipeRefreshLayout.setEnableLoadMore(true);
                initData(true);
            }
        });

        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with totalCount 25 and 20 rows shown, 20 < 25, so the next page is
                // requested. With 25 rows shown, the footer reports no more data.
                if (mAdapter.getItemCount() < totalCount) {
                    swipeRefreshLayout.setEnableLoadMore(true);
                    // The page after the last shown one is requested, so a failed page is asked
                    // for again.
                    page = loadedPage + 1;
                    initData(true);
                } else {
                    swipeRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    @NonNull
    @Override
    public CollectionPresenter createPresenter() {
        // The activity itself is handed over as the presenter's CollectionView.
        return new CollectionPresenter(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_collection;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Sets up the screen, then wires the adapter before the listeners and the first request,
        // so showCollectionData always finds an adapter to fill.
        setmImmersionBar(1086);
        tvTitle.setText("我的收藏");
        ivLeftBtn.setImageResource(R.mipmap.xs_top_back_black);
        initAdapter();
        setListener();
        initData(false);
    }

    /**
     * Only the back icon is bound here, and it closes the screen.
     */
    @OnClick({R.id.iv_left})
    public void toOnckick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void showCollectionData(final CollectionInfo collectionInfo) {
        // A null response leaves every field unchanged. Otherwise the total and loadedPage are
        // updated before the rows, so the next load-more asks for the page after this one.
        if (collectionInfo == null) {
            return;
        } else {
            totalCount = collectionInfo.getTotal();
            loadedPage = page;
        }
        // The placeholder is set when the first page has no record list or any page has an empty
        // one. Rows already in the adapter are not cleared here.
        if ((page == Constants.FIRST_PAGE  && collectionInfo.getRecords() == null)
                || (collectionInfo.getRecords() != null && collectionInfo.getRecords().size() == 0)) {
            View notDataView = getLayoutInflater().inflate(R.layout.layout_no_data_common, null);
            ImageView img = notDataView.findViewById(R.id.iv_empty);
            img.setImageResource(R.mipmap.xs_top_notask);
            ((TextView) notDataView.findViewById(R.id.tv_empty_tip)).setText("暂无收藏的任务");
            mAdapter.setEmptyView(notDataView);
        }

        // Example: page 1 with 10 records replaces all rows; page 2 with 10 more appends them,
        // giving 20.
        if (collectionInfo.getRecords() != null && collectionInfo.getRecords().size()>0) {
            if (page == Constants.FIRST_PAGE) {
                mAdapter.setNewData(collectionInfo.getRecords());
            } else {
                mAdapter.addData(collectionInfo.getRecords());
            }
        }
    }

    @Override
    public void dealtFollowSuccess(int resultCode) {
        // The result code is not read; removal relies on currentPosition. The bounds check skips
        // removal when the list has since shrunk below that position.
        if (mAdapter != null && currentPosition < mAdapter.getItemCount() && mAdapter.getItem(currentPosition) != null) {
            mAdapter.remove(currentPosition);
        }
        // Once the last row is gone, the same placeholder as in showCollectionData is set.
        if (mAdapter.getItemCount() == 0) {
            View notDataView = getLayoutInflater().inflate(R.layout.layout_no_data_common, null);
            ImageView img = notDataView.findViewById(R.id.iv_empty);
            img.setImageResource(R.mipmap.xs_top_notask);
            ((TextView) notDataView.findViewById(R.id.tv_empty_tip)).setText("暂无收藏的任务");
            mAdapter.setEmptyView(notDataView);
        }
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void dismiss() {
        // swipeRefreshLayout is set to null when the view binding is cleared, so it is checked
        // before both indicators are stopped. The base class then does its own handling.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.finishRefresh();
            swipeRefreshLayout.finishLoadMore();
        }
        super.dismiss();
    }
}
