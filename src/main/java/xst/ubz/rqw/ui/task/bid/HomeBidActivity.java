/*
 * Shows the user's bidding status for one competition type and routes to the bidding, record, rule
 * and task-detail screens. On start, initAllMembersView reads the compete type, sets the title,
 * fills the six countdown views, sets up the list adapter and calls competeDetail. competeDetail
 * sends a signed request on an IO thread and hands the result to initData on the main thread.
 * initData stores the response in competeDetailInfo and rule, which the click handlers later read,
 * and picks a layout from whether the expiry time has passed and whether flag is 1. Screens
 * launched for a result reload the details through competeDetail when they return RESULT_OK.
 */
package xst.ubz.rqw.ui.task.bid;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.BaseActivity;
import xst.ubz.rqw.change.NewTaskDetailActivity;
import xst.ubz.rqw.info.task.BidCurrentVoInfo;
import xst.ubz.rqw.info.task.CompeteDetailInfo;
import app.util.AppHelper;
import app.util.Constants;
import app.util.DigitCountDownTimer;
import app.util.MoneyFormat;

public class HomeBidActivity extends BaseActivity {
    @BindView(R.id.btn_bid)
    Button btn_bid;
    @BindView(R.id.ll_task)
    View ll_task;
    @BindView(R.id.img_type)
    ImageView img_type;
    @BindView(R.id.tv_task_title)
    TextView tv_task_title;
    @BindView(R.id.tv_project_name)
    TextView tv_project_name;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_rank)
    TextView tv_rank;
    @BindView(R.id.btn_add_price)
    TextView btn_add_price;
    @BindView(R.id.btn_look_record)
    TextView btn_look_record;
    @BindView(R.id.tv_bid_title)
    TextView tv_bid_title;
    @BindView(R.id.recy_step)
    RecyclerView recy_step;
    @BindView(R.id.btn_look_more)
    TextView btn_look_more;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.ll_time)
    LinearLayout ll_time;
    @BindView(R.id.tv_time1)
    TextView tvTime1;
    @BindView(R.id.tv_time2)
    TextView tvTime2;
    @BindView(R.id.tv_time3)
    TextView tvTime3;
    @BindView(R.id.tv_time4)
    TextView tvTime4;
    @BindView(R.id.tv_time5)
    TextView tvTime5;
    @BindView(R.id.tv_time6)
    TextView tvTime6;
    /**
     * Request code 1 for both BiddingActivity launches; onActivityResult reloads on it and on 100,
     * which the change-task launch uses.
     */
    private final int EDIT_UPDATE=1;
    @BindView(R.id.iv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public int getContentViewId() {
        return R.layout.activity_home_bid;
    }


    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

        // Falls back to 1 when the extra is missing. Only types 3 and 2 replace the title text;
        // any other value keeps the layout's title. The value is also sent in the request and
        // passed to every screen this one opens.
        cmpeteType = getIntent().getIntExtra(Constants.INTENT_COMPETE_TYPE_KEY,1);
        if (cmpeteType==3)
        {
            tvTitle.setText("推荐竞价");
        }
        else  if (cmpeteType==2)
        {
            tvTitle.setText("大厅竞价");
        }
        // The order of this array is the order the six views are handed to DigitCountDownTimer in
        // startBid.
        times[0] = tvTime1;
        times[1] = tvTime2;
        times[2] = tvTime3;
        times[3] = tvTime4;
        times[4] = tvTime5;
        times[5] = tvTime6;
        // The adapter must exist before competeDetail, because initData calls mAdapter.setNewData.
        initAdapter();

        competeDetail();
        tvRight.setText("竞价规则");




    }

    private void initAdapter() {
        recy_step.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mAdapter = new BidTaskAdapter();
        mAdapter.setShowChangTask(true);
        recy_step.setAdapter(mAdapter);
        // A row tap opens the detail screen for that row's task id; a null item is ignored.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BidCurrentVoInfo vo = mAdapter.getItem(position);
                if (vo != null) {
                    Intent intent = new Intent(HomeBidActivity.this, NewTaskDetailActivity.class);
                    intent.putExtra(Constants.TASK_ID_KEY, vo.getTaskId());
                    startActivity(intent);
                }
            }
        });

        // Only taps on tv_change_task are handled. They open BidSelTaskActivity with request code
        // 100 and the row's bid id, so a RESULT_OK return reloads this screen.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int i = view.getId();
                if (i == R.id.tv_change_task) {
                    BidCurrentVoInfo vo = mAdapter.getItem(position);
                    Intent intent = new Intent(HomeBidActivity.this, BidSelTaskActivity.class);
                    intent.putExtra("isChangeTask",true);
                    intent.putExtra("bidId",vo.getId());
                    intent.putExtra(Constants.INTENT_COMPETE_TYPE_KEY, cmpeteType);
                    startActivityForResult(intent,100);

                }
            }
        });
    }

    /**
     * Created once by startBid and cancelled in onDestroy.
     */
    DigitCountDownTimer bidTimeUtils;
    TextView[] times = new TextView[6];

    /**
     * A null response leaves the screen unchanged, so onNext with no data is harmless. Whether the
     * bid has expired and whether flag is 1 choose between four layouts.
     */
    private void initData(CompeteDetailInfo info) {
        if (info != null&&info!=null)
       {
           competeDetailInfo=info;
            // Both values are epoch milliseconds. For example, with expiredTime 10,000 ms after
            // now and flag 1, the active branch runs and the countdown starts at 10,000 ms.
            long expiredTime = info.getExpiredTime();

            long curTime = System.currentTimeMillis();
            tv_bid_title.setText(info.getLabel());
            int flag=info.getFlag();
            // In the expired case flag 1 shows the user's own task, and getSuccess() == 1 chooses
            // the success tip over the "not on the list" tip. Any other flag shows the "did not
            // take part" tip. The buttons keep the visibility they already had.
            if (expiredTime < curTime) {
                //已经过期
                tv_tip.setVisibility(View.VISIBLE);
               if (flag==1)
               {
                   setTaskData(info.getCurrentVo());
                   if (info.getSuccess() == 1) {
                       tv_tip.setText("今日竞价结束，恭喜您竞价成功");
                   } else {
                       tv_tip.setText("今天竞价结束，稍有遗憾未上榜，明天继续");
                   }
               }
               else
               {
                   //未参与
                   tv_tip.setText("今日竞价结束，您未参与，明日继续");
               }

            } else {

                // The bid is still open. With flag 1 the bid button gives way to the record and
                // add-price buttons, the current bid is shown and the countdown runs on the
                // remaining time. Otherwise the bid and record buttons are shown.
                if (flag==1) {

                    btn_bid.setVisibility(View.GONE);
                    btn_look_record.setVisibility(View.VISIBLE);
                    btn_add_price.setVisibility(View.VISIBLE);
                    setTaskData(info.getCurrentVo());
                    startBid(expiredTime-curTime);
                }
                else
                {
                    btn_bid.setVisibility(View.VISIBLE);
                    btn_look_record.setVisibility(View.VISIBLE);
                }

            }
            // The "see more" button is shown when the list has at least one item; this method
            // never hides it again.
            if (info.getCurrentDatas() != null && info.getCurrentDatas().size() >= 1) {
                btn_look_more.setVisibility(View.VISIBLE);
            }
            mAdapter.setNewData(info.getCurrentDatas());
            // Cached for BiddingActivity and BidRuleActivity; it stays null until the first
            // response arrives.
            rule= info.getRule();


        }
    }

    /**
     * A null bid leaves the task card as it was. The amount is converted by
     * MoneyFormat.longCentsToYuan and given the 元 suffix.
     */
    private void setTaskData(BidCurrentVoInfo info) {
        if (info!=null) {
            Glide.with(this).load(info.getTypeIco()).error(R.mipmap.ic_step_img_default).into(img_type);
            ll_task.setVisibility(View.VISIBLE);
            tv_price.setText(MoneyFormat.longCentsToYuan(info.getAmout()) + "元");
            tv_project_name.setText(info.getTagName());
            // Concatenating with "" passes text, so the rank is not read as a string resource id
            // by setText(int).
            tv_rank.setText(info.getIndexNo() + "");
            tv_task_title.setText(info.getTitle());
        }
    }

    /**
     * diff is the remaining time in ms, and the timer steps every 1000 ms. The null check means
     * only the first call creates a timer, so a reload after bidding does not restart the
     * countdown.
     */
    private void startBid(long diff) {

        ll_time.setVisibility(View.VISIBLE);
        if (bidTimeUtils == null) {
            bidTimeUtils = new DigitCountDownTimer(HomeBidActivity.this, times, diff, 1000);
            bidTimeUtils.start();
        }
    }


    BidTaskAdapter mAdapter;
    String rule;
    CompeteDetailInfo competeDetailInfo;
    int cmpeteType=1;
    /**
     * Signs userId and cmpeteType together with the endpoint URL and a fresh nonce, and sends the
     * signature and nonce with the map. The request runs on an IO thread and the callbacks run on
     * the main thread, so they can touch views. The loading view is dismissed in onNext, onError
     * and onNetWorkError; failures show nothing else.
     */
    public void competeDetail() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("userId", AppHelper.getUserId());
        map.put("cmpeteType", cmpeteType);
        String nonce = AppHelper.buildNonce();
        String signature = AppHelper.signParams(map, ApiUrl.TASK_COMPETE_DETAIL, nonce);
        ApiBase.getHttpService().competeDetail(signature, nonce, map).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new MySubscriber<ResponseTemplate<CompeteDetailInfo>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                dismiss();
            }


            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Tracks the subscription with the activity's other disposables when that
                // collection exists.
                if (disposables != null) {
                    disposables.add(d);
                }
            }

            @Override
            public void onNext(ResponseTemplate<CompeteDetailInfo> value) {
                dismiss();
                HomeBidActivity.this.initData(value.getData());

            }


            @Override
            public void onNetWorkError() {
                super.onNetWorkError();
                dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // && binds tighter than ||, so this reloads only on RESULT_OK with request code 1 or 100.
        // A cancelled result changes nothing.
        if (resultCode==RESULT_OK&&requestCode==EDIT_UPDATE||resultCode==RESULT_OK&&requestCode==100)
        {
            competeDetail();
        }

    }

    @OnClick({R.id.iv_left, R.id.btn_bid, R.id.btn_look_record, R.id.btn_add_price, R.id.btn_look_more,R.id.iv_right})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.iv_left) {
            finish();

        }  else if (i == R.id.btn_bid) {

                    //竞价
                    Intent intent = new Intent(this, BiddingActivity.class);
                    // Unlike add-price, this opens the bidding screen with only the rule and type,
                    // with no task or price.
                    intent.putExtra("rule", rule);
                    intent.putExtra(Constants.INTENT_COMPETE_TYPE_KEY, cmpeteType);
                    startActivityForResult(intent,EDIT_UPDATE);


        } else if (i == R.id.btn_look_record) {
            //竞价任务
            Intent intentBidTask = new Intent(this, BidTaskActivity.class);
            intentBidTask.putExtra(Constants.INTENT_TYPE_KEY, 0);
            intentBidTask.putExtra(Constants.INTENT_COMPETE_TYPE_KEY, cmpeteType);
            intentBidTask.putExtra("title", "今日竞价");
            startActivity(intentBidTask);

        } else if (i == R.id.btn_add_price) {

            // Does nothing until details have loaded and there is a current bid. It sends the
            // current amount as "price" and the minimum amount as "money".
            if (competeDetailInfo!=null)
            {
                if (competeDetailInfo.getCurrentVo()!=null)
                {
                    BidCurrentVoInfo info=competeDetailInfo.getCurrentVo();
                    //加价竞价
                    Intent add_bid = new Intent(this, BiddingActivity.class);
                    add_bid.putExtra("price", info.getAmout());
                    add_bid.putExtra("money", competeDetailInfo.getMinAmout());
                    add_bid.putExtra(Constants.TASK_ID_KEY,info.getTaskId());
                    add_bid.putExtra(Constants.TASK_NAME_KEY,info.getTitle());
                    add_bid.putExtra("rule", rule);
                    add_bid.putExtra(Constants.INTENT_COMPETE_TYPE_KEY, cmpeteType);
                    startActivityForResult(add_bid,EDIT_UPDATE);

                }

            }

        } else if (i == R.id.btn_look_more) {
            if (competeDetailInfo!=null)
            {
                //竞价任务
                int lookType=0;
                String title="今日竞价";

                // The default is lookType 0 with the today title. While the expiry has not yet
                // passed, including exact equality, it switches to -1 and the yesterday title. For
                // example, an expiry one hour ahead gives -1.
                if ((competeDetailInfo.getExpiredTime()>= System.currentTimeMillis())) {
                    lookType=-1;
                    title="昨日竞价";
                }
                Intent intentLook = new Intent(this, BidTaskActivity.class);
                intentLook.putExtra(Constants.INTENT_TYPE_KEY, lookType);
                intentLook.putExtra("title",title);
                intentLook.putExtra(Constants.INTENT_COMPETE_TYPE_KEY, cmpeteType);
                startActivity(intentLook);
            }

        }
        else if (i == R.id.iv_right) {
            //竞价规则
            Intent intentRule = new Intent(this, BidRuleActivity.class);
            intentRule.putExtra("rule", rule);
            intentRule.putExtra(Constants.INTENT_COMPETE_TYPE_KEY, cmpeteType);
            startActivity(intentRule);
        }


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled so the timer stops writing to views after the activity is gone.
        if (bidTimeUtils != null) {
            bidTimeUtils.cancel();
        }
    }
}
