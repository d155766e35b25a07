/*
 * Drives the promotion store screen and the collected-articles fragment against a stubbed backend,
 * checking both what they show and the JSON bodies they send. Each test logs in, registers canned
 * answers, starts the UI, waits for the asynchronous load to land, then clicks through and reads
 * back the recorded requests. The articles helper supplies the one-record page both tests list.
 */
package xst.ubz.rqw.ui.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.util.Constants;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;

/** A publisher's store of articles, and my collected articles. */
@RunWith(RobolectricTestRunner.class)
public class PromotionStoreActivityTest extends BackendTest {

    /**
     * Builds a page answer holding one record, id A5, with a total of 1; the collection test later
     * expects A5 to travel as the task id of the detail screen it opens.
     */
    private static Map<String, Object> articles(String title) {
        Map<String, Object> article = new HashMap<>();
        article.put("id", "A5");
        article.put("title", title);
        Map<String, Object> page = new HashMap<>();
        page.put("records", Collections.singletonList(article));
        page.put("total", 1);
        return page;
    }

    @Test
    public void storeShowsThePublisherAndFollowsThem() throws Exception {
        loginAs(28, "tok-28");
        Map<String, Object> detail = new HashMap<>();
        detail.put("alias", "资源商");
        detail.put("userId", "U7");
        // A followed value of 0 is why the button is expected to read 关注 before any click.
        detail.put("followed", 0);
        Map<String, Object> store = new HashMap<>();
        store.put("userDetailVO", detail);
        store.put("friends", 3);
        backend.answer(ApiUrl.USER_SHOP, store).answer(ApiUrl.USER_OPINTREST, "ok")
                .answer(ApiUrl.TASK_ARTICLE_PUBLISH_QUERYMYPAGE, articles("他的资源"));
        // The user id comes from the intent as "7", and both the article query and the follow
        // request must carry it rather than the U7 in the shop answer.
        Intent intent = new Intent().putExtra(Constants.USER_ID_EXTRA_KEY, "7");
        PromotionStoreActivity activity = Robolectric.buildActivity(PromotionStoreActivity.class, intent).setup().get();
        // Waits for both loads, the shop header and the article list, because each comes from its
        // own request.
        await(() -> "资源商".equals(activity.tvMeUsername.getText().toString()) && ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.rcly_task)).getAdapter()).getData().size() == 1);
        assertEquals("关注", activity.tvFollowed.getText().toString());
        String query = backend.requests(ApiUrl.TASK_ARTICLE_PUBLISH_QUERYMYPAGE).get(0).getBody().readUtf8();
        assertTrue(query, query.contains("\"userId\":\"7\"") && query.contains("\"status\":5"));

        // The follow control is found through the root view; the click should flip the label to
        // 已关注 and send flag 1 for user 7.
        activity.tvFollowed.getRootView().findViewById(R.id.btn_ll).performClick();
        await(() -> "已关注".equals(activity.tvFollowed.getText().toString()));
        String follow = backend.requests(ApiUrl.USER_OPINTREST).get(0).getBody().readUtf8();
        assertTrue(follow, follow.contains("\"toUserId\":\"7\"") && follow.contains("\"flag\":1"));
    }

    @Test
    public void collectedArticlesCanBeReadOrUncollected() throws Exception {
        loginAs(28, "tok-28");
        backend.answer(ApiUrl.TASK_ARTICLE_COLLECTLIST, articles("收藏的资源")).answer(ApiUrl.TASK_ARTICLE_COLLECT, true);
        // A bare FragmentActivity hosts the fragment in its content view, and commitNow attaches
        // it before the next line runs.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PromotionCollectionFragment fragment = new PromotionCollectionFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The list is awaited only after the fragment is marked visible to the user.
        fragment.setUserVisibleHint(true);
        await(() -> fragment.mAdapter.getItemCount() == 1);
        RecyclerView list = fragment.rcy;
        // RecyclerView creates its row views during layout, so without measuring and laying out
        // the list getChildAt(0) would be null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("收藏的资源", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        list.getChildAt(0).findViewById(R.id.tv_read_detail).performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(PromotionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("A5", detail.getStringExtra(Constants.TASK_ID_KEY));

        // Uncollecting should drop the row from the adapter and send flag 0.
        list.getChildAt(0).findViewById(R.id.tv_cancel_collect).performClick();
        await(() -> fragment.mAdapter.getItemCount() == 0);
        assertTrue(backend.requests(ApiUrl.TASK_ARTICLE_COLLECT).get(0).getBody().readUtf8().contains("\"flag\":0"));
    }
}
