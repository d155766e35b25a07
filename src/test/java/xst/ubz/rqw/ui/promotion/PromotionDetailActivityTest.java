/*
 * Tests PromotionDetailActivity, the article detail screen, against canned backend answers. open
 * logs in as user 22 and answers the detail request for article "A1" with author id 7 and a chosen
 * collected flag. It returns once the title is shown, and each test answers its own action's URLs
 * before calling it. The tests cover the detail fields, toggling the collection, publishing a
 * comment through PromotionCommentDg and reloading the list, paying to see an unpaid contact, and
 * opening the report screen with the article id.
 */
package xst.ubz.rqw.ui.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.util.Constants;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.ui.promotion.dialog.PromotionCommentDg;

@RunWith(RobolectricTestRunner.class)
public class PromotionDetailActivityTest extends BackendTest {

    /**
     * Every comment has the same alias and time, so tests tell comments apart only by content.
     * publishTime is given as epoch milliseconds.
     */
    private static Map<String, Object> comment(String content) {
        Map<String, Object> comment = new HashMap<>();
        comment.put("alias", "路人");
        comment.put("content", content);
        comment.put("publishTime", 1700000000000L);
        return comment;
    }

    /**
     * collected seeds the article's collection state, which decides what the first toggle sends.
     */
    private PromotionDetailActivity open(int collected) throws Exception {
        loginAs(22, "tok-22");
        Map<String, Object> user = new HashMap<>();
        user.put("alias", "资源商");
        user.put("id", 7);
        Map<String, Object> detail = new HashMap<>();
        detail.put("title", "优质流量资源");
        detail.put("remark", "长期合作");
        detail.put("viewTimes", 12);
        detail.put("collected", collected);
        detail.put("userInfo", user);
        detail.put("articleComments", Collections.singletonList(comment("不错")));
        backend.answer(ApiUrl.TASK_ARTICLE_DETAIL, detail);
        Intent intent = new Intent().putExtra(Constants.TASK_ID_KEY, "A1");
        PromotionDetailActivity activity = Robolectric.buildActivity(PromotionDetailActivity.class, intent).setup().get();
        // The article title is shown in tv_content, and its appearing marks the detail answer as
        // applied.
        await(() -> "优质流量资源".equals(activity.tv_content.getText().toString()));
        return activity;
    }

    /**
     * Unlike the chat tests' helper, this clicks first and then drains the looper, so the click's
     * posted work has run when the method returns.
     */
    private static void click(PromotionDetailActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void detailShowsTheArticleAndItsComments() throws Exception {
        PromotionDetailActivity activity = open(0);
        // The view count is shown with the "浏览数：" prefix, so 12 reads "浏览数：12".
        assertEquals("浏览数：12", activity.tv_look_count.getText().toString());
        assertEquals("资源商", activity.tv_user_name.getText().toString());
        assertEquals(1, activity.mAdapter.getData().size());
        // The detail request carries the article id from the intent as artId.
        assertTrue(backend.requests(ApiUrl.TASK_ARTICLE_DETAIL).get(0).getBody().readUtf8().contains("\"artId\":\"A1\""));
    }

    @Test
    public void collectingTogglesAndSendsTheFlag() throws Exception {
        // Answered before open so the URL is set up before any click reaches it.
        backend.answer(ApiUrl.TASK_ARTICLE_COLLECT, true);
        PromotionDetailActivity activity = open(1);
        // Starting from collected = 1, the first click un-collects and sends flag 0, and the
        // second collects again and sends flag 1.
        click(activity, R.id.btn_collection);
        await(() -> ShadowToast.showedToast("取消收藏"));
        assertTrue(backend.requests(ApiUrl.TASK_ARTICLE_COLLECT).get(0).getBody().readUtf8().contains("\"flag\":0"));
        click(activity, R.id.btn_collection);
        await(() -> ShadowToast.showedToast("收藏成功"));
        assertTrue(backend.requests(ApiUrl.TASK_ARTICLE_COLLECT).get(1).getBody().readUtf8().contains("\"flag\":1"));
    }

    @Test
    public void commentIsPublishedAndTheListReloaded() throws Exception {
        backend.answer(ApiUrl.TASK_ARTICLE_PUBLISH_COMMENT, "ok")
                .answer(ApiUrl.TASK_ARTICLE_PUBLISH_QUERYMORECOMMENTS, java.util.Arrays.asList(comment("新评论"), comment("不错")));
        PromotionDetailActivity activity = open(0);
        click(activity, R.id.tv_comment_ok_pro);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PromotionCommentDg);
        dialog.findViewById(R.id.tv_publish).performClick();
        // Publishing with an empty field is rejected at once, which is why no await is needed
        // before this check.
        assertEquals("请输入发送的数据", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) dialog.findViewById(R.id.ed_comment_content)).setText("新评论");
        dialog.findViewById(R.id.tv_publish).performClick();
        // Two comments after publishing means the list was replaced by the QUERYMORECOMMENTS
        // answer.
        await(() -> activity.mAdapter.getData().size() == 2);
        String body = backend.requests(ApiUrl.TASK_ARTICLE_PUBLISH_COMMENT).get(0).getBody().readUtf8();
        // The comment request names the article as artCleId, not artId as in the detail request.
        assertTrue(body, body.contains("\"comment\":\"新评论\"") && body.contains("\"artCleId\":\"A1\""));
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void unpaidContactAsksToPayThenShowsIt() throws Exception {
        Map<String, Object> price = new HashMap<>();
        // payed 0 makes the contact button ask for payment first. A price of 200 is expected to
        // read as 2 in the prompt.
        price.put("price", 200);
        Map<String, Object> concat = new HashMap<>();
        concat.put("payed", 0);
        concat.put("artiClePrice", price);
        backend.answer(ApiUrl.TASK_ARTICLE_GETCONCAT, concat).answer(ApiUrl.TASK_ARTICLE_PAYCONCAT, "ok");
        PromotionDetailActivity activity = open(0);
        click(activity, R.id.tv_contact_user);
        // The wait also requires the confirm button, so the dialog must be the payment prompt and
        // not just any dialog that is showing.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.action_confirm) != null);
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("支付2元可立即获取手机、微信、QQ等联系方式，去支付？",
                ((TextView) pay.findViewById(R.id.dialog_title)).getText().toString());
        pay.findViewById(R.id.action_confirm).performClick();
        // peek leaves the intent queued, so the next line can still take it.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(UserContactActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void reportOpensTheReportScreenForThisArticle() throws Exception {
        PromotionDetailActivity activity = open(0);
        click(activity, R.id.tv_report_promotion);
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(PromotionReportActivity.class.getName(), report.getComponent().getClassName());
        // The report screen gets the same article id that opened the detail.
        assertEquals("A1", report.getStringExtra(Constants.TASK_ID_KEY));
    }
}
