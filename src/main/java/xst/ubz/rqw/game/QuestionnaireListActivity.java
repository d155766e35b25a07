/*
 * Shows a one-screen list of questionnaires fetched in a single request and opens the tapped one
 * as a web page. initAllMembersView wires the back button, the adapter, the tap handler and
 * pull-to-refresh, then shows the loading dialog and calls getData. The first load and every pull
 * go through getData. Each of its outcomes calls finishLoad, and on success setList replaces the
 * rows. mAdapter and refreshLayout are shared by these steps and are assigned before getData first
 * runs.
 */
package xst.ubz.rqw.game;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import app.util.AppHelper;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplateList;
import xst.ubz.rqw.base.BaseActivity;
import xst.ubz.rqw.info.QuestionInfo;

/**
 * 问卷调查 (menu code questionnaire): the questionnaires offered to this user; a tap opens the
 * questionnaire's page in QuestionWebActivity. Pull to reload.
 */
public class QuestionnaireListActivity extends BaseActivity {
    /**
     * The "sid" the questionnaire service is asked with: this app's site id there. No caller or
     * setting names another value.
     */
    static final int QUESTIONNAIRE_SID = 1;

    /**
     * Found in initAllMembersView; finishLoad stops its spinner after each request.
     */
    SmartRefreshLayout refreshLayout;
    /**
     * Holds the questionnaires now shown; setList replaces its whole list and the tap handler
     * reads items back from it by position.
     */
    BaseQuickAdapter<QuestionInfo, BaseViewHolder> mAdapter;

    @Override
    public int getContentViewId() {
        return R.layout.screens_refresh_list;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Status bar setup of the base activity, with the value passed as it stands.
        setmImmersionBar(0x43e);
        ((ImageView) findViewById(R.id.iv_left)).setImageResource(R.mipmap.back);
        ((TextView) findViewById(R.id.tv_title)).setText("问卷调查");
        findViewById(R.id.ll_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Binds one QuestionInfo to each row of item_questionnaire: its title and reward text.
        mAdapter = new BaseQuickAdapter<QuestionInfo, BaseViewHolder>(R.layout.item_questionnaire) {
            @Override
            protected void convert(BaseViewHolder helper, QuestionInfo item) {
                // A null or empty reward is written as "", so the row shows a blank reward.
                helper.setText(R.id.tv_title, item.getTitle())
                        .setText(R.id.tv_reward, TextUtils.isEmpty(item.getReward()) ? "" : item.getReward());
            }
        };
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item comes from the adapter, so the tap matches the row shown; an item
                // without a URL is ignored and nothing opens.
                QuestionInfo info = mAdapter.getItem(position);
                if (info == null || TextUtils.isEmpty(info.getUrl())) {
                    return;
                }
                // The "title" and "web_intent_url" extras are the keys the web page reads its
                // header and address from.
                Intent intent = new Intent(QuestionnaireListActivity.this, QuestionWebActivity.class);
                intent.putExtra("title", info.getTitle());
                intent.putExtra("web_intent_url", info.getUrl());
                startActivity(intent);
            }
        });
        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        // The request takes no page argument and returns the whole list, so only pull-to-refresh
        // is enabled.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                getData();
            }
        });
        // First load: the dialog stays up until finishLoad dismisses it.
        showLoading();
        getData();
    }

    private void getData() {
        // Asks with the fixed QUESTIONNAIRE_SID and the current user id; the call runs on the io
        // scheduler and the callbacks on the main thread, where the views are touched.
        ApiBase.getHttpService().getQuestionnaire(QUESTIONNAIRE_SID, AppHelper.getUserId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplateList<QuestionInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the request with the activity's disposables.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResponseTemplateList<QuestionInfo> response) {
                        // Success, server error and network error all call finishLoad first, so
                        // neither the loading dialog nor the refresh spinner is left running.
                        finishLoad();
                        setList(response.getData());
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        finishLoad();
                        // A server error keeps the rows already shown and only shows the message.
                        showMessage(e.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        finishLoad();
                    }
                });
    }

    /**
     * Runs after the first load and after a pull alike, so it dismisses the dialog and finishes
     * the refresh whichever one started the request.
     */
    private void finishLoad() {
        dismiss();
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * For null or an empty list, an empty view reading 暂无问卷 is attached first. The list is then
     * replaced in every case, so a reload that returns an empty list clears the old rows.
     */
    private void setList(List<QuestionInfo> list) {
        if (list == null || list.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setGravity(Gravity.CENTER);
            empty.setPadding(0, 200, 0, 0);
            empty.setText("暂无问卷");
            mAdapter.setEmptyView(empty);
        }
        mAdapter.setNewData(list);
    }
}
