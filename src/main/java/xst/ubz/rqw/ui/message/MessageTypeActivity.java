/*
 * Shows the message centre: a list of message categories, with a nested list of type 5 sessions
 * placed below it for users who are not customer service. Startup wires both adapters, then asks
 * the server whether the user is customer service. A successful answer, or an error reported
 * through onError, starts the first loadData. loadData always refreshes the categories, and
 * refreshes the nested sessions only for non-customer-service users. Pull-to-refresh and every
 * later resume call it again. The category list is built from fixed local entries followed by the
 * server's types, and each tap routes by category id to a different screen.
 */
package xst.ubz.rqw.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ApiUtils;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.api.ResponseTemplateList;
import xst.ubz.rqw.base.BaseActivity;
import xst.ubz.rqw.customer.BlackOrFrozenMessageActivity;
import xst.ubz.rqw.customer.CustomerAppealActivity;
import xst.ubz.rqw.customer.CustomerReportActivity;
import xst.ubz.rqw.info.SessionInfo;
import xst.ubz.rqw.info.SessionList;
import xst.ubz.rqw.info.SessionTypeInfo;
import app.util.AppHelper;
import app.util.Constants;
import app.util.EventTracker;

public class MessageTypeActivity extends BaseActivity {

    //系统公告
    public static final int TYPE_SYSTEM_NOTE = 600;
    //系统通知
    public static final int TYPE_SYSTEM_MSG = 601;

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recyMessage)
    RecyclerView recyMessage;
    @BindView(R.id.btnSearch)
    TextView btnSearch;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;

    /**
     * The nested list inside the footer view. It holds the sessions fetched by getMessageList.
     */
    RecyclerView recyclerView;
    MessageListAdapter messageAdapter;
    /**
     * The category list shown in recyMessage. initAdapter creates it, and that must happen before
     * addHeaderView adds its footer to it.
     */
    MessageTypeAdapter mAdapter;
    /**
     * 用户举报
     */
    public static final int TYPE_SYSTEM_REPORT = 603;
    /**
     * Starts from the locally stored flag and is overwritten when isCust succeeds. It decides
     * which local categories are added, which server types are kept, how a type 3 tap routes and
     * whether the nested sessions load.
     */
    boolean isCustomerService = AppHelper.isCustomerUser();
    /**
     * Stays true until the first getTypeList call, so the loading dialog appears only on the first
     * category load and not on refreshes.
     */
    boolean isLoad = true;
    /**
     * Stays false through the first onResume, so that resume does not start a second load
     * alongside the one isCust starts.
     */
    boolean isInit;

    @Override
    public int getContentViewId() {
        return R.layout.activity_mesasge_type;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        tvTitle.setText("消息");
        ivLeft.setImageResource(R.drawable.back);
        // Shows search early from the cached flag. isCust later sets it visible or gone from the
        // server's answer.
        if (isCustomerService) {
            btnSearch.setVisibility(View.VISIBLE);
        }
        // Order matters. addHeaderView attaches its view to the adapter that initAdapter creates.
        // isCust goes last because its reply calls loadData, which fills both adapters.
        initAdapter();
        addHeaderView();
        setListener();
        isCust();
    }

    private void addHeaderView() {
        // The inflated header_message layout holds the nested session list. It is attached as a
        // footer of the category list, so the sessions scroll below the categories.
        View headView = LayoutInflater.from(this).inflate(R.layout.header_message, null, false);
        recyclerView = headView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        messageAdapter = new MessageListAdapter();
        recyclerView.setAdapter(messageAdapter);
        messageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears the row's unread count locally and redraws, so its badge hides before
                // ChatActivity opens. ChatActivity gets the session, its row index and page 1, the
                // only page getMessageList requests.
                SessionList item = (SessionList)adapter.getItem(position);
                ((SessionList) adapter.getItem(position)).setUnRead(0);
                adapter.notifyDataSetChanged();
                Intent intent = new Intent(MessageTypeActivity.this, ChatActivity.class);
                intent.putExtra("data", item);
                intent.putExtra("session_position", position);
                intent.putExtra("session_page", 1);
                startActivity(intent);
            }
        });
        mAdapter.addFooterView(headView);
    }

    private void initAdapter() {
        recyMessage.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new MessageTypeAdapter();
        recyMessage.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SessionTypeInfo info = (SessionTypeInfo) adapter.getItem(position);
                // Routes by category id. 600 and 601 open MessageActivity with type 0 or 1. 3
                // opens the appeal screen only for customer service. 8 and 9 open
                // BlackOrFrozenMessageActivity, and 603 opens the report screen. 5 opens
                // CustMessageListActivity, and any other id opens the generic session list.
                if (info.getId() == 600) {
                    Intent intent = new Intent(MessageTypeActivity.this, MessageActivity.class);
                    intent.putExtra("type", 0);
                    intent.putExtra("title", "系统公告");
                    startActivity(intent);
                } else if (info.getId() == 601) {
                    Intent intent = new Intent(MessageTypeActivity.this, MessageActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("title", "系统通知");
                    startActivity(intent);
                } else if (info.getId() == 3) {
                    if (isCustomerService) {
                        startActivity(new Intent(MessageTypeActivity.this, CustomerAppealActivity.class));
                    } else {
                        intentSession(info.getId(), info.getName());
                    }
                } else if (info.getId() == 8 || info.getId() == 9) {
                    Intent intent = new Intent(MessageTypeActivity.this, BlackOrFrozenMessageActivity.class);
                    intent.putExtra("sessionType", info.getId());
                    intent.putExtra("title", info.getName());
                    startActivity(intent);
                } else if (info.getId() == 603) {
                    Intent intent = new Intent(MessageTypeActivity.this, CustomerReportActivity.class);
                    startActivity(intent);
                } else if (info.getId() == 5){
                    Intent intent = new Intent(MessageTypeActivity.this, CustMessageListActivity.class);
                    intent.putExtra("sessionType", info.getId());
                    startActivity(intent);
                }else {
                    intentSession(info.getId(), info.getName());
                }
            }
        });
    }

    private void setListener() {
        // Only refresh is wired here, and load-more stays off while the content does not fill the
        // screen.
        swipeRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });
    }

    /**
     * Needs a null check because the binding's unbind clears swipeRefreshLayout, and a reply can
     * be delivered after that.
     */
    private void disRefresh() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.finishRefresh();
        }
    }

    private void intentSession(int sessionType, String title) {
        Intent intent = new Intent(this, MessageListActivity.class);
        intent.putExtra("sessionType", sessionType);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    private void setTypeList(List<SessionTypeInfo> items) {
        // Local entries always come first, so server types follow 600 and 601, and also 603, 8 and
        // 9 for customer service.
        List<SessionTypeInfo> list = addSystemMessage();
        if (items != null) {
            //剔除掉反馈数据
            int i = 0;
            // Removes items in place from the server list. i advances only when nothing is
            // removed, since a removal shifts the next item into slot i. For example,
            // non-customer-service input [feedback, 5, 2] drops the first two and keeps 2, giving
            // 600, 601, 2.
            while (i < items.size()) {
                if (items.get(i).getId() == ChatActivity.CHAT_SESSION_TYPE_FEEDBACK) {
                    items.remove(i);
                } else if (!isCustomerService && items.get(i).getId() == 5) {
                    items.remove(i);
                } else {
                    i++;
                }
            }
            list.addAll(items);
        }
        // A null server list still shows the local entries.
        mAdapter.setNewData(list);
    }

    private List<SessionTypeInfo> addSystemMessage() {
        List<SessionTypeInfo> list = new ArrayList<>();
        SessionTypeInfo info = new SessionTypeInfo();
        info.setId(600);
        info.setName("系统公告");
        list.add(info);
        SessionTypeInfo info1 = new SessionTypeInfo();
        info1.setId(601);
        info1.setName("系统通知");
        list.add(info1);
        // Customer service gets three extra local categories. The click handler routes their ids,
        // 603, 8 and 9, to the report screen and to BlackOrFrozenMessageActivity.
        if (isCustomerService) {
            SessionTypeInfo info2 = new SessionTypeInfo();
            info2.setId(603);
            info2.setName("用户举报");
            info2.setRemark("客服处理举报");
            list.add(info2);
            SessionTypeInfo info3 = new SessionTypeInfo();
            info3.setId(8);
            info3.setName("解封");
            info3.setRemark("客服处理解封");
            list.add(info3);
            SessionTypeInfo info4 = new SessionTypeInfo();
            info4.setId(9);
            info4.setName("解冻");
            info4.setRemark("客服处理解冻");
            list.add(info4);
        }
        return list;
    }

    public void getTypeList() {
        if (isLoad) {
            showLoading();
            isLoad = false;
        }
        String nonce = AppHelper.buildNonce();
        // The request is signed from a fresh nonce and the endpoint path with no parameters, and
        // the same nonce is sent with the signature.
        String signature = AppHelper.signParams(null, ApiUrl.SESSION_TYPELIST, nonce);
        // Work runs on the io scheduler and callbacks run on the main thread, because they touch
        // views.
        ApiBase.getHttpService().getTypeList(signature, nonce)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplateList<SessionTypeInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable t) {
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
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Adds the subscription to the activity's disposables collection, when
                        // that collection exists, so it can be disposed through it.
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(ResponseTemplateList<SessionTypeInfo> data) {
                        // Success and both failure paths close the loading dialog and the refresh
                        // spinner, so neither stays open.
                        dismiss();
                        disRefresh();
                        setTypeList(data.getData());
                    }
                });
    }

    public void getMessageList() {
        // Tracked start and finish timestamps bracket this request.
        EventTracker.trackEvent("getMessageList", "getMessageList==" + System.currentTimeMillis());
        // Always asks for page 1 of type 5 sessions, sized by Constants.PAGE_SIZE. No further
        // pages are requested here.
        HashMap map = new HashMap<>();
        map.put("page", 1);
        map.put("pageSize", Constants.PAGE_SIZE);
        map.put("sessionType", 5);
        ApiUtils.sessionList(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<SessionInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable t) {
                        disRefresh();
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        disRefresh();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(ResponseTemplate<SessionInfo> data) {
                        EventTracker.trackEvent("getMessageList", "getMessageList=finish=" + System.currentTimeMillis());
                        disRefresh();
                        // A missing body or missing data leaves the nested list unchanged.
                        // Otherwise its rows are replaced with the returned records.
                        if (data == null || data.getData() == null) {
                            return;
                        }
                        if (messageAdapter != null) {
                            messageAdapter.setNewData(data.getData().getRecords());
                        }

                    }
                });
    }

    /**
     * Customer service users get only the category list. For them setTypeList keeps type 5 as a
     * category instead.
     */
    private void loadData() {
        getTypeList();
        if (!isCustomerService) {
            getMessageList();
        }
    }

    @OnClick({R.id.btnSearch, R.id.back})
    public void onClick(View v) {
        // Back is handled through the view with id back, which the view binding wires. ivLeft only
        // receives its image here.
        switch (v.getId()) {
            case R.id.btnSearch:
                startActivity(new Intent(this, CustomerMessageSearchActivity.class));
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips the first resume, which follows initAllMembersView, because isCust already starts
        // that load. Later resumes, such as returning from a chat, reload the lists.
        if (isInit) {
            loadData();
        }
        isInit = true;
    }


    public void isCust() {
        String nonce = AppHelper.buildNonce();
        String signature = AppHelper.signParams(null, ApiUrl.USER_MY_ISCUST, nonce);
        ApiBase.getHttpService().isCust(signature, nonce)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<Integer>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable t) {
                        // On a server error the stored flag is kept and the data still loads.
                        loadData();
                    }

                    @Override
                    public void onNetWorkError() {
                        // A network failure runs only the base handling and starts no load. The
                        // lists stay empty until a pull-to-refresh or the next resume.
                        super.onNetWorkError();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(ResponseTemplate<Integer> data) {
                        // Only the value 1 marks customer service. The result is stored through
                        // AppHelper and decides the search button's visibility before loading.
                        isCustomerService = data.getData() == 1;
                        AppHelper.setCustomerFlag(isCustomerService);
                        btnSearch.setVisibility(isCustomerService ? View.VISIBLE : View.GONE);
                        loadData();
                    }
                });
    }

}
