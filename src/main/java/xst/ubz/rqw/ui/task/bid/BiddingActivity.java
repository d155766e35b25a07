/*
 * Lets the user pick a task and enter a price, then sends a signed bid request and closes with
 * RESULT_OK when the server returns data. initAllMembersView fills the task, price, rule text and
 * title from the launching intent. The task can be replaced through BidSelTaskActivity, whose
 * result arrives in onActivityResult under request code SEL_TASK. The submit click checks that a
 * task id and a price are present before competeApply sends the amount, task id and cmpeteType
 * together.
 */
package xst.ubz.rqw.ui.task.bid;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.BaseActivity;
import app.util.AppHelper;
import app.util.Constants;
import app.util.MoneyFormat;

//【竞价页面】
public class BiddingActivity extends BaseActivity {

    @BindView(R.id.tv_task_name)
    TextView tv_task_name;
    @BindView(R.id.edPrice)
    EditText edPrice;
    @BindView(R.id.tv_rule)
    TextView tv_rule;

    @BindView(R.id.tvTitle)
    TextView tvTitle;       //标题

    long minAmount;
    String taskName;
    /**
     * Set from the intent and replaced by the task picker; submit will not go on while it is null
     * or empty.
     */
    String taskId;
    long currAmount;
    String rule;

    /**
     * Request code that ties the picker started in onClick to the result handled in
     * onActivityResult.
     */
    final int SEL_TASK = 190;
    /**
     * Compete type that is sent with the bid and passed to the task picker; the intent value
     * replaces this default of 1, and the values 3 and 2 each choose a page title.
     */
    int cmpeteType = 1;

    @Override
    public int getContentViewId() {
        return R.layout.activity_bidding;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        minAmount = getIntent().getLongExtra("money", 30000);
        taskName = getIntent().getStringExtra(Constants.TASK_NAME_KEY);
        taskId = getIntent().getStringExtra(Constants.TASK_ID_KEY);
        currAmount = getIntent().getLongExtra("price", 0l);
        cmpeteType = getIntent().getIntExtra(Constants.INTENT_COMPETE_TYPE_KEY, 1);
        rule = getIntent().getStringExtra("rule");

        // The task name is shown only when a task id came with it, which matches the check that
        // submit makes.
        if (!TextUtils.isEmpty(taskId)) {
            tv_task_name.setText(taskName);
        }
        // A stored price of 100 or less leaves the price field unfilled; larger values are shown
        // after MoneyFormat.longCentsToYuan converts them.
        if (currAmount > 100) {
            edPrice.setText(MoneyFormat.longCentsToYuan(currAmount));
        }
        if (!TextUtils.isEmpty(rule)) {
            tv_rule.setText(rule);
        }
        cmpeteType = getIntent().getIntExtra(Constants.INTENT_COMPETE_TYPE_KEY, 1);

        // Type 3 and type 2 each get their own title; any other type keeps the layout's title.
        if (cmpeteType == 3) {
            tvTitle.setText("推荐竞价");
        } else if (cmpeteType == 2) {
            tvTitle.setText("大厅竞价");
        } else {
            return;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from the task picker that carries data counts. The returned id
        // replaces the current one even when it is empty; in that case the old name stays on
        // screen and submit asks for a task again.
        if (resultCode == RESULT_OK && requestCode == SEL_TASK && data != null) {
            taskName = data.getStringExtra(Constants.TASK_NAME_KEY);
            taskId = data.getStringExtra(Constants.TASK_ID_KEY);
            if (!TextUtils.isEmpty(taskId)) {
                tv_task_name.setText(taskName);
            }
        }
    }

    // 竞价申请
    public void competeApply() {
        // The loading view is dismissed in each of the three subscriber callbacks below.
        showLoading();
        Map<String, Object> map = new HashMap<>();
        // The trimmed yuan text is sent as cents through MoneyFormat.yuanToCents, under the key
        // amout as spelled.
        map.put("amout", MoneyFormat.yuanToCents(edPrice.getText().toString().trim()));
        map.put("taskId", taskId);
        map.put("cmpeteType", cmpeteType);

        // The map must be complete before signing. The signature is computed from these same
        // params plus the endpoint and nonce, and both the nonce and the signature travel with the
        // map.
        String nonce = AppHelper.buildNonce();
        String signature = AppHelper.signParams(map, ApiUrl.TASK_COMPETE_APPLY, nonce);
        // The call runs on the io scheduler and its callbacks are delivered on the main thread, so
        // they can touch views and finish the activity.
        ApiBase.getHttpService().competeApply(signature, nonce, map)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate>() {
                    @Override
                    public void onNext(ResponseTemplate t) {
                        dismiss();
                        // A response without data dismisses the loader but keeps the page open, so
                        // the user can submit again.
                        if (t != null && t.getData() != null) {
                            setResult(RESULT_OK);
                            BiddingActivity.this.finish();
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        dismiss();
                        showMessage(e.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        // The base network-error handling runs first; this override only adds
                        // hiding the loader.
                        super.onNetWorkError();
                        dismiss();
                    }
                });

    }

    @OnClick({R.id.finishImg, R.id.sel_task, R.id.ivBack, R.id.submitBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            // The back icon and the close image both just finish, without setting a result.
            case R.id.ivBack:
            case R.id.finishImg:
                BiddingActivity.this.finish();
                break;
            case R.id.sel_task:     // 选择任务按钮
                Intent intent = new Intent(this, BidSelTaskActivity.class);
                intent.putExtra(Constants.INTENT_COMPETE_TYPE_KEY, cmpeteType);
                // The picker's choice comes back through onActivityResult under SEL_TASK.
                startActivityForResult(intent, SEL_TASK);
                break;
            case R.id.submitBtn:    // 提交按钮
                if (TextUtils.isEmpty(taskId)) {
                    showMessage("请选择竞价任务");
                    return;
                }
                // Only emptiness is checked here; turning the text into cents happens in
                // competeApply.
                if (TextUtils.isEmpty(edPrice.getText().toString().trim())) {
                    showMessage("请输入竞价的金额");
                    return;
                }
                competeApply(); // 申请竞价
                break;


        }

    }
}
