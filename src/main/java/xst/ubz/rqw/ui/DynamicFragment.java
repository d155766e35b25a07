/*
 * Shows a pull-to-refresh list of dynamic entries with a horizontal shop strip as its header,
 * loaded from one of two signed endpoints chosen by the isRecommend flag. initAllMembersView
 * builds both adapters and the refresh listener, then lazyLoad fetches data only when the fragment
 * is prepared, visible and still empty. Every response path ends in disRefresh, and successful
 * data goes through setData, which runs mergeData before filling both adapters. Tapping a follow
 * button sends a follow request and, on success, marks that row as followed.
 */
package xst.ubz.rqw.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.LazyBaseFragment;
import xst.ubz.rqw.change.NewTaskDetailActivity;
import xst.ubz.rqw.info.DynamicDataInfo;
import xst.ubz.rqw.info.DynamicInfo;
import xst.ubz.rqw.info.ShopInfo;
import xst.ubz.rqw.ui.me.MyStoreActivity;
import app.util.AppHelper;
import app.util.Constants;

public class DynamicFragment extends LazyBaseFragment
{
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rcy)
    RecyclerView rcy;
    /**
     * Holds the vertical list of entries; the shop strip is added to it as its only header, so its
     * item count is one higher than the number of entries.
     */
    DynamicAdapter mAdapter;
    DynamicShopAdapter shopAdapter;
    /**
     * Must be set through setRecommend before the view is built, because initAdapter reads it once
     * for the adapter and the header title; lazyLoad and the refresh listener read it again on
     * each call to pick the endpoint.
     */
    private boolean isRecommend;
    View headerLayout;


    @Override
    public int getContentViewId()
    {
        return R.layout.fragment_dynamic;
    }

    /**
     * isPrepared is set before lazyLoad is called here, so a fragment that is already visible when
     * its views are bound starts loading at once.
     */
    @Override
    protected void initAllMembersView(Bundle savedInstanceState)
    {
        isPrepared = true;
        initAdapter();
        setListener();
        lazyLoad();
    }

    /**
     * The position comes from the child-click callback, and the row is updated only if it is still
     * in range and non-null, because the list may have been replaced by a refresh while the
     * request was running.
     */
    private void dealFollow(int position)
    {
        if (mAdapter != null && mAdapter.getItemCount() > position)
        {
            if (mAdapter.getItem(position) != null)
            {
                mAdapter.getItem(position).setFollowed(1);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    private void dealUmEvent(String title)
    {
        Map<String, String> params = new HashMap<>();
        params.put("dy", "click_item_" + title);
    }

    /**
     * Runs on every response path, whether success, error or network failure, so the pull
     * indicator and the loading view never stay on screen after a request ends.
     */
    private void disRefresh()
    {
        if (swipeRefreshLayout != null)
        {
            swipeRefreshLayout.finishRefresh();
        }
        super.dismiss();
    }

    /**
     * The loading flag is true only for the first load from lazyLoad; a pull-to-refresh passes
     * false because the refresh header already shows progress.
     */
    private void getDynamicList(boolean loading)
    {
        if (loading)
        {
            showLoading();
        }
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(null, ApiUrl.TASK_DY_LIST, nonce);
        // The request runs on the io scheduler and its callbacks are delivered on the main thread,
        // which is required because they touch views and adapters.
        ApiBase.getHttpService().getDynamicList(sign, nonce).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new MySubscriber<ResponseTemplate<DynamicDataInfo>>()
        {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable)
            {
                disRefresh();
            }

            @Override
            public void onNetWorkError()
            {
                super.onNetWorkError();
                disRefresh();
            }

            @Override
            public void onNext(ResponseTemplate<DynamicDataInfo> data)
            {
                // The indicator is stopped before the data is applied; setData ignores a null
                // payload, so an empty response leaves the current list unchanged.
                disRefresh();
                setData(data.getData());
            }
        });
    }


    /**
     * Same flow as getDynamicList, but it signs and calls the recommend endpoint; both results go
     * through the same setData.
     */
    private void getRecommendDynamicList(boolean loading)
    {
        if (loading)
        {
            showLoading();
        }
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(null, ApiUrl.TASK_DY_RECOMMEND, nonce);
        ApiBase.getHttpService().getRecommendDynamicList(sign, nonce).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new MySubscriber<ResponseTemplate<DynamicDataInfo>>()
        {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable)
            {
                disRefresh();
            }

            @Override
            public void onNetWorkError()
            {
                super.onNetWorkError();
                disRefresh();
            }

            @Override
            public void onNext(ResponseTemplate<DynamicDataInfo> data)
            {
                disRefresh();
                setData(data.getData());
            }
        });
    }

    private void initAdapter()
    {
        rcy.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mAdapter = new DynamicAdapter();
        rcy.setAdapter(mAdapter);
        // Passes the flag read at view creation; a later setRecommend call does not reach this
        // adapter.
        mAdapter.setRecommend(isRecommend);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener()
        {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position)
            {
                DynamicInfo info = mAdapter.getItem(position);
                if (info == null)
                {
                    return;
                }
                String title = "";
                switch (view.getId())
                {
                    case R.id.btn_follow:
                        // followShop is called only when AppHelper.requireLogin returns true.
                        if (AppHelper.requireLogin(getActivity()))
                        {
                            followShop(info.getUserId(), position);
                        }
                        title = "关注";
                        break;

                    case R.id.ll_user_info:
                        Intent intent = new Intent(getActivity(), MyStoreActivity.class);
                        intent.putExtra(Constants.USER_NAME_KEY, info.getAlias());
                        intent.putExtra(Constants.USER_ID_EXTRA_KEY, info.getUserId() + "");
                        startActivity(intent);
                        title = "用户头像";
                        break;

                    case R.id.ll_task_des:
                        Intent intent1 = new Intent(getActivity(), NewTaskDetailActivity.class);
                        intent1.putExtra(Constants.TASK_ID_KEY, mAdapter.getItem(position).getTaskId());
                        startActivity(intent1);
                        title = "进详情页";
                        break;

                    // A click on any other child view returns before the event call below.
                    default:
                        return;
                }
                dealUmEvent(title);
            }
        });

        // The header is inflated without a parent and gets its layout params when the adapter
        // attaches it.
        headerLayout = LayoutInflater.from(getActivity()).inflate(R.layout.item_dynamic_header, null);
        TextView tvTitle = (TextView) headerLayout.findViewById(R.id.tv_title);
        // Only the recommend tab changes the title; the follow tab keeps the text from the layout.
        if (isRecommend)
        {
            tvTitle.setText("热门店铺");
        }
        RecyclerView shopRcy = (RecyclerView) headerLayout.findViewById(R.id.rcy_shop);
        shopRcy.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        shopAdapter = new DynamicShopAdapter();
        shopRcy.setAdapter(shopAdapter);
        shopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position)
            {
                ShopInfo info = shopAdapter.getItem(position);
                Intent intent = new Intent(getActivity(), MyStoreActivity.class);
                intent.putExtra(Constants.USER_NAME_KEY, info.getAlias());
                intent.putExtra(Constants.USER_ID_EXTRA_KEY, info.getId());
                startActivity(intent);
            }
        });
        mAdapter.addHeaderView(headerLayout);
    }

    @Override
    protected void lazyLoad()
    {
        if (!isPrepared || !isVisible)
        { //不可见不加载
            return;
        }
        // The header always counts as one item, so a count below 2 means no entries are loaded
        // yet; for example, header only gives 1 and triggers a fetch, while header plus one entry
        // gives 2 and skips it.
        if (mAdapter != null && mAdapter.getItemCount() < 2)
        {
            if (isRecommend)
            {
                getRecommendDynamicList(true);
            } else
            {
                getDynamicList(true);
            }
        }

    }

    /**
     * Marks the first item of each run of consecutive entries from the same user to show user
     * info; for user ids 5, 5, 7, 5, items 0, 2 and 3 are flagged. The start value -1 flags the
     * first item unless its own user id is -1.
     */
    private void mergeData(List<DynamicInfo> list)
    {
        if (list != null)
        {
            long lastUserId = -1;
            for (int i = 0; i < list.size(); i++)
            {
                DynamicInfo item = list.get(i);
                long userId = item.getUserId();
                if(lastUserId != userId)
                {
                    item.setShowUserInfo(true);
                }
                lastUserId = userId;
            }
        }
    }

    private void setData(DynamicDataInfo data)
    {
        if (data != null)
        {
            mergeData(data.getItemsList());
            // mergeData runs first because it changes the same list objects the adapter will bind,
            // so the flags are set before any row is drawn.
            mAdapter.setNewData(data.getItemsList());
            shopAdapter.setNewData(data.getShopLists());
        }
    }

    private void setListener()
    {
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout)
            {
                // Refreshing reloads the full list from the endpoint that matches the current tab.
                if (isRecommend)
                {
                    getRecommendDynamicList(false);
                } else
                    getDynamicList(false);
            }
        });
    }

    /**
     * Sends the current user, the target user and flag 1 as signed parameters; on error it shows
     * the server message, and on success it updates only the clicked row.
     */
    public void followShop(long toId, int position)
    {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", AppHelper.getUserId());
        params.put("toUserId", toId);
        params.put("flag", 1);
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(params, ApiUrl.USER_OPINTREST, nonce);
        ApiBase.getHttpService().opIntrest(sign, nonce, params).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new MySubscriber<ResponseTemplate>()
        {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable)
            {
                showMessage(responeThrowable.message);
            }

            @Override
            public void onNetWorkError()
            {
                super.onNetWorkError();
            }

            @Override
            public void onNext(ResponseTemplate response)
            {
                dealFollow(position);
            }
        });
    }

    /**
     * Only stores the flag; it has an effect only if called before initAdapter runs.
     */
    public void setRecommend(boolean recommend)
    {
        isRecommend = recommend;
    }
}
