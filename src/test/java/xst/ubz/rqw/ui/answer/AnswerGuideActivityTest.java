/*
 * Checks the quiz guide and success screens. The guide passes its isAcceptOrder mode on to the
 * quiz and closes. The success screen reports the passed quiz for the logged-in user to one of two
 * endpoints, chosen by that mode. Without the mode, its button opens task publishing in new-task
 * mode. A last test checks that a link in the guide's description opens the web screen once the
 * batch-config addresses load.
 */
package xst.ubz.rqw.ui.answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.ui.task.NewAddTaskActivity;

@RunWith(RobolectricTestRunner.class)
public class AnswerGuideActivityTest extends BackendTest {

    @Test
    public void guideStartsTheQuizInItsMode() {
        Intent intent = new Intent().putExtra("isAcceptOrder", true);
        AnswerGuideActivity guide = Robolectric.buildActivity(AnswerGuideActivity.class, intent).setup().get();
        guide.findViewById(R.id.btn_sure).performClick();
        Intent quiz = shadowOf(guide).getNextStartedActivity();
        assertEquals(AnswerActivity.class.getName(), quiz.getComponent().getClassName());
        assertTrue(quiz.getBooleanExtra("isAcceptOrder", false));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void passedPublishQuizIsReportedAndLeadsToPublishing() throws Exception {
        // User id 12 is what the completion report must carry.
        loginAs(12, "tok-12");
        backend.answer(ApiUrl.USER_CMP_QUEST, null);
        // With no isAcceptOrder extra, the report must go to USER_CMP_QUEST.
        AnswerSuccessActivity done = Robolectric.buildActivity(AnswerSuccessActivity.class).setup().get();
        await(() -> !backend.requests(ApiUrl.USER_CMP_QUEST).isEmpty());
        assertTrue(backend.requests(ApiUrl.USER_CMP_QUEST).get(0).getBody().readUtf8().contains("\"id\":12"));
        done.findViewById(R.id.btn_sure).performClick();
        Intent publish = shadowOf(done).getNextStartedActivity();
        assertEquals(NewAddTaskActivity.class.getName(), publish.getComponent().getClassName());
        assertTrue(publish.getBooleanExtra("isNewTask", false));
    }

    @Test
    public void passedOrderQuizIsReportedToItsOwnPath() throws Exception {
        loginAs(12, "tok-12");
        backend.answer(ApiUrl.USER_CMP_APPLY_QUEST, null);
        Intent intent = new Intent().putExtra("isAcceptOrder", true);
        // With isAcceptOrder true, only the apply endpoint is stubbed, and the publish endpoint
        // must stay untouched.
        Robolectric.buildActivity(AnswerSuccessActivity.class, intent).setup();
        await(() -> !backend.requests(ApiUrl.USER_CMP_APPLY_QUEST).isEmpty());
        assertTrue(backend.requests(ApiUrl.USER_CMP_QUEST).isEmpty());
    }

    @Test
    public void documentLinksOpenTheirPagesOnceTheAddressesArrive() throws Exception {
        java.util.Map<String, String> urls = new java.util.HashMap<>();
        urls.put("n4", "http://docs.example/n4");
        // Only key n4 is answered; its address is what the first link must open.
        backend.answer(ApiUrl.SYS_GET_BATCH_CONFIG, urls);
        AnswerGuideActivity guide = Robolectric.buildActivity(AnswerGuideActivity.class).setup().get();
        // urlMap being set shows the config reply arrived, so the description spans are read only
        // after that.
        await(() -> guide.urlMap != null);
        android.text.Spanned text = (android.text.Spanned) ((android.widget.TextView) guide.findViewById(R.id.tv_answer_des)).getText();
        android.text.style.ClickableSpan[] links = text.getSpans(0, text.length(), android.text.style.ClickableSpan.class);
        // The description carries three clickable spans.
        assertEquals(3, links.length);
        // Triggers the first span directly rather than through a touch.
        links[0].onClick(guide.findViewById(R.id.tv_answer_des));
        Intent page = shadowOf(guide).getNextStartedActivity();
        assertEquals(xst.ubz.rqw.CommonWebActivity.class.getName(), page.getComponent().getClassName());
        // The web screen gets the n4 address and the title of the publishing notice.
        assertEquals("http://docs.example/n4", page.getStringExtra("web_intent_url"));
        assertEquals("发布悬赏须知", page.getStringExtra("title"));
    }
}
