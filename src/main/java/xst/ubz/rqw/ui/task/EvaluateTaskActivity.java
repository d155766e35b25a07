/*
 * Screen for rating a task submission with stars and exactly one comment tag. On start it reads
 * the task details from the launching Intent and shows them. If there is no existing comment
 * (commentId empty or "-1"), it loads the tag list straight away. Otherwise it first fetches the
 * saved comment, which sets the stars and the chosen code, and only then loads the tags, so the
 * matching tag can be shown as selected. Tapping a tag updates commentCodeStr, commentStr and
 * selTextView together. Commit posts them with the score, and a success returns RESULT_OK to the
 * caller and closes the screen.
 */
package xst.ubz.rqw.ui.task;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiBase;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.api.ExceptionHandle;
import xst.ubz.rqw.api.MySubscriber;
import xst.ubz.rqw.api.ResponseTemplate;
import xst.ubz.rqw.api.ResponseTemplateList;
import xst.ubz.rqw.base.BaseActivity;
import xst.ubz.rqw.info.task.TaskCommentDetailInfo;
import app.model.task.TaskTimeModel;
import app.util.MoneyFormat;
import app.util.Constants;
import app.util.AppHelper;
import app.util.EventTracker;
import xst.ubz.rqw.widget.RatingBar;
import xst.ubz.rqw.widget.RecommendViewGroup;

/**
 * 评价
 */
public class EvaluateTaskActivity extends BaseActivity {

