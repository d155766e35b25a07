/*
 * Shows one category of tasks as a pull-to-refresh list. On creation it reads a title and a type
 * id from the launching Intent, then sets up the adapter and the refresh listener before loading
 * data. Each load sends a signed request, and the results are handled on the main thread. There
 * dismiss() stops the refresh spinner, and a non-null response replaces the list contents. Tapping
 * a row opens XsTaskDetailActivity with that task's id.
 */
package xst.ubz.rqw.change.xstop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.api.ApiConstants;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.BaseActivity;
import app.util.AppHelper;
import app.util.Constants;
import xst.ubz.rqw.R;

public class XsTaskTypeActivity extends BaseActivity {

    XsTaskAdapter mAdapter;

    @BindView(R.id.recy_task_list)
    RecyclerView recyTaskList;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Sent as typeId with every load. It is 1 when the Intent has no Constants.INTENT_TYPE_KEY
     * extra.
     */
    int  type;

    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout swipeRefreshLayout;

    /**
     * Page number sent with each load. A pull-to-refresh sets it back to Constants.FIRST_PAGE
     * before reloading.
     */
    int page = Constants.FIRST_PAGE;

    @Override
    public void dismiss() {
        // dismiss() runs on every response outcome. The null check covers the case where the
        // binding's unbind() has already cleared the field.
        if(swipeRefreshLayout !=null){
            swipeRefreshLayout.finishRefresh();
        }
        super.dismiss();
    }

    @Override
    public int getContentViewId() {
        return R.layout.xst_xstask_type_activity;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

        setmImmersionBar(1086);
        ivBack.setImageResource(R.mipmap.back_icon);
        String title = getIntent().getStringExtra("title");
         type = getIntent().getIntExtra(Constants.INTENT_TYPE_KEY,1);
        tvTitle.setText(title);

        // Order matters here: mAdapter must exist before loadData(), because setXsTaskList only
        // fills the list when mAdapter is non-null.
        initAdapter();
        setListener();
        loadData();

    }

    private void initAdapter() {
        recyTaskList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL,false));
        mAdapter = new XsTaskAdapter();
        recyTaskList.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //任务详情
                XsTaskInfo item = mAdapter.getItem(position);
                // Skips taps on a position that has no item, so the detail screen is never opened
                // without an id.
                if(item !=null){
                    Intent intent = new Intent(XsTaskTypeActivity.this,XsTaskDetailActivity.class);
                    intent.putExtra(Constants.TASK_ID_KEY,item.getId());
                    startActivity(intent);
                }

            }
        });

    }

    @OnClick({R.id.v_back})
    public void onClick() {
        finish();
    }

    private void setListener() {
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = Constants.FIRST_PAGE;
                loadData();
            }
        });
    }

    private void loadData() {
        Map<String,Object> map = new HashMap<>();
        map.put("typeId",type);
        map.put("page",page);
        map.put("pageSize",Constants.PAGE_SIZE);
        getXsTaskList(map);
    }

    /**
     * 任务列表
     */
    public void getXsTaskList(Map<String,Object> map){
        // A fresh nonce is built for each request. The same nonce goes into the signature,
        // together with the params map and the XS_TASK_LIST constant, and is then sent alongside
        // that signature.
        String nonce= AppHelper.buildNonce();
        String sign= AppHelper.signParams(map,ApiConstants.XS_TASK_LIST,nonce);
        // The request runs on an io thread, and its callbacks are delivered on the main thread so
        // they can touch views.
        ApiBase.getHttpService().getXsTaskList(sign,nonce,map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<XsTaskDataInfo>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // An error only stops the spinner. The list keeps whatever it showed before.
                XsTaskTypeActivity.this.dismiss();
            }

            @Override
            public void onNetWorkError() {
                super.onNetWorkError();
                XsTaskTypeActivity.this.dismiss();
            }

            @Override
            public void onNext(ResponseTemplate<XsTaskDataInfo> stringResponseTemplate) {
                // The spinner is stopped before the null check, so it ends even when the response
                // is null.
                XsTaskTypeActivity.this.dismiss();
                if(stringResponseTemplate!=null){
                    XsTaskTypeActivity.this.setXsTaskList(stringResponseTemplate.getData());
                }

            }
        });
    }

    /**
     * 填充数据
     */
    public void setXsTaskList(XsTaskDataInfo data){
        if(data !=null && mAdapter!=null){
            // setNewData replaces the list rather than appending to it, which fits a reload that
            // always starts from the reset page.
            mAdapter.setNewData(data.getRecords());
        }
    }
}
