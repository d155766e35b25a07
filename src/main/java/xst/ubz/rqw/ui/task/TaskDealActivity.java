/*
 * Shows the user's pending items as a list and sends each tapped row to a screen chosen by the
 * row's code. Each time the screen resumes, queryUnreadList signs a request with a fresh nonce,
 * fetches the rows on an IO thread and hands them to the adapter on the main thread. The publish
 * button sends a second signed request, and its integer result picks either a guide screen or the
 * new-task screen. The back arrow and the publish button both reach toOnClick through
 * TaskDealActivity_ViewBinding.
 */
package xst.ubz.rqw.ui.task;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.api.ResponseTemplateList;
import xst.ubz.rqw.base.BaseActivity;
import xst.ubz.rqw.info.ImFirstMsgInfo;
import xst.ubz.rqw.ui.answer.AnswerGuideActivity;
import xst.ubz.rqw.ui.message.MessageListActivity;
import app.util.AppHelper;

/**
 * 我的待办
 */
public class TaskDealActivity extends BaseActivity {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.rcy)
    RecyclerView rcy;

    /**
     * Created once in initAllMembersView and refilled by setData on every resume; item clicks read
     * rows back from it by position.
     */
    TaskDealAdapter mAdapter;

    @Override
    public int getContentViewId() {

        return R.layout.activity_task_deal;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        ivLeft.setImageResource(R.mipmap.back);
        tvTitle.setText("我的待处理");

        // Vertical, non-reversed list; the layout manager is set before the adapter so rows can be
        // laid out as soon as data arrives.
        rcy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // 设置适配器
        mAdapter = new TaskDealAdapter();
        rcy.setAdapter(mAdapter);
        // 设置条目点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem yields null for a position outside the current data, and the null check
                // below skips such taps.
                ImFirstMsgInfo info = mAdapter.getItem(position);
                if (info != null) {
                    // Codes 0 and 10 open task screens only when AppHelper.requireLogin returns
                    // true. Code 13 opens BagOwnActivity without that check. Any other code, for
                    // example 5, opens MessageListActivity with 5 as sessionType and the row name
                    // as title.
                    switch (info.getCode()) {
                        case 0:
                            if (AppHelper.requireLogin(TaskDealActivity.this)){
                                // 我的接单
                                Intent intent = new Intent(TaskDealActivity.this, TaskActivity.class);
                                intent.putExtra("toTabIndex", 0);
                                intent.putExtra("mTitle", "我的接单");
                                startActivity(intent);
                            }
                            break;

                        case 10:
                            if (AppHelper.requireLogin(TaskDealActivity.this)){
                                Intent intent = new Intent(TaskDealActivity.this, PublishMangerActivity.class);
                                startActivity(intent);
                            }
                            break;

                        case 13:
                            // This Intent variable is declared in the switch block's scope, so the
                            // default branch below can assign it without declaring it again.
                            Intent intent = new Intent(TaskDealActivity.this, BagOwnActivity.class);
                            startActivity(intent);
                            break;

                        default:
                            intent = new Intent(TaskDealActivity.this, MessageListActivity.class);
                            intent.putExtra("sessionType", info.getCode());
                            intent.putExtra("title", info.getName());
                            startActivity(intent);
                            break;
                    }
                    // Runs for every non-null row, including when requireLogin returned false and
                    // no screen was opened.
                    dealUmEvent(info.getName());
                }
            }
        });
    }

    public void dealUmEvent(String title) {
    }

    /**
     * The binding class routes both the back arrow and the publish button here, and the branch is
     * picked by the clicked view's id.
     */
    @OnClick({R.id.ivLeft, R.id.publish})
    public void toOnClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;

            case R.id.publish:
                getCmpQuest();
                dealUmEvent("发布");
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here fetches a fresh list whenever the screen returns to the foreground,
        // including after coming back from a screen that a row opened.
        queryUnreadList();
    }

    /**
     * 根据接口返回结果跳转到引导页或发布任务页
     */
    private void getCmpQuest() {
        // 显示加载
        showLoading();
        // The same nonce goes to signParams and to the request, so the signature and the nonce
        // that is sent belong together; no parameter map is signed here, only the API path and
        // nonce.
        final String nonceStr = AppHelper.buildNonce();
        String sig = AppHelper.signParams(null, ApiUrl.USER_NEED_QUEST, nonceStr);
        // subscribeOn keeps the network call on an IO thread, and observeOn delivers callbacks on
        // the main thread so they can touch views and start activities.
        ApiBase.getHttpService().getNeedQuest(sig, nonceStr)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<Integer>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // Every outcome dismisses the loading indicator shown above, so a failed
                        // request does not leave it on screen.
                        dismiss();
                        showMessage(e.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        dismiss();
                    }

                    @Override
                    public void onNext(ResponseTemplate<Integer> listResponseTemplate) {
                        dismiss();
                        Intent intent;
                        // A data value of 1 opens AnswerGuideActivity; any other value, for
                        // example 0, opens NewAddTaskActivity with isNewTask set to true.
                        if (listResponseTemplate.getData() == 1) {
                            // 接发任务引导
                            intent = new Intent(TaskDealActivity.this, AnswerGuideActivity.class);
                        } else {
                            // 发布任务
                            intent = new Intent(TaskDealActivity.this, NewAddTaskActivity.class);
                            intent.putExtra("isNewTask", true);
                        }
                        startActivity(intent);
                    }
                });
    }

    /**
     * 查询待处理列表
     */
    private void queryUnreadList() {
        // 显示加载
        showLoading();
        final String nonceStr = AppHelper.buildNonce();
        String sig = AppHelper.signParams(null, ApiUrl.IM_FIRST_MSG_LIST, nonceStr);
        ApiBase.getHttpService().queryUnreadList(sig, nonceStr)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplateList<ImFirstMsgInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        dismiss();
                        showMessage(e.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        dismiss();
                    }

                    @Override
                    public void onNext(ResponseTemplateList<ImFirstMsgInfo> listResponseTemplate) {
                        dismiss();
                        setData(listResponseTemplate.getData());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Unlike the publish request, this subscription is added to disposables so
                        // it is held with the activity's other subscriptions; the null check skips
                        // that when the collection is absent.
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }
                });

    }

    /**
     * setNewData replaces the whole list rather than appending, so each resume shows only the
     * latest response.
     */
    private void setData(List<ImFirstMsgInfo> data) {
        mAdapter.setNewData(data);
    }
}
