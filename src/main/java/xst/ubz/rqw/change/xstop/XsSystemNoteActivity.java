/*
 * Lists message notes for the user. Setup titles the screen, builds the list with
 * XsSystemNotAdapter and immediately requests the first page at the standard page size. The
 * response records replace the list, or an empty view appears when there are none. Only that first
 * page is requested here, with no refresh or paging.
 */
package xst.ubz.rqw.change.xstop;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.api.ApiConstants;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xst.ubz.rqw.R;
import app.util.AppHelper;
import app.util.Constants;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.BaseActivity;

public class XsSystemNoteActivity extends BaseActivity {
    @BindView(R.id.rcy_system)
    RecyclerView rcy_system;
    XsSystemNotAdapter mAdapter;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Bound to the back view. The binding calls it by exactly this name.
     */
    @OnClick({R.id.back,})
    public void Onclick() {
        finish();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_rx_system_note;
    }

    private void initAdapter() {
        rcy_system.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new XsSystemNotAdapter();
        rcy_system.setAdapter(mAdapter);
    }

    /**
     * Signs page and pageSize with the note-list key and a fresh nonce. onError, onNext and
     * onNetWorkError each call dismiss, and a non-null response is passed to setXsTaskList on the
     * main thread.
     */
    public void getXsMsg() {
        Map params = new HashMap();
        params.put("page", Constants.FIRST_PAGE);
        params.put("pageSize", Constants.PAGE_SIZE);
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(params, ApiConstants.NOTE_LIST_KEY, nonce);
        ApiBase.getHttpService().queryMsg(sign, nonce, params).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new MySubscriber<ResponseTemplate<XsNoteDataInfo>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                XsSystemNoteActivity.this.dismiss();
            }

            @Override
            public void onNext(ResponseTemplate<XsNoteDataInfo> response) {
                XsSystemNoteActivity.this.dismiss();
                if (response != null) {
                    setXsTaskList(response.getData());
                }
            }

            @Override
            public void onNetWorkError() {
                super.onNetWorkError();
                XsSystemNoteActivity.this.dismiss();
            }
        });
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        ivBack.setImageResource(R.mipmap.iv_back);
        tvTitle.setText("悬赏消息");
        // initAdapter must run before getXsMsg, because setXsTaskList drops the result while
        // mAdapter is null.
        initAdapter();
        getXsMsg();
    }

    /**
     * When records are null or empty, the empty view with the no-data text is installed before the
     * data is set, so the list shows a placeholder. A null dataInfo leaves the list unchanged.
     */
    public void setXsTaskList(XsNoteDataInfo dataInfo) {
        if (dataInfo != null && mAdapter != null) {
            List<XsNoteInfo> records = dataInfo.getRecords();
            if (records == null || records.size() == 0) {
                View notDoneView = getLayoutInflater().inflate(R.layout.view_empty, null);
                ImageView ivEmpty = notDoneView.findViewById(R.id.iv_empty);
                ivEmpty.setImageResource(R.mipmap.icon_task_no_data);
                TextView tvEmpty = notDoneView.findViewById(R.id.tv_empty);
                tvEmpty.setText("暂无数据");
                mAdapter.setEmptyView(notDoneView);
            }

            mAdapter.setNewData(records);
        }

    }
}
