/*
 * Records a spoken answer for a task, lets the user replay or redo it, and submits the task.
 * Holding btn_auto asks for microphone and storage permission and records to one fixed file;
 * releasing stops it and, if held over a second, swaps to the success panel. filePath is the
 * shared state: it is set when recording starts, emptied when recording fails or on reset, and its
 * emptiness decides which panel shows, whether play does anything and whether submit is allowed.
 * Pausing or closing the screen stops any running recording.
 */
package xst.ubz.rqw.change.xstop;

import android.Manifest;
import android.content.Intent;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import app.config.api.ApiConstants;

import butterknife.BindView;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.base.BaseActivity;
import app.util.AppHelper;
import app.util.Constants;
import app.util.EventTracker;

public class XsCommitVoiceActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_voice)
    View ll_voice;
    @BindView(R.id.ll_voice_success)
    View ll_voice_success;
    @BindView(R.id.btn_auto)
    View btn_auto;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    String TAG = "XsCommitVoiceActivity";
    /**
     * Task id from the launching intent; the only value sent on submit.
     */
    String subId;
    String contentVoice = "";
    /**
     * Non-null only while a recording is set up or running; stopRecord and the failure paths set
     * it back to null.
     */
    MediaRecorder mMediaRecorder;
    /**
     * Path of the current recording; empty or null means there is nothing to play or submit.
     */
    String filePath;
    /**
     * Press and release times in milliseconds, used to measure how long the button was held.
     */
    long starTime, stopTime;


    @Override
    public int getContentViewId() {
        return R.layout.activity_xs_commit_voice;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        ivBack.setImageResource(R.mipmap.ic_biz_return);
        tvTitle.setText("提交悬赏");
        subId = getIntent().getStringExtra(Constants.TASK_ID_KEY);
        contentVoice = getIntent().getStringExtra("data");
        btn_auto.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Recording starts through the permission request, so it may begin after this
                // press time is stored.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    //开始录音
                    autoVoice();
                    starTime = System.currentTimeMillis();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    //结束录音
                    stopRecord();
                    stopTime = System.currentTimeMillis();
                    // Only a hold longer than one second changes the panels: pressed at 0 ms and
                    // released at 800 ms leaves the screen as it was, released at 1500 ms calls
                    // dealShowView.
                    if (stopTime - starTime > 1000) {
                        dealShowView();
                    }
                }
                // Consuming the press is what lets the later ACTION_UP reach this listener.
                return true;
            }
        });
        tv_tip.setText(contentVoice);

    }
    public void startRecord() {
        EventTracker.trackEvent(TAG, "startRecord");
        // The recorder is configured only when none exists; since stopping nulls it, each
        // recording gets a fresh one with MIC source, MPEG-4 output and HE-AAC at 44100 Hz.
        if (mMediaRecorder == null) {
            mMediaRecorder = new MediaRecorder();
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);// 设置音频采样源（麦克风）
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4); // 设置输出格式
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.HE_AAC);// 设置音频编码为HE-AAC
            mMediaRecorder.setAudioSamplingRate(44100);// 设置音频采样率
        }

        try {
            // 录音文件保存在外部存储的 voice 目录
            File path = new File(Environment.getExternalStorageDirectory() + "/voice/");
            if (!path.exists())
                path.mkdirs();
            // Every recording goes to the same file, so an earlier take is deleted before the new
            // one is written.
            filePath = Environment.getExternalStorageDirectory() + "/voice/xstop.mp4";
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
            // filePath is assigned here and cleared again below if prepare or start throws.
            mMediaRecorder.setOutputFile(filePath);
            mMediaRecorder.prepare();
            mMediaRecorder.start();
        } catch (IllegalStateException e) {
            EventTracker.trackEvent("failed!", "failed ===");
            filePath = "";
            // The failed recorder is released and dropped so the next press builds a new one.
            mMediaRecorder.release();
            mMediaRecorder = null;
        } catch (IOException e) {
            EventTracker.trackEvent("failed!", "failed === ");
            filePath = "";
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }

    public void stopRecord() {
        EventTracker.trackEvent(TAG, "stopRecord");
        if (mMediaRecorder == null) {
            return;
        }
        try {
            // MediaRecorder.stop throws a RuntimeException when nothing valid was recorded, such
            // as after a very short press; the recorder is then reset and released anyway, so
            // mMediaRecorder ends up null on both paths.
            mMediaRecorder.stop();
            mMediaRecorder.release();
            mMediaRecorder = null;
        } catch (RuntimeException e) {
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }
    private void dealShowView(){
        // A failed start leaves filePath empty, so the record panel stays visible.
        if(TextUtils.isEmpty(filePath)){
            ll_voice.setVisibility(View.VISIBLE);
            ll_voice_success.setVisibility(View.GONE);
        }else{
            ll_voice.setVisibility(View.GONE);
            ll_voice_success.setVisibility(View.VISIBLE);
        }
    }
    private void startPlaying() {
        if(TextUtils.isEmpty(filePath)){
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, "xst.ubz.rqw.FileProvider", new File(filePath));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.parse("file://"+filePath);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setDataAndType(uri, "video/*");
        startActivity(intent);
    }
    private void autoVoice() {
        // The three permissions are requested together; recording starts only if all of them are
        // granted.
        new RxPermissions(this)
                .request(Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) {
                if (Boolean.TRUE.equals(granted)) {
                    startRecord();
                }
            }
        });
    }
    @OnClick({R.id.ll_left,R.id.btn_submit,R.id.btn_play,
            R.id.btn_reset
    })
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.btn_submit:
                // Submitting needs a recording: an empty filePath stops here with a prompt.
                if(TextUtils.isEmpty(filePath)){
                    showMessage("请按要求录制语言");
                    return;
                }
                submitXsTask();
                break;
            case R.id.btn_play:
                startPlaying();
                break;
            case R.id.btn_reset:
                // Clearing filePath switches back to the record panel; the old file stays on disk
                // until the next recording deletes it.
                filePath = "";
                dealShowView();
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopRecord();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops a recording in progress and frees the recorder.
        stopRecord();
    }
    public void submitXsTask() {
        // Only the task id is sent; it is signed with a fresh nonce, and both sign and nonce go
        // with the request.
        Map params = new HashMap<>();
        params.put("id", subId);
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(params, ApiConstants.SIGN_KEY, nonce);
        ApiBase.getHttpService().submitXsTask(sign, nonce, params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }

                    @Override
                    public void onNext(ResponseTemplate responseTemplate) {
                        showMessage("提交成功");
                        // Success reports RESULT_OK to the caller and closes the screen.
                        setResult(RESULT_OK);
                        finish();
                    }
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The subscription is kept in the activity's disposables when that set
                        // exists.
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }
                });
    }

}
