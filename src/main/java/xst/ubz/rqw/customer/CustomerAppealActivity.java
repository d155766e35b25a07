/*
 * Shows the list of complaint sessions. It loads once on creation and again on each
 * pull-to-refresh, using a signed request with no parameters, and replaces the whole list with
 * each response. Tapping a row opens CutMessageAppealListActivity with that row's user id and
 * title, and the search button opens the message search screen. firstLoad makes the loading
 * indicator appear only for the first request; later requests show only the refresh header, which
 * every callback closes.
 */
package xst.ubz.rqw.customer;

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
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplateList;
import xst.ubz.rqw.base.BaseActivity;
import xst.ubz.rqw.ui.message.CustomerMessageSearchActivity;
import app.util.AppHelper;
import app.util.Constants;

public class CustomerAppealActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recy_message)
    RecyclerView recyMessage;

    CustomerAppealAdapter adapter;

    /**
     * True until the first loadAppeals call, so showLoading runs at most once per activity
     * instance.
     */
    boolean firstLoad = true;

    @Override
    public int getContentViewId() {
        return R.layout.activity_cust_message;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);

        tvTitle.setText("投诉列表");
        ivBack.setImageResource(R.mipmap.icon_back);

        // The adapter is created before the first load so the response has somewhere to go.
        initAdapter();
        setListener();
        loadAppeals();
    }

    private void initAdapter() {
        recyMessage.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL,
                false));
        adapter = new CustomerAppealAdapter();
        recyMessage.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter field, not the callback parameter; both refer to the same
                // adapter here.
                CustAppealInfo info = CustomerAppealActivity.this.adapter.getItem(position);
                if (info != null) {
                    Intent intent = new Intent(CustomerAppealActivity.this,
                            CutMessageAppealListActivity.class);
                    intent.putExtra(Constants.USER_ID_EXTRA_KEY, info.getUserId());
                    intent.putExtra("title", info.getSessionTitle());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Replaces the whole list with each response, since there is no paging.
     */
    private void setData(List<CustAppealInfo> data) {
        if (adapter != null) {
            adapter.setNewData(data);
        }
    }

    private void setListener() {
        // Load-more is disabled when content does not fill the screen, and only a refresh listener
        // is set.
        swipeRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadAppeals();
            }
        });
    }

    @OnClick({R.id.llBack})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llBack:
                finish();
                break;
        }
    }

    @OnClick({R.id.rly_search_btn})
    public void Onclick() {
        startActivity(new Intent(this, CustomerMessageSearchActivity.class));
    }

    /**
     * The null check matters because unbind clears swipeRefreshLayout, and a network callback may
     * arrive after that.
     */
    private void disRefresh() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.finishRefresh();
        }
    }

    public void loadAppeals() {
        if (firstLoad) {
            showLoading();
            firstLoad = false;
        }
        String nonce = AppHelper.buildNonce();
        // Passing null params means the signature covers only the endpoint and nonce.
        String sign = AppHelper.signParams(null, ApiUrl.IM_SESSION_GET_TS_LIST, nonce);
        ApiBase.getHttpService()
                .getTsList(sign, nonce)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplateList<CustAppealInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {
                        // Failure closes the loading and refresh indicators without a message and
                        // leaves the current list unchanged.
                        dismiss();
                        disRefresh();
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        dismiss();
                        disRefresh();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        // The subscription is added to the activity's disposables container only
                        // when that container exists.
                        if (disposables != null) {
                            disposables.add(disposable);
                        }
                    }

                    @Override
                    public void onNext(ResponseTemplateList<CustAppealInfo> data) {
                        // Indicators are closed before the new data is set.
                        dismiss();
                        disRefresh();
                        setData(data.getData());
                    }
                });
    }
}
