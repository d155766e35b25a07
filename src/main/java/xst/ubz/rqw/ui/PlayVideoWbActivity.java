/*
 * Plays one video on a SurfaceView added at runtime, using a MediaPlayer that a MediaController
 * drives through this activity's own MediaPlayerControl methods. On start it reads a title, task
 * id, video id, URL and a completion flag from the intent. A direct URL plays at once. Otherwise
 * the playback URL comes from one of three signed requests, and each request hands its result to
 * startVideo. When the flag is set, a two-minute countdown fills a circular bar and then reports
 * completion through finishRead. The player is created before the surface, so surfaceCreated can
 * attach it, and onDestroy releases and nulls it, which is why the control methods check for null.
 */
package xst.ubz.rqw.ui;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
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

/**
 * The activity acts as its own MediaPlayerControl, buffering listener and surface callback, so the
 * controller, the player and the surface all call back into this one object.
 */
public class PlayVideoWbActivity extends BaseActivity implements MediaController.MediaPlayerControl, MediaPlayer.OnBufferingUpdateListener, SurfaceHolder.Callback {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_load)
    TextView tv_load;
    @BindView(R.id.ll_surfaceView)
    LinearLayout ll_surfaceView;
    @BindView(R.id.ll_progress)
    View ll_progress;
    @BindView(R.id.bar)
    CircularProgressBar bar;
    private String taskId = "";
    private String videoId = "";
    private MediaPlayer mediaPlayer;
    private MediaController controller;
    /**
     * Holds the last percent reported by onBufferingUpdate and stays 0 until the first update; the
     * controller reads it as its buffer percentage.
     */
    private int bufferPercentage = 0;

    SurfaceView videoSuf; // SurfaceView对象：视频显示容器
    CountDownTimer timer;

    /**
     * Builds the video surface in code and fills ll_surfaceView with it. Registering this activity
     * as the holder callback lets surfaceCreated give the surface to the player once it exists,
     * which may be after prepareAsync has already started.
     */
    private void initSurfaceView() {
        //创建并添加SurfaceView
        videoSuf = new SurfaceView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        videoSuf.setLayoutParams(params);
        ll_surfaceView.addView(videoSuf);
        videoSuf.setZOrderOnTop(false);
        videoSuf.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        videoSuf.getHolder().addCallback(this);
    }

    /**
     * Loads mediaUrl into the player and prepares it asynchronously, showing the loading text
     * until the prepared callback hides it and starts playback. It does nothing once the player
     * has been released. An IOException or IllegalStateException from setDataSource or
     * prepareAsync is only logged, and then no prepared callback follows, so the loading text
     * stays visible.
     */
    private void startVideo(String mediaUrl) {
        if (mediaPlayer == null) {
            return;
        }
        if (tv_load != null) {
            tv_load.setVisibility(View.VISIBLE);
        }
        try {
            mediaPlayer.setDataSource(mediaUrl);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (tv_load != null) {
                    tv_load.setVisibility(View.GONE);
                }
                // Playback starts as soon as preparation finishes, without waiting for the user.
                mp.start();
            }
        });
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    @Override
    public int getBufferPercentage() {
        return bufferPercentage;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_play_video_wb;
    }

    @Override
    public int getCurrentPosition() {
        // Returns 0 once onDestroy has released and nulled the player, so the controller can still
        // query it.
        return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
    }

    /**
     * Tells the server the video was watched once the countdown ends. The call sends only a nonce
     * and a signature built from no parameters, the completion endpoint constant and that nonce,
     * and onNext and onError do nothing with the outcome.
     */
    public void finishRead() {
        final String nonce = AppHelper.buildNonce();
        final String sign = AppHelper.signParams(null, ApiUrl.USER_WELFARE_CMP_VIDEO, nonce);
        // The request runs on the io scheduler and its callbacks run on the main thread; the
        // subscription is added to disposables only when that container exists, and the same
        // pattern repeats in the lookups below.
        ApiBase.getHttpService().cmpVideo(sign, nonce)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(ResponseTemplate response) {

                    }
                });
    }

    @Override
    public int getDuration() {
        return mediaPlayer == null ? 0 : mediaPlayer.getDuration();
    }

    /**
     * Fetches the playback URL for videoId, sent under the key vodid, while the loading indicator
     * shows. A non-null response's data goes to startVideo, and an error dismisses the indicator
     * and shows the error's message.
     */
    public void getVideoIdInfo() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("vodid", videoId);
        final String nonce = AppHelper.buildNonce();
        final String sign = AppHelper.signParams(params, ApiUrl.VIDEO_PLAY_URL_INFO, nonce);
        ApiBase.getHttpService().getTaskVodPlayUrl(sign, nonce, params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<String>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        dismiss();
                        showMessage(e.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        dismiss();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(ResponseTemplate<String> response) {
                        dismiss();
                        if (response != null) {
                            startVideo(response.getData());
                        }
                    }
                });
    }

    /**
     * Uses the same request and handling as getVideoIdInfo but sends taskId under the key id; both
     * are signed against the play-URL endpoint constant.
     */
    public void getVideoInfo() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("id", taskId);
        final String nonce = AppHelper.buildNonce();
        final String sign = AppHelper.signParams(params, ApiUrl.VIDEO_PLAY_URL_INFO, nonce);
        ApiBase.getHttpService().getTaskVodPlayUrl(sign, nonce, params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<String>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        dismiss();
                        showMessage(e.message);
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        dismiss();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(ResponseTemplate<String> response) {
                        dismiss();
                        if (response != null) {
                            startVideo(response.getData());
                        }
                    }
                });
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        String title = getIntent().getStringExtra("title");
        // A missing or empty title falls back to the fixed default text.
        title = TextUtils.isEmpty(title) ? "做单视频" : title;
        tvTitle.setText(title);
        taskId = getIntent().getStringExtra(Constants.TASK_ID_KEY);
        videoId = getIntent().getStringExtra(Constants.VIDEO_ID_KEY);
        String videoUrl = getIntent().getStringExtra(Constants.VIDEO_URL_KEY);
        boolean isCmpVideo = getIntent().getBooleanExtra("isCmpVideo", false);
        mediaPlayer = new MediaPlayer();
        controller = new MediaController(this);
        controller.setAnchorView(findViewById(R.id.root_ll));
        initSurfaceView();
        // Chooses the source: a non-empty URL plays directly. Otherwise a taskId of "-1" loads a
        // configured video, a non-empty videoId looks up that id, and any other case looks up
        // taskId, which is null if the extra was not supplied.
        if (!TextUtils.isEmpty(videoUrl)) {
            startVideo(videoUrl);
            // The countdown and progress bar run only for a directly supplied URL with isCmpVideo
            // set.
            if (isCmpVideo) {
                ll_progress.setVisibility(View.VISIBLE);
                bar.setProgressMax(120f);
                // The timer runs for 120500 ms with 1000 ms ticks, and each tick adds 1 to a bar
                // whose maximum is 120. The ring therefore fills by about one unit per second,
                // close to 120 over the run, before onFinish calls finishRead. It keeps counting
                // while playback is paused and stops only in onDestroy.
                timer = new CountDownTimer(120500l, 1000l) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (bar != null) {
                            float current = bar.getProgress();
                            current = current + 1f;
                            bar.setProgress(current);
                        }
                    }

                    @Override
                    public void onFinish() {
                        finishRead();
                    }
                };
                timer.start();
            }
        } else {
            if ("-1".equals(taskId)) {
                newPeopleVideo();
            } else if (!TextUtils.isEmpty(videoId)) {
                getVideoIdInfo();
            } else {
                getVideoInfo();
            }
        }
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /**
     * Serves the "-1" task by asking the config endpoint for the value named np.videoUrl and
     * playing the returned data. Unlike the other lookups, an error here only dismisses the
     * loading indicator and shows no message.
     */
    public void newPeopleVideo() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("name", "np.videoUrl");
        final String nonce = AppHelper.buildNonce();
        final String sign = AppHelper.signParams(params, ApiUrl.GET_CONFIG, nonce);
        ApiBase.getHttpService().getConfig(sign, nonce, params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<String>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        dismiss();
                    }

                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        dismiss();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(ResponseTemplate<String> response) {
                        dismiss();
                        startVideo(response.getData());
                    }
                });
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        this.bufferPercentage = percent;
        if (percent == 100) {
            dismiss();
        }
    }

    /**
     * Bound to the ll_left container rather than the ivLeft image, and closes the screen.
     */
    @OnClick(R.id.ll_left)
    public void onClick(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Unhooks this activity from the surface holder before removing the surface, so no surface
        // callback reaches it after teardown.
        if (ll_surfaceView != null) {
            if (videoSuf != null && videoSuf.getHolder() != null) {
                videoSuf.getHolder().removeCallback(this);
            }
            ll_surfaceView.removeAllViews();
            videoSuf = null;
        }
    }

    /**
     * Pauses playback whenever the activity leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // The isPlaying check keeps pause away from a player that is idle or still preparing,
        // because MediaPlayer rejects pause in those states.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Attaches the buffering listener and binds the controller to this activity on every resume.
     * The player is not restarted here, so playback paused in onPause stays paused until the user
     * starts it from the controller.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mediaPlayer != null) {
            mediaPlayer.setOnBufferingUpdateListener(this);
            controller.setMediaPlayer(this);
            controller.setEnabled(true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            if (controller != null) {
                controller.show();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return super.onTouchEvent(event);
    }

    /**
     * Control calls from the MediaController go straight to the player, here and in seekTo and
     * start, and are ignored once the player has been released.
     */
    @Override
    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void seekTo(int i) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(i);
        }
    }

    @Override
    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
