/*
 * Shows the tasks of one sign-in entry and lets the user open, give up or follow up on each. The
 * sign id and the two day values come from the launching intent in initAllMembersView, and the
 * list is fetched again on every onResume through a signed request whose result replaces the
 * adapter's rows. Row and button taps read the tapped MyTask from the adapter and start one of two
 * detail pages for a result. A give-up request, when it succeeds, triggers the same list fetch
 * without a loading indicator.
 */
package xst.ubz.rqw.ui.task;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.api.ResponseTemplateList;
import xst.ubz.rqw.base.BaseActivity;
import xst.ubz.rqw.change.NewTaskDetailActivity;
import xst.ubz.rqw.info.task.MyTask;
import app.util.AppHelper;
import app.util.Constants;

public class SignTaskListActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    NewOrderTaskAdapter mAdapter;

    @BindView(R.id.iv_left)
    ImageView iv_left;

    /**
     * Read from the "sign_id" extra, -1 when absent; sent as the signId request field and passed
     * on to the detail page.
     */
    int signId;

    /**
     * Both day values default to -1 when the extra is missing, which keeps them outside the 1..7
     * window that intentTaskDetail checks.
     */
    int signDay;
    int currentDay;

    private void initAdapter() {

        recyclerView.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        // The adapter starts with no rows; getSignTask fills it once the first response arrives.
        mAdapter = new NewOrderTaskAdapter(null);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                //任务详情

                intentTaskDetail(mAdapter.getItem(position));

            }
        });

        // Child views are told apart by id; ids not listed fall to the default branch and do
        // nothing.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {
                    case R.id.tv_give_up:

                        // The give-up request carries only the submitId of the tapped row.
                        Map params = new HashMap();
                        params.put("submitId", mAdapter.getItem(position).getSubmitId());

                        giveUpTask(params);

                        break;

                    case R.id.btn_reason:

                        // The reason button reacts only to rows whose check status is 3, opening
                        // the order detail page with both the task id and the submit id.
                        if (mAdapter.getItem(position).getCheckStaus() == 3) {
                            Intent intent3 = new Intent(SignTaskListActivity.this, OrderTaskDetailActivity.class);
                            intent3.putExtra(Constants.TASK_ID_KEY, mAdapter.getItem(position).getId());
                            intent3.putExtra(Constants.SUBMIT_ID_KEY, mAdapter.getItem(position).getSubmitId());
                            startActivityForResult(intent3, 1084);
                        }

                        break;

                    case R.id.btn_commit:

                        // Status 0 opens the same detail page as a plain row tap. Status 3 opens
                        // the order detail page, except when the adapter type is 1. Any other
                        // status does nothing.
                        if (mAdapter.getItem(position).getCheckStaus() == 0) {

                            intentTaskDetail(mAdapter.getItem(position));
                        } else {

                            if (mAdapter.getItem(position).getCheckStaus() == 3) {

                                if (mAdapter.getType() == 1) {
                                    // Returning here leaves the click handler, so no page is
                                    // opened for this row.
                                    return;
                                }

                                Intent intent3 = new Intent(SignTaskListActivity.this, OrderTaskDetailActivity.class);
                                intent3.putExtra(Constants.TASK_ID_KEY, mAdapter.getItem(position).getId());
                                intent3.putExtra(Constants.SUBMIT_ID_KEY, mAdapter.getItem(position).getSubmitId());
                                startActivityForResult(intent3, 1084);

                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });

    }

    /**
     * A null item opens nothing. Otherwise the detail page receives the task and submit ids, the
     * sign id and the detail flag.
     */
    private void intentTaskDetail(MyTask item) {
        if (item != null) {
            Intent intent = new Intent(SignTaskListActivity.this, NewTaskDetailActivity.class);
            intent.putExtra(Constants.TASK_ID_KEY, item.getId());
            intent.putExtra(Constants.SUBMIT_ID_KEY, item.getSubmitId());
            intent.putExtra("sign_id", signId);
            intent.putExtra("isDetail", true);

            // The sign-day extras are sent only when currentDay is between 1 and 7. For example,
            // currentDay 3 and signDay 3 give sign_type 0, signDay 2 gives 1, and currentDay -1 or
            // 8 sends no sign extras at all.
            if (currentDay <= 7 && currentDay > 0) {
                intent.putExtra("sign_day", signDay);
                intent.putExtra("current_sign_day", currentDay);

                if (currentDay == signDay) {
                    //今天
                    intent.putExtra("sign_type", 0);
                } else {
                    intent.putExtra("sign_type", 1);
                }

            }

            startActivityForResult(intent, 1082);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_sign_task;
    }

    /**
     * needDismiss only decides whether a loading indicator is opened. Every callback still calls
     * dismiss.
     */
    public void getSignTask(boolean needDismiss) {
        if (needDismiss) {
            showLoading();
        }
        Map map = new HashMap<>();
        map.put("signId", signId);
        String nonce = AppHelper.buildNonce();
        // The signature is built from the request map, the endpoint constant and a fresh nonce,
        // and that same nonce goes out with the request.
        String sign = AppHelper.signParams(map, ApiUrl.SIGN_LIST_TASK, nonce);
        // The request runs on the io scheduler, and results are delivered on the main thread so
        // the adapter can be changed directly.
        ApiBase.getHttpService().getSignTaskList(sign, nonce, map)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplateList<MyTask>>() {

                    @Override
                    public void onNext(ResponseTemplateList<MyTask> response) {
                        dismiss();
                        // The adapter check guards against a response arriving before initAdapter
                        // has run.
                        if (response != null && mAdapter != null) {

                            mAdapter.setNewData(response.getData());

                            // Null or zero-size data gets an empty view built from layout_empty
                            // with the default icon and the empty-list text. The view is inflated
                            // again on each empty response.
                            if (response.getData() == null || response.getData().size() == 0) {
                                View view = getLayoutInflater().inflate(R.layout.layout_empty, null);

                                ImageView emptyImage = view.findViewById(R.id.iv_empty);
                                emptyImage.setImageResource(R.drawable.ic_default);
                                TextView emptyText = view.findViewById(R.id.tv_empty);
                                emptyText.setText("暂无签到任务");

                                mAdapter.setEmptyView(view);
                            }
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        dismiss();
                        // Errors close the indicator and show the message carried by the
                        // exception, leaving the current rows in place.
                        showMessage(e.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        dismiss();
                    }

                });
    }

    /**
     * params is signed against the give-up endpoint in the same way the list request is signed
     * against its own.
     */
    public void giveUpTask(Map params) {
        showLoading();
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(params, ApiUrl.TASK_APPLY_GIVEUP, nonce);
        ApiBase.getHttpService().applyGiveUp(sign, nonce, params)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate>() {

                    @Override
                    public void onNext(ResponseTemplate response) {

                        // A successful give-up reloads the list without opening a second
                        // indicator. Errors close the indicator and show the message, with no
                        // reload.
                        getSignTask(false);

                    }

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

                });
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

        setmImmersionBar(1086);

        // The extras must be read before initAdapter and before the first onResume fetch, since
        // both the clicks and the request use these fields.
        signId = getIntent().getIntExtra("sign_id", -1);

        signDay = getIntent().getIntExtra("sign_day", -1);

        currentDay = getIntent().getIntExtra("current_sign_day", -1);

        tvTitle.setText("签到任务");
        iv_left.setImageResource(R.drawable.back_black);

        initAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume refreshes the list on first display and every time the page comes
        // back, including after either detail page closes.
        getSignTask(true);
    }

    @OnClick({R.id.ll_back})
    public void onClick(View v) {
        finish();
    }

}
