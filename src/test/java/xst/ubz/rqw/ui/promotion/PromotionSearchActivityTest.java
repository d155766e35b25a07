/*
 * Robolectric test for article search. It checks that an empty query is refused, that a query is
 * sent to the article list endpoint as "q" and its result shown, and that the query is kept as a
 * history chip that searches again when tapped.
 */
package xst.ubz.rqw.ui.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;

@RunWith(RobolectricTestRunner.class)
public class PromotionSearchActivityTest extends BackendTest {

    @Test
    public void searchSendsTheQueryAndRemembersIt() throws Exception {
        loginAs(25, "tok-25");
        Map<String, Object> article = new HashMap<>();
        article.put("id", "A3");
        article.put("title", "流量");
        Map<String, Object> page = new HashMap<>();
        page.put("records", Collections.singletonList(article));
        page.put("total", 1);
        backend.answer(ApiUrl.TASK_ARTICLE_LIST, page);
        PromotionSearchActivity activity = Robolectric.buildActivity(PromotionSearchActivity.class).setup().get();
        activity.findViewById(R.id.tv_search).performClick();
        // An empty field gives a toast and no request.
        assertEquals("请输入查询数据", ShadowToast.getTextOfLatestToast());
        // Runs the work queued by the refused tap before the real search starts.
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) activity.findViewById(R.id.et_search)).setText("流量");
        activity.findViewById(R.id.tv_search).performClick();
        androidx.recyclerview.widget.RecyclerView results = activity.findViewById(R.id.recycler_search_result);
        await(() -> results.getAdapter().getItemCount() == 1);
        // The typed text is sent as the "q" field of the list request.
        assertTrue(backend.requests(ApiUrl.TASK_ARTICLE_LIST).get(0).getBody().readUtf8().contains("\"q\":\"流量\""));
        shadowOf(Looper.getMainLooper()).idle();

        // Here iv_back leaves the results and shows the history group again, with the last query
        // as its first chip.
        activity.findViewById(R.id.iv_back).performClick();
        ViewGroup history = activity.findViewById(R.id.recommendViewGroup);
        assertEquals(View.VISIBLE, history.getVisibility());
        assertEquals("流量", ((TextView) history.getChildAt(0)).getText().toString());
        history.getChildAt(0).performClick();
        // Tapping the chip repeats the search, so a second list request is recorded.
        await(() -> backend.requests(ApiUrl.TASK_ARTICLE_LIST).size() == 2);
    }
}
