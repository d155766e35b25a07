/*
 * Shows a list of in-transit bounty entries, fetched once when the page opens. initAllMembersView
 * sets the title and back icon, builds the adapter with a header row, then calls getOnwayMoney.
 * That call signs the request, runs it on the io scheduler and hands the result to the adapter on
 * the main thread. Tapping a row opens that task's detail page.
 */
package xst.ubz.rqw.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplateList;
import xst.ubz.rqw.base.BaseActivity;
import xst.ubz.rqw.change.NewTaskDetailActivity;
import xst.ubz.rqw.info.me.OnWayMoneyInfo;
import xst.ubz.rqw.ui.me.adapter.OneWayMoneyAdapter;
import app.util.AppHelper;
import app.util.Constants;

public class OneWayMoneyActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.rcy)
    RecyclerView rcy;

    OneWayMoneyAdapter mAdapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_one_way_money;
    }


    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        tvTitle.setText("在途赏金");
        ivBack.setImageResource(R.mipmap.icon_back_black);
        initAdapter();
        getOnwayMoney();
    }


    /**
     * The header view is added before any data arrives, so it shows while the request is still
     * pending.
     */
    private void initAdapter() {
        rcy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new OneWayMoneyAdapter();
        rcy.setAdapter(mAdapter);
        View headerView = LayoutInflater.from(this).inflate(R.layout.item_one_way_moeny_header, null);
        mAdapter.addHeaderView(headerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OnWayMoneyInfo item = mAdapter.getItem(position);
                // Items that come back null are ignored, so a tap on them opens nothing.
                if (item != null) {
                    Intent intent = new Intent(OneWayMoneyActivity.this, NewTaskDetailActivity.class);
                    intent.putExtra(Constants.TASK_ID_KEY, item.getId());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * The sign is computed from no parameters, the endpoint path and a fresh nonce, and both sign
     * and nonce go with the request.
     */
    public void getOnwayMoney() {
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(null, ApiUrl.TASK_PRO_LISTUSER, nonce);
        ApiBase.getHttpService()
                .getOnWayMoney(sign, nonce)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplateList<OnWayMoneyInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // A failure only shows its message; the list keeps whatever it showed
                        // before.
                        showMessage(e.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }

                    @Override
                    public void onNext(ResponseTemplateList<OnWayMoneyInfo> responseTemplateList) {
                        BaseQuickAdapter adapter = mAdapter;
                        if (adapter != null) {
                            mAdapter.setNewData(responseTemplateList.getData());
                        }
                    }
                });
    }

    @OnClick(R.id.btn_left)
    public void onClick() {
        finish();
    }
}
