/*
 * Robolectric test for the promotion home tab hosted as a fragment in a bare FragmentActivity.
 * With one stubbed article and an empty config, it checks that a row opens the detail screen and
 * that the search and publish buttons open their targets.
 */
package xst.ubz.rqw.ui.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.util.Constants;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.ui.promotion.dialog.PromotionPbDg;

@RunWith(RobolectricTestRunner.class)
public class PromotionHomeFragmentTest extends BackendTest {

    @Test
    public void tabListsArticlesAndOffersSearchAndPublishing() throws Exception {
        loginAs(29, "tok-29");
        Map<String, Object> article = new HashMap<>();
        article.put("id", "A7");
        article.put("title", "标签资源");
        Map<String, Object> page = new HashMap<>();
        page.put("records", Collections.singletonList(article));
        page.put("total", 1);
        // The config answer is an empty map, so the test only waits for that request to be made,
        // not for any options.
        backend.answer(ApiUrl.TASK_ARTICLE_LIST, page).answer(ApiUrl.TASK_ARTICLE_GETCONFIG, new HashMap<>());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PromotionHomeFragment fragment = new PromotionHomeFragment();
        // commitNow attaches the fragment synchronously, so its views are inside the host content
        // and host.findViewById reaches them.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        await(() -> fragment.mAdapter.getData().size() == 1);
        await(() -> !backend.requests(ApiUrl.TASK_ARTICLE_GETCONFIG).isEmpty());

        RecyclerView list = fragment.rcy;
        list.measure(0, 0);
        // Rows only exist after a measure and layout pass, so the list gets a fixed size first.
        list.layout(0, 0, 1000, 4000);
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(PromotionDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail Intent carries the article id "A7" under TASK_ID_KEY.
        assertEquals("A7", detail.getStringExtra(Constants.TASK_ID_KEY));

        host.findViewById(R.id.ll_search).performClick();
        assertEquals(PromotionSearchActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // Runs the work queued by the search tap before the publish button is pressed, which must
        // show a PromotionPbDg.
        shadowOf(Looper.getMainLooper()).idle();
        host.findViewById(R.id.btn_pb).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PromotionPbDg);
    }
}
