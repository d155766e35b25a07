/*
 * Shows the session list for one id passed in the intent and opens a tapped session in the appeal
 * chat screen. A header button sends a single request for that id and then reloads the list.
 * initAllMembersView builds the adapter, sets the header and makes the first load, and onResume
 * reloads on each later return. Both network calls sign their parameter map with a fresh nonce,
 * run on an IO thread, deliver results on the main thread and add their subscription to the
 * inherited disposables when that set exists.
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
import io.reactivex.disposables.Disposable;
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
import xst.ubz.rqw.api.ResponseTemplateList;
import xst.ubz.rqw.base.BaseActivity;
import xst.ubz.rqw.info.SessionList;
import xst.ubz.rqw.ui.message.MessageListAdapter;
import app.util.AppHelper;
import app.util.Constants;

public class CutMessageAppealListActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.recy_view)
    RecyclerView recyclerView;

    MessageListAdapter adapter;

    private int pageType = Constants.FIRST_PAGE;
    /**
     * False until the first onResume, so the first resume does not repeat the load started in
     * initAllMembersView.
     */
    boolean hasResumed;
    /**
     * Id read from the intent under USER_ID_EXTRA_KEY. It is the only parameter of both requests
     * and is passed on to the chat screen.
     */
    String sessionId;

    private void initAdapter() {
        LinearLayoutManager llmanager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(llmanager);
        adapter = new MessageListAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SessionList item = (SessionList) adapter.getItem(position);
                ((SessionList) adapter.getItem(position)).setUnRead(0);
                adapter.notifyDataSetChanged();
                Intent intent = new Intent(CutMessageAppealListActivity.this, CutAppealChatActivity.class);
                intent.putExtra("data", item);
                // page and offset of the item, counting 20 sessions per page
                intent.putExtra("session_page", position / 20 + 1);
                // Position 45 gives page 45/20+1 = 3 and offset 45%20 = 5; position 0 gives page 1
                // and offset 0.
                intent.putExtra("session_position", position % 20);
                intent.putExtra(Constants.USER_ID_EXTRA_KEY, sessionId);
                intent.putExtra("createTime", item.getCreateTime());
                startActivity(intent);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

    }


    /**
     * Does nothing if initAdapter has not run yet. Otherwise it replaces the whole adapter
     * content, so each load shows just the list the server returned.
     */
    private void setData(List<SessionList> list) {
        if (adapter != null) {
            adapter.setNewData(list);
        }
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
        tvRight.setText("一键受理");
        ivLeft.setImageResource(R.drawable.ico_more_menu_white);
        // Read before the load below because loadUserTsList puts sessionId into the signed
        // parameters.
        sessionId = getIntent().getStringExtra(Constants.USER_ID_EXTRA_KEY);
        loadUserTsList();
    }

    @OnClick({R.id.ll_left, R.id.ll_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.ll_right:
                commitCmpUserTs();
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (hasResumed) {
            loadUserTsList();
        }
        hasResumed=true;
    }

    public void commitCmpUserTs() {
        // The loading indicator is dismissed on each outcome path below: error, success and
        // network error. A success reloads the list to show its new state.
        showLoading();
        Map<String, Object> arr = new HashMap<>();
        arr.put("id", sessionId);
        String nonceStr = AppHelper.buildNonce();
        // The signature covers arr, the endpoint and the nonce as they stand, so any parameter
        // must be put into arr before this call, and the same nonce is sent with it.
        String sign = AppHelper.signParams(arr, ApiUrl.IM_SESSION_CMP_USER_TS, nonceStr);
        // subscribeOn IO keeps the request off the UI thread, and observeOn main thread lets the
        // callbacks touch views and the adapter.
        ApiBase.getHttpService().cmpUserTs(sign, nonceStr, arr)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<Object>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        dismiss();
                        showMessage(throwable.message);
                    }

                    @Override
                    public void onNext(ResponseTemplate<Object> r) {
                        dismiss();
                        loadUserTsList();
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        dismiss();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registering the subscription lets it be disposed together with the
                        // activity.
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }
                });
    }

    /**
     * Shows no loading indicator and no error message, so a failed refresh, including the one on
     * resume, leaves the current list as it was.
     */
    public void loadUserTsList() {
        Map<String, Object> arr = new HashMap<>();
        arr.put("id", sessionId);
        String nonceStr = AppHelper.buildNonce();
        String sign = AppHelper.signParams(arr, ApiUrl.IM_SESSION_GET_USER_TS_LIST, nonceStr);
        ApiBase.getHttpService().getUserTsList(sign, nonceStr, arr)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplateList<SessionList>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    }

                    @Override
                    public void onNext(ResponseTemplateList<SessionList> r) {
                        setData(r.getData());
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }
                });
    }
}
