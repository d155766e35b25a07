/*
 * Runs the quiz screen against a stubbed two-question set. The first question is single choice
 * with answer b, the second multiple choice with answers a and c, and both offer options a, b and
 * c. Helpers pick options by clicking list children and press the confirm button, then drain the
 * main looper so the screen's reaction shows. The tests cover a full pass to the success screen,
 * the empty-submit toast, a wrong answer revealing the right letters followed by a retry, and a
 * multiple-choice answer that misses an option.
 */
package xst.ubz.rqw.ui.answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;

@RunWith(RobolectricTestRunner.class)
public class AnswerActivityTest extends BackendTest {

    private static Map<String, Object> option(String id, String title) {
        Map<String, Object> option = new HashMap<>();
        option.put("id", id);
        option.put("title", title);
        return option;
    }

    /**
     * single is 1 or 0, and the title suffixes asserted below show which means single or multiple
     * choice. answers lists the right option ids, separated by commas.
     */
    private static Map<String, Object> question(String title, int single, String answers) {
        Map<String, Object> question = new HashMap<>();
        question.put("title", title);
        question.put("single", single);
        question.put("answers", answers);
        question.put("items", Arrays.asList(option("a", "甲"), option("b", "乙"), option("c", "丙")));
        return question;
    }

    private AnswerActivity startQuiz(boolean acceptOrder) throws Exception {
        List<Map<String, Object>> questions = Arrays.asList(question("第一题", 1, "b"), question("第二题", 0, "a,c"));
        Map<String, Object> data = new HashMap<>();
        data.put("questionEns", questions);
        data.put("szie", 2);
        backend.answer(ApiUrl.SYS_TASK_QUESTIONS, data);
        Intent intent = new Intent().putExtra("isAcceptOrder", acceptOrder);
        AnswerActivity activity = Robolectric.buildActivity(AnswerActivity.class, intent).setup().get();
        // Setup is done once the first title appears with its single-choice suffix.
        await(() -> "第一题（单选）".equals(text(activity, R.id.tv_answer_title)));
        return activity;
    }

    private static String text(AnswerActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void choose(AnswerActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Measure and layout create the list children. The child index matches option order a, b,
        // c only while all three are laid out within the given 2000-pixel height.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(position).performClick();
    }

    private static void submit(AnswerActivity activity) {
        activity.findViewById(R.id.btn_sure).performClick();
        // Idles the main looper so the screen's reaction to the button is applied before the next
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rightAnswersLeadToTheResult() throws Exception {
        AnswerActivity activity = startQuiz(true);
        assertEquals("1/2", text(activity, R.id.tv_title));
        // The question request's query is exactly qtype=2.
        assertEquals("qtype=2", backend.requests(ApiUrl.SYS_TASK_QUESTIONS).get(0).getRequestUrl().query());
        // Option b, the right single-choice answer.
        choose(activity, 1);
        submit(activity);
        assertEquals("第二题（多选）", text(activity, R.id.tv_answer_title));
        assertEquals("2/2", text(activity, R.id.tv_title));
        // For the second question, both a and c are chosen.
        choose(activity, 0);
        choose(activity, 2);
        submit(activity);
        Intent success = shadowOf(activity).getNextStartedActivity();
        assertEquals(AnswerSuccessActivity.class.getName(), success.getComponent().getClassName());
        // The success screen gets the isAcceptOrder mode the quiz was opened with, and the quiz
        // itself finishes.
        assertTrue(success.getBooleanExtra("isAcceptOrder", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongAnswerShowsTheRightOneAndAllowsAnotherTry() throws Exception {
        AnswerActivity activity = startQuiz(false);
        // Submitting with nothing chosen must only show the choose-an-answer toast.
        submit(activity);
        assertEquals("请选择答案", ShadowToast.getTextOfLatestToast());
        choose(activity, 0);
        submit(activity);
        // Choosing a is wrong. The tip shows the right answer as the letter B for option b, and
        // the button switches to retry.
        assertEquals("正确答案：B", text(activity, R.id.tv_result_tip));
        assertEquals("重新答题", text(activity, R.id.btn_sure));
        // Pressing retry restores the submit label and keeps the first question, which option b
        // then passes.
        submit(activity);
        assertEquals("提交", text(activity, R.id.btn_sure));
        assertEquals("第一题（单选）", text(activity, R.id.tv_answer_title));
        choose(activity, 1);
        submit(activity);
        assertEquals("第二题（多选）", text(activity, R.id.tv_answer_title));
    }

    @Test
    public void multipleChoiceNeedsEveryRightOption() throws Exception {
        AnswerActivity activity = startQuiz(false);
        choose(activity, 1);
        submit(activity);
        choose(activity, 0);
        submit(activity);
        // Choosing only a on the second question still fails and shows AC, so a subset of the
        // right options is not accepted.
        assertEquals("正确答案：AC", text(activity, R.id.tv_result_tip));
    }
}