    @BindView(R.id.btn_commit)
    TextView btn_commit;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.recommend_view_ll)
    RecommendViewGroup recommendView;
    @BindView(R.id.rating_bar)
    RatingBar ratingBar;

    @BindView(R.id.tv_task_title)
    TextView tv_task_title;
    @BindView(R.id.tv_task_no)
    TextView tv_task_no;

    @BindView(R.id.tv_task_money)
    TextView tv_task_money;

    @BindView(R.id.img_user_header)
    ImageView img_user_header;

    @BindView(R.id.tv_star_count)
    TextView tv_star_count;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * Changed only by the rating listener, which truncates the float rating, so a rating of 3.5 is
     * stored as 3.
     */
    int score = 5;//评分
    /**
     * An empty code means no tag is chosen, and commit refuses to send while it is empty.
     * dealCommentContent compares it with String.valueOf(item.getValue()) to preselect a tag.
     */
    String commentCodeStr = "";//评论code
    String commentStr = "";//评论内容
    String subId;
    String commentId;
    String taskName;
    String taskNo;
    String userIco;
    long money;
    int updateTimes;


    /**
     * The one tag view currently marked selected, kept so the old selection can be cleared when
     * another tag is tapped. isEditEnable below is set false only by the read-only check in
     * initAllMembersView.
     */
    private View selTextView;
    /**
     * 是否可编辑状态
     */
    boolean isEditEnable = true;


    @Override
    public int getContentViewId() {
        return R.layout.activity_evaluate_task_layout;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        ivBack.setImageResource(R.drawable.left_back_ico);
        tvTitle.setText("任务评价");
        Intent intent = getIntent();

        subId = intent.getStringExtra(Constants.SUBMIT_ID_KEY);
        commentId = intent.getStringExtra("commentId");
        taskName = intent.getStringExtra(Constants.TASK_NAME_KEY);
        taskNo = intent.getStringExtra(Constants.TASK_NO_KEY);
        userIco = intent.getStringExtra("userIco");
        money = intent.getLongExtra("money", 0);
        updateTimes = intent.getIntExtra("updateTimes", 0);


        ratingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                // Casting drops the fraction rather than rounding, so a rating of 4.9 is stored as
                // 4.
                score = (int) ratingCount;
            }
        });
        tv_task_title.setText(taskName);
        tv_task_no.setText("编号：" + taskNo);
        tv_task_money.setText("+" + MoneyFormat.longCentsToYuan(money) + "元");
        AppHelper.loadImage(this, userIco, img_user_header);

        // Read-only case: an existing comment with updateTimes 0. For example, commentId "17" with
        // updateTimes 0 hides commit, blocks tag taps through isEditEnable and stops rating
        // clicks. With updateTimes 1 the same comment stays editable.
        if (!TextUtils.isEmpty(commentId) && !"-1".equals(commentId) && updateTimes == 0) {
            btn_commit.setVisibility(View.GONE);
            isEditEnable = false;
            ratingBar.setClickable(false);
        }
        // "-1" is treated like a missing id. With no saved comment there is nothing to preselect,
        // so the tags load directly.
        if (TextUtils.isEmpty(commentId) || "-1".equals(commentId)) {
            getSelect();
        } else
            getComment();
    }


    private void dealCommentContent(List<TaskTimeModel> mData) {
        // recommendView is null once the bindings have been cleared, so a response that arrives
        // after that point is dropped here.
        if (mData == null || mData.size() == 0 || recommendView == null) return;
        for (TaskTimeModel item : mData) {
            View view2 = LayoutInflater.from(this).inflate(R.layout.activity_comment_tag_item_layout, null);
            TextView textView = view2.findViewById(R.id.tv_lab);
            textView.setText(item.getLabel());
            textView.setTag(item);
            // Preselection works only if commentCodeStr was already filled from the saved comment,
            // which is why dealDataView sets it before calling getSelect.
            if (!TextUtils.isEmpty(commentCodeStr) && commentCodeStr.equals(String.valueOf(item.getValue()))) {
                //选中状态
                textView.setSelected(true);
                selTextView = textView;
            }
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In the read-only case, taps are ignored, so the code loaded from the server
                    // cannot change.
                    if (!isEditEnable) {
                        return;
                    }
                    try {
                        TaskTimeModel tag = (TaskTimeModel) view.getTag();
                        // Tapping the tag that is already selected does nothing, so there is no
                        // way to deselect back to an empty code.
                        if (String.valueOf(tag.getValue()).equals(commentCodeStr))
                            return;
                        commentCodeStr = String.valueOf(tag.getValue());
                        commentStr = tag.getLabel();
                        if (selTextView != null)
                            selTextView.setSelected(false);
                        view.setSelected(true);
                        selTextView = view;
                    } catch (ClassCastException e) {
                        e.printStackTrace();
                    }
                }
            });

            recommendView.addView(textView);
        }
    }

    /**
     * Loads the saved comment by commentId. The params are signed together with the endpoint and a
     * fresh nonce, and the sign and nonce are sent alongside the params.
     */
    public void getComment() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", commentId);
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(params, ApiUrl.TASK_COMMENT_DETAIL, nonce);

        // The request runs on the io scheduler, and the callbacks run on the main thread so they
        // can touch views.
        ApiBase.getHttpService().getComment(sign, nonce, params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<TaskCommentDetailInfo>>(){
            @Override
            public void onNext(ResponseTemplate<TaskCommentDetailInfo> data) {
                dealDataView(data.getData());

            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                EventTracker.trackEvent("responeThrowable","responeThrowable"+throwable.toString());
                // If the comment cannot be loaded, the tags are still fetched, so the list appears
                // without a preselection.
                getSelect();

            }

            @Override
            public void onNetWorkError() {
                super.onNetWorkError();
            }
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                // Adding the subscription to disposables lets the base class dispose it; the null
                // check covers the case where that collection is absent.
                if (disposables != null) {
                    disposables.add(disposable);
                }
            }
        });
    }

    private void dealDataView(TaskCommentDetailInfo data) {

        // A null payload leaves the defaults in place but still loads the tag list.
        if (data != null) {
            ratingBar.setStar(data.getScore());
            commentCodeStr = data.getCode();
            commentStr = data.getComment();
        }
        // Called last so the fields set above are in place when the tags are inflated and matched.
        getSelect();
    }

    public void getSelect() {
        Map<String, Object> params = new HashMap<>();
        // The selection list is requested with a fixed id, signed against the SYS_SELECTS
        // endpoint.
        params.put("id", 42);
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(params, ApiUrl.SYS_SELECTS, nonce);

        ApiBase.getHttpService().getSelect(sign, nonce, params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplateList<TaskTimeModel>>(){
            @Override
            public void onNext(ResponseTemplateList<TaskTimeModel> data) {
                // Each successful call appends views to recommendView without clearing it first.
                dealCommentContent(data.getData());
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                showMessage(throwable.message);
            }

            @Override
            public void onNetWorkError() {
                super.onNetWorkError();
            }
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                if (disposables != null) {
                    disposables.add(disposable);
                }
            }
        });
    }

    @OnClick({R.id.ll_left, R.id.btn_commit})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.btn_commit:
                // Submitting requires a chosen tag; the score always has a value because it
                // defaults to 5.
                if (TextUtils.isEmpty(commentCodeStr)) {
                    showMessage("选择评论语");
                    return;
                }
                Map<String, Object> params = new HashMap<>();
                params.put("code", commentCodeStr);
                params.put("comment", commentStr);
                // The id is sent only when editing an existing comment; without it, the request
                // carries no id.
                if (!TextUtils.isEmpty(commentId) && !"-1".equals(commentId))
                    params.put("id", commentId);
                params.put("score", score);
                params.put("submitId", subId);
                addComment(params);
                break;
        }
    }

    public void addComment(Map params) {
        String nonce = AppHelper.buildNonce();
        String sign = AppHelper.signParams(params, ApiUrl.TASK_ADD_COMMENT, nonce);

        ApiBase.getHttpService().addComment(sign, nonce, params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate>(){
            @Override
            public void onNext(ResponseTemplate data) {
                showMessage("评价成功");
                // RESULT_OK tells the calling screen that a comment was saved.
                EvaluateTaskActivity.this.setResult(RESULT_OK);
                finish();
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                showMessage(throwable.message);
            }

            @Override
            public void onNetWorkError() {
                super.onNetWorkError();
            }
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                if (disposables != null) {
                    disposables.add(disposable);
                }
            }
        });
    }

}
