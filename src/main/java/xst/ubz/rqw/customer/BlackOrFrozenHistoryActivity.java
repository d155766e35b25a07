/*
 * Shows a single-page history of blacklist or account-ban records for one user. initAllMembersView
 * reads the record type and user id from the launching intent, sets up a vertical list backed by
 * BlackOrFrozenHistoryAdapter, and calls loadData once. loadData sends a signed request and hands
 * the result to setData. setData either fills the list or shows a placeholder when nothing came
 * back, and a failed request shows the placeholder along with the error message.
 */
package xst.ubz.rqw.customer;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
import app.util.AppHelper;
import app.util.Constants;

/**
 * 黑名单和封号历史记录
 */
public class BlackOrFrozenHistoryActivity extends BaseActivity {
    @BindView(R.id.rcy_history)
    RecyclerView rcyHistory;
    /**
     * Record type sent as typeId. initAllMembersView replaces it with the intent extra, and that
     * extra's default is also 1.
     */
    int typeId=1;
    BlackOrFrozenHistoryAdapter adapter;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_left)
    ImageView ivBack;
    String userId;
    @Override
    public int getContentViewId() {
        return R.layout.activity_frozen_history;
    }
    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);

        ivBack.setImageResource(R.mipmap.left_black);
        String title=getIntent().getStringExtra("title");
        tvTitle.setText("历史记录");

        this.typeId=getIntent().getIntExtra(Constants.INTENT_TYPE_KEY,1);
        userId=getIntent().getStringExtra(Constants.USER_ID_EXTRA_KEY);
        // The adapter must exist before loadData runs, because both response callbacks write into
        // it through setData.
        initAdapter();

        loadData();//第一次加载list
    }

    private void initAdapter(){
        rcyHistory.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter=new BlackOrFrozenHistoryAdapter();
        rcyHistory.setAdapter(adapter);
    }

    private void setData(List<FrozenHistoryInfo> frozenHistoryInfos){

        // Both null (passed from onError) and an empty list take this branch, so the user sees the
        // '暂无记录' placeholder instead of a blank list.
        if(frozenHistoryInfos==null||frozenHistoryInfos.size()==0){
            View empty=getLayoutInflater().inflate(R.layout.layout_null_message,null);

            ImageView iv_null=empty.findViewById(R.id.iv_null);
            iv_null.setImageResource(R.mipmap.frozen_icon_null);
            TextView tv_null=empty.findViewById(R.id.tv_null);//null str
            tv_null.setText("暂无记录");

            // The empty view is attached before the data is set, so an empty list renders with the
            // placeholder.
            adapter.setEmptyView(empty);
        }
        adapter.setNewData(frozenHistoryInfos);
    }
    /**
     * 从服务器获取历史记录
     */
    public void loadData(){
        java.util.Map<String,Object> map=new java.util.HashMap<>();
        map.put("typeId",typeId);
        map.put("userId",userId);

        // Nonce and sign are built from the finished map and this endpoint path, then sent with
        // that same map. Every parameter must therefore be in the map before signParams receives
        // it.
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(map, ApiUrl.USER_BACK_LOGS, nonce);

        // The request runs on an IO thread and its results are observed on the main thread, which
        // lets the callbacks update views directly.
        ApiBase.getHttpService().getBackLogs(sign,nonce,map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplateList<FrozenHistoryInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        setData(null);
                        showMessage(e.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The subscription is added to the activity's disposables, when that set
                        // exists, so it can be disposed together with the screen's other requests.
                        if(disposables!=null){
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(ResponseTemplateList<FrozenHistoryInfo> response) {
                        setData(response.getData());
                    }
                });

    }

    @OnClick(R.id.rl_title_left)
    public void onclick() {

        finish();
    }
}
