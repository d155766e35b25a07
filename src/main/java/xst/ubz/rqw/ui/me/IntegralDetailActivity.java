/*
 * Shows the user's current score and level, plus three lists filled from the server: the levels,
 * the rules that add score and the rules that take it away. Setup starts two independent signed
 * requests. getScoreDetail fills the two text views. getScoreRule feeds all three adapters and is
 * the only request that shows and clears the loading indicator. Both subscriptions go into the
 * inherited disposables collection, and their callbacks run on the main thread so they can write
 * to views directly.
 */
package xst.ubz.rqw.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import app.util.AppHelper;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.BaseActivity;
import xst.ubz.rqw.info.me.AccountScoreInfo;
import xst.ubz.rqw.info.me.IntegralRulesInfo;
import xst.ubz.rqw.ui.me.adapter.IntegralDetailAdapter;
import xst.ubz.rqw.ui.me.adapter.IntegralRuleAdapter;

/**
 * 信誉等级 (MeFragment): the user's score and level, the level table, and the rules that add to and
 * take from the score. 积分明细 in the title bar opens the score log.
 */
public class IntegralDetailActivity extends BaseActivity {
    /**
     * The score view shows the score with a "分" suffix, e.g. 120 becomes "120分". The title view
     * below it shows "当前信誉等级：" followed by the level name.
     */
    TextView tvCurrentIntegral;
    TextView tvCurrentIntegralTitle;
    IntegralDetailAdapter levelAdapter;
    /**
     * The add and reduce lists use the same adapter class and differ only in setAdd(true), which
     * is called on addAdapter alone.
     */
    IntegralRuleAdapter addAdapter;
    IntegralRuleAdapter reduceAdapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_integral_detail;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        ((ImageView) findViewById(R.id.iv_left)).setImageResource(R.mipmap.back);
        ((TextView) findViewById(R.id.tv_title)).setText("信誉等级");
        findViewById(R.id.ll_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tvRight = findViewById(R.id.tv_right);
        tvRight.setText("积分明细");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(IntegralDetailActivity.this, ScoreLogsActivity.class));
            }
        });
        tvCurrentIntegral = findViewById(R.id.tv_current_integral);
        tvCurrentIntegralTitle = findViewById(R.id.tv_current_integral_title);
        levelAdapter = new IntegralDetailAdapter();
        addAdapter = new IntegralRuleAdapter();
        addAdapter.setAdd(true);
        reduceAdapter = new IntegralRuleAdapter();
        // Each adapter is attached to its RecyclerView before either request starts, so data set
        // later through setNewData goes straight into visible lists.
        setList(R.id.recy_integral_detail, levelAdapter);
        setList(R.id.rcy_add_score, addAdapter);
        setList(R.id.recy_score_reduce, reduceAdapter);
        // The two requests have no order between them; either reply may arrive first.
        getScoreDetail();
        getScoreRule();
    }

    /**
     * Nested scrolling is turned off on each list so it does not join nested scrolling with its
     * parent, and each list gets its own vertical LinearLayoutManager.
     */
    private void setList(int id, RecyclerView.Adapter adapter) {
        RecyclerView recyclerView = findViewById(id);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Signs a parameterless request from the SCORE_DETAIL path and a fresh nonce, then sends the
     * same sign and nonce with the call. No loading indicator is shown for this request.
     */
    private void getScoreDetail() {
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(null, ApiUrl.SCORE_DETAIL, nonce);
        // subscribeOn(io) makes the network call run on the io scheduler whatever its place in the
        // chain. observeOn(mainThread) delivers every callback on the UI thread.
        ApiBase.getHttpService().scoreDetail(sign, nonce)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<AccountScoreInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResponseTemplate<AccountScoreInfo> response) {
                        AccountScoreInfo info = response.getData();
                        // When data is null, both text views keep their layout text.
                        if (info != null) {
                            tvCurrentIntegralTitle.setText("当前信誉等级：" + info.getLevelName());
                            tvCurrentIntegral.setText(info.getScore() + "分");
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        showMessage(e.message);
                    }
                });
    }

    /**
     * Shows the loading indicator first, and each callback overridden below clears it before doing
     * anything else.
     */
    private void getScoreRule() {
        showLoading();
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(null, ApiUrl.SCORE_RULE, nonce);
        ApiBase.getHttpService().scoreRule(sign, nonce)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<IntegralRulesInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResponseTemplate<IntegralRulesInfo> response) {
                        // dismiss runs before the null check, so the indicator closes even when
                        // the reply carries no data.
                        dismiss();
                        IntegralRulesInfo info = response.getData();
                        // When data is null, the three lists keep their current contents.
                        if (info != null) {
                            levelAdapter.setNewData(info.getLevels());
                            addAdapter.setNewData(info.getAddRules());
                            reduceAdapter.setNewData(info.getReduceRules());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        dismiss();
                        showMessage(e.message);
                    }

                    // A network failure only clears the indicator and shows no message.
                    @Override
                    public void onNetWorkError() {
                        dismiss();
                    }
                });
    }
}
