/*
 * Lets the user pick a report type from a list fetched from the server and returns the choice to
 * the caller as an activity result. getSelect requests the option list for id 203 and puts it into
 * the adapter. Tapping a row sets RESULT_OK with the row's label under "reportName" and its value
 * under "reportId", then closes the screen.
 */
package xst.ubz.rqw.ui.report;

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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplateList;
import xst.ubz.rqw.base.BaseActivity;
import app.model.task.TaskTimeModel;
import app.util.AppHelper;

public class ReportTypeActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView      ivBack;
    @BindView(R.id.tv_title)
    TextView       tvTitle;
    @BindView(R.id.rcy_report_type)
    RecyclerView   rcyReportType;
    /**
     * Holds TaskTimeModel options; onItemClick reads the tapped option back from it.
     */
    ReportTypeAdapter mAdapter;


    @Override
    public int getContentViewId() {
        return R.layout.activity_report_type;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        ivBack.setImageResource(R.mipmap.xs_top_back_black);
        tvTitle.setText("举报类型");
        rcyReportType.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mAdapter = new ReportTypeAdapter();
        rcyReportType.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TaskTimeModel item=mAdapter.getItem(position);
                // A tap on a position with no item does nothing and leaves the screen open without
                // a result.
                if(item!=null){
                    Intent intent = new Intent();
                    intent.putExtra("reportName",item.getLabel());
                    intent.putExtra("reportId",item.getValue());
                    // The result has to be set before finish for the caller to receive the extras.
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }
        });
        getSelect();
    }

    /**
     * Closing through iv_about sets no result, so the caller receives RESULT_CANCELED and no
     * extras.
     */
    @OnClick(R.id.iv_about)
    public void onclick() {
        finish();
    }


    public void getSelect() {

        Map map = new HashMap<>();
        // 203 is the only parameter and goes into the signature together with the nonce.
        map.put("id",203);
        final String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(map, ApiUrl.SYS_SELECTS, nonce);
        ApiBase.getHttpService().getSelect(sign, nonce, map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplateList<TaskTimeModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(ResponseTemplateList<TaskTimeModel> t) {
                        if (mAdapter != null) {
                            // setNewData replaces the whole list, so only the latest response is
                            // shown.
                            mAdapter.setNewData(t.getData());
                        }


                    }


                    @Override
                    public void onNetWorkError() {
                        // No extra handling on a network error, so the list keeps whatever it
                        // showed before.
                        super.onNetWorkError();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // Server or parse errors are shown as a message, and the list stays
                        // unchanged.
                        showMessage(responeThrowable.message);
                    }
                });

    }

}
