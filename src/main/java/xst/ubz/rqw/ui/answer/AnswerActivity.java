/*
 * Runs a quiz screen. It fetches a question list from the task-questions endpoint, shows one
 * question at a time through AnswerAdapter, and checks the user's picks against that question's
 * answer ids when the submit button is pressed. A right answer moves on through showQuestion. A
 * wrong one shows the letters of the right options and turns the button into a retry that clears
 * the picks. Past the last question it opens AnswerSuccessActivity and finishes, and leaving early
 * goes through a confirm dialog.
 */
package xst.ubz.rqw.ui.answer;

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

import io.reactivex.Observable;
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
import xst.ubz.rqw.base.BaseActivity;
import xst.ubz.rqw.info.answer.AnswerInfo;
import xst.ubz.rqw.info.answer.AnswerOptionInfo;
import xst.ubz.rqw.info.answer.AnswerQuestionEnsInfo;
import app.util.AppHelper;
import xst.ubz.rqw.widget.dialog.NoticeDialog;

public class AnswerActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_sure)
    TextView btnSure;
    @BindView(R.id.tv_result_tip)
    TextView tv_result_tip;
    @BindView(R.id.tv_answer_title)
    TextView tvAnswerTitle;
    AnswerAdapter mAdapter;
    /**
     * Questions from the last response; null until onNext runs, which showQuestion checks before
     * reading it.
     */
    List<AnswerInfo> questionEnsInfo;
    AnswerInfo answerInfo;
    /**
     * Total question count as the server reports it, used only in the n/size title.
     */
    int size;
    /**
     * Read from the launching intent; when true the request adds qtype=2, and the flag is passed
     * on to the success screen.
     */
    boolean isAcceptOrder;

    /**
     * 当前做的是那个题的
     */
    private int currentPosition;

    @Override
    public int getContentViewId() {
        return R.layout.activity_answer;
    }


    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setmImmersionBar(1086);
        tvTitle.setText("答题");
        ivBack.setImageResource(R.mipmap.back);
        isAcceptOrder = getIntent().getBooleanExtra("isAcceptOrder", false);
        // The adapter must exist before getData, since the response handler loads questions into
        // it.
        initAdapter();
        Map<String, String> param = null;
        if (isAcceptOrder) {
            param = new HashMap<>();
            param.put("qtype", "2");
        }
        getData(param);

    }


    private void getData(Map<String, String> params) {
        showLoading();
        String nonce = AppHelper.buildNonce();
        // null is passed as the params argument here even when qtype is sent along with the
        // request.
        String sign = AppHelper.signParams(null, ApiUrl.SYS_TASK_QUESTIONS, nonce);
        Observable<ResponseTemplate<AnswerQuestionEnsInfo>> observable;
        if (params != null) {
            observable = ApiBase.getHttpService().getTaskQuestions(sign, nonce, params);
        } else {
            observable = ApiBase.getHttpService().getTaskQuestions(sign, nonce);
        }
        // The request runs on the io scheduler and results arrive on the main thread, so the
        // callbacks below can touch views.
        observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseTemplate<AnswerQuestionEnsInfo>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        if (disposables != null) {
                            disposables.add(disposable);
                        }
                    }

                    @Override
                    public void onNext(ResponseTemplate<AnswerQuestionEnsInfo> result) {
                        dismiss();
                        // showQuestion(0) starts the quiz; if the list is empty, position 0 is
                        // already past the end and the success screen opens at once.
                        questionEnsInfo = result.getData().getQuestionEns();
                        size = result.getData().getSzie();
                        showQuestion(0);
                    }

                    // Both failure callbacks only hide the loading indicator, leaving no question
                    // on screen.
                    @Override
                    public void onNetWorkError() {
                        super.onNetWorkError();
                        dismiss();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        dismiss();
                    }
                });
    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new AnswerAdapter();
        recyclerView.setAdapter(mAdapter);
        // Picks are stored by option id rather than row index, and setSelPosition applies the
        // single or multiple choice rule that showQuestion set.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if (mAdapter != null) {
                    AnswerOptionInfo answerOptionInfo = mAdapter.getItem(i);
                    mAdapter.setSelPosition(answerOptionInfo.getId());
                }
            }
        });
    }


    @OnClick({R.id.ll_back, R.id.btn_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                showTip();
                break;
            case R.id.btn_sure:
                dealAnswerResult();
                break;
            default:
                break;
        }
    }

    /**
     * 检查答案，并进行下一步操作
     */
    private void dealAnswerResult() {
        // Nothing happens without at least one picked option, in either button state.
        if (mAdapter.getSelItemList() == null || mAdapter.getSelItemList().size() == 0) {
            showMessage("请选择答案");
            return;
        }
        // The button's own text holds the state: "重新答题" after a wrong answer, "提交" otherwise.
        String text = btnSure.getText().toString();
        if ("重新答题".equals(text)) {
            // A retry keeps the same question and currentPosition and clears only the picks and
            // the hint.
            mAdapter.clean();
            tv_result_tip.setText("");
            btnSure.setText("提交");
        } else {
            boolean right = isAnswerRight();
            if (right) {
                showQuestion(currentPosition + 1);
            } else {
                if (answerInfo == null) return;
                tv_result_tip.setText("正确答案：" + getAnswerResult());
                btnSure.setText("重新答题");
            }
        }
    }


    /**
     * 对答案
     *
     * @return true 答案正确
     */
    private boolean isAnswerRight() {
        // When getSingle() is 1, answers is one option id and is compared to the first pick, which
        // dealAnswerResult guarantees exists. Otherwise answers is a comma-separated id list, and
        // the picks are right only when the counts match and each id was picked, in any order:
        // answers "3,5" with picks ["5","3"] passes, while ["3"] fails on count.
        if (answerInfo != null) {
            int isSingle = answerInfo.getSingle();
            String answers = answerInfo.getAnswers();
            List<String> selDatas = mAdapter.getSelItemList();
            if (isSingle == 1) {
                if (answers.equals(selDatas.get(0))) {
                    return true;
                }
            } else {
                String[] answerArr = answers.split(",");
                // The adapter never stores an id twice, so with distinct answer ids, equal counts
                // plus each id being present leave no extra pick.
                if (answerArr.length != selDatas.size()) {
                    return false;
                }
                for (int i = 0; i < answerArr.length; i++) {
                    if (isExitData(selDatas, answerArr[i])) {
                        continue;
                    } else {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    // list中是否存在value
    private boolean isExitData(List<String> list, String value) {
        for (int i = 0; i < list.size(); i++) {
            if (value.equals(list.get(i))) {
                return true;
            }
        }
        return false;
    }


    // 得到正确答案选项
    private String getAnswerResult() {
        // Builds the letters of the right options for the hint with no separator: answers "10,12"
        // over items with ids 10, 11, 12 gives "AC".
        StringBuilder sb = new StringBuilder();
        if (answerInfo != null) {
            int isSingle = answerInfo.getSingle();
            String answers = answerInfo.getAnswers();
            List<String> selDatas = mAdapter.getSelItemList();

            if (isSingle == 1) {
                sb.append(rightAnswerOption(answers, answerInfo.getItems()));
            } else {
                String[] answerArr = answers.split(",");
                for (int i = 0; i < answerArr.length; i++) {
                    sb.append(rightAnswerOption(answerArr[i], answerInfo.getItems()));
                }
            }
        }
        return sb.toString();
    }


    // 得到正确答案选项数值
    private String rightAnswerOption(String str, List<AnswerOptionInfo> data) {
        // The letter is the matching option's index in items, using the same 0 to 4, A to E
        // mapping as the adapter rows, so ids [7, 8, 9] with str "9" give index 2 and "C". No
        // match, or an index past 4, gives an empty string.
        int index = -1;
        for (int i = 0; i < data.size(); i++) {
            if (str.equals(data.get(i).getId())) {
                index = i;
                break;
            }
        }
        switch (index) {
            case 0: {
                return "A";
            }
            case 1: {
                return "B";
            }
            case 2: {
                return "C";
            }
            case 3: {
                return "D";
            }
            case 4: {
                return "E";
            }
            default: {
                break;
            }
        }
        return "";
    }

    /**
     * 显示指定位置的题目，全部答完后跳转到成功页面
     *
     * @param position 题目位置
     */
    private void showQuestion(int position) {
        // This check comes first, so a position equal to the list size ends the quiz instead of
        // loading a question.
        if (questionEnsInfo != null && position >= questionEnsInfo.size()) {
            Intent intent = new Intent(this, AnswerSuccessActivity.class);
            intent.putExtra("isAcceptOrder", isAcceptOrder);
            startActivity(intent);
            finish();
            return;
        }
        if (questionEnsInfo != null && questionEnsInfo.size() > position) {
            answerInfo = questionEnsInfo.get(position);

            String title = answerInfo.getTitle() + (answerInfo.getSingle() == 1 ? "（单选）" : "（多选）");
            tvAnswerTitle.setText(title);
            // Picks are cleared and the single flag is set before the new options are bound, so
            // old picks don't show and clicks follow the new question's rule.
            mAdapter.clean();
            mAdapter.setSingle(answerInfo.getSingle());
            mAdapter.setNewData(answerInfo.getItems());
        }
        currentPosition = position;
        // The int addition happens before the string join, so position 0 with size 5 shows 1/5.
        tvTitle.setText(currentPosition + 1 + "/" + size);
    }

    private void showTip() {
        // The screen finishes only from the dialog's confirm action; cancel leaves the quiz as it
        // is.
        NoticeDialog dialog = new NoticeDialog(this, new NoticeDialog.ConfirmAction() {
            @Override
            public void confirmListener() {
                finish();
            }
        });
        dialog.setCancelTextId(R.string.cancel)
                .setSureTextId(R.string.sure)
                .setMessageText("确定要退出本次考核？")
                .setTitleId(R.string.app_name)
                .show();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key shows the exit dialog and returns without calling super, so the default
        // back handling is not started from this press.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            showTip();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
