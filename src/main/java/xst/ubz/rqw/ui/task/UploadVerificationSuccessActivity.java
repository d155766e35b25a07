/*
 * Screen shown after a verification upload succeeds. It fetches the first page of task group "1"
 * and lists at most ten of those tasks. Tapping a task opens its detail screen and closes this
 * one. Both the hardware back key and the back view go through dealBack, which starts MainActivity
 * when the application's activity list is null or empty, then returns RESULT_OK and finishes.
 */
package xst.ubz.rqw.ui.task;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xst.ubz.rqw.MainApplication;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUtils;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.BaseActivity;
import xst.ubz.rqw.change.MainActivity;
import xst.ubz.rqw.change.NewTaskDetailActivity;
import xst.ubz.rqw.change.TaskAdapter;
import xst.ubz.rqw.info.task.RecordInfo;
import xst.ubz.rqw.info.task.TaskItemInfo;
import app.util.Constants;
import app.util.EventTracker;

public class UploadVerificationSuccessActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.recy_task)
    RecyclerView recyTask;
    TaskAdapter mAdpter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_upload_success;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        ivLeft.setImageResource(R.mipmap.back_white);
        tvTitle.setText("上传成功");
        initAdapter();
        getTaskList();
    }

    /**
     * dealBack finishes the activity itself, and the key event is still passed to super
     * afterwards.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            dealBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void dealBack(){
        // The result is logged before acting on it.
        boolean isExistMainActivity = isExistMainActivity();
        EventTracker.trackEvent("dealBack","xxxx=="+isExistMainActivity);
        // Starting MainActivity first means backing out of this screen never leaves the user with
        // no screen when the activity list is null or empty.
        if(!isExistMainActivity){
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
        // Set before finish so the launching screen receives RESULT_OK from either back path.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * True only when MainApplication.activities is non-null and holds at least one entry.
     */
    private boolean isExistMainActivity() {
        if(MainApplication.activities!=null&&MainApplication.activities.size()>0){
            return true;
        }
        return false;
    }

    /**
     * Requests page Constants.FIRST_PAGE with 20 records for group "1"; the request runs on the io
     * scheduler and results are delivered on the main thread.
     */
    private void getTaskList() {
        HashMap<String,Object> hashMap = new HashMap<>();
        hashMap.put("page", Constants.FIRST_PAGE);
        hashMap.put("pageSize", 20);
        hashMap.put("groupCode", "1");

        ApiUtils.getTaskList(hashMap).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<TaskItemInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                    }

                    @Override
                    public void onNext(ResponseTemplate<TaskItemInfo> responseTemplate) {
                        // The adapter is built in initAdapter before this request is made.
                        if(mAdpter!=null){
                            dealList(responseTemplate.getData().getRecords());
                        }
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }
                });
    }

    /**
     * Caps the shown list at ten records: 20 records show the first 10, 7 records show all 7, and
     * null is passed straight to setNewData.
     */
    private void dealList(List<RecordInfo> records) {
        List<RecordInfo> mInfo = new ArrayList<>();
        if(records!=null&&records.size()>10){
            for(int i=0;i<10;i++){
                mInfo.add(records.get(i));
            }
            mAdpter.setNewData(mInfo);
        }else{
            mAdpter.setNewData(records);
        }
    }

    private void initAdapter() {
        recyTask.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        // Starts with no data; dealList fills it when the response arrives.
        mAdpter = new TaskAdapter(null);
        recyTask.setAdapter(mAdpter);
        mAdpter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the tapped task's detail by id and finishes this screen, so back from the
                // detail does not return here.
                String taskId = mAdpter.getItem(position).getId();
                Intent intent = new Intent(UploadVerificationSuccessActivity.this, NewTaskDetailActivity.class);
                intent.putExtra(Constants.TASK_ID_KEY,taskId);
                startActivity(intent);
                finish();
            }
        });
    }

    @OnClick({R.id.back_view})
    public void toClick(View view) {
        switch (view.getId()) {
            case R.id.back_view:
                dealBack();
                break;
        }
    }
}
