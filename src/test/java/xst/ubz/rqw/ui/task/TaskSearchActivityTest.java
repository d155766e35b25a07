/*
 * Tests keyword search in one flow. search types a keyword and fires the keyboard's search action.
 * An empty keyword only toasts. A keyword requests page 1, loading more requests page 2 and
 * appends it, and a new keyword starts again at page 1. Going back shows the remembered keywords,
 * and tapping one searches again. Stored history is cleared first so the chips come only from this
 * test.
 */
package xst.ubz.rqw.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xst.ubz.rqw.ScreenActions.click;
import static xst.ubz.rqw.ScreenActions.rows;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.util.AppHelper;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.ui.TaskRankListsTest;

@RunWith(RobolectricTestRunner.class)
public class TaskSearchActivityTest extends BackendTest {

    /**
     * Fills the search box, gives it focus and fires IME_ACTION_SEARCH as the keyboard would.
     */
    private static void search(TaskSearchActivity activity, String keyword) {
        EditText box = activity.findViewById(R.id.et_search);
        box.setText(keyword);
        // the user has tapped into the box (Robolectric tracks the focus for getCurrentFocus itself)
        box.requestFocus();
        shadowOf(activity).setCurrentFocus(box);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchNeedsAKeywordThenPagesItsResultsAndRemembersIt() throws Exception {
        // Saving null under the history key clears the remembered keywords.
        AppHelper.saveObjectPref(RuntimeEnvironment.getApplication(), null, "historySearchList");
        TaskSearchActivity activity = Robolectric.buildActivity(TaskSearchActivity.class).setup().get();
        search(activity, "");
        assertEquals("请输入查询数据", ShadowToast.getTextOfLatestToast());
        // The empty keyword sends no request of any kind.
        assertTrue(backend.requests().isEmpty());

        // Two rows out of a total of three are shown, which leaves one for the next page.
        backend.answer(ApiUrl.TASK_HOME_LIST, TaskRankListsTest.page(3, 2));
        search(activity, "注册");
        await(() -> rows(activity, R.id.recycler_search_result) == 2);
        String first = backend.requests(ApiUrl.TASK_HOME_LIST).get(0).getBody().readUtf8();
        assertTrue(first, first.contains("\"q\":\"注册\"") && first.contains("\"page\":1"));

        // the next page is appended while fewer rows than the total are shown
        backend.answer(ApiUrl.TASK_HOME_LIST, TaskRankListsTest.page(3, 1));
        ((SmartRefreshLayout) activity.findViewById(R.id.swipeRefreshLayout)).autoLoadMore();
        // Advances the main looper two seconds so the load-more request can go out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        await(() -> rows(activity, R.id.recycler_search_result) == 3);
        assertTrue(backend.requests(ApiUrl.TASK_HOME_LIST).get(1).getBody().readUtf8().contains("\"page\":2"));

        // a second keyword from the keyboard starts again at page 1 and replaces the rows
        backend.answer(ApiUrl.TASK_HOME_LIST, TaskRankListsTest.page(1, 1));
        search(activity, "关注");
        // Waits for the third request first, so the single-row check that follows belongs to the
        // new keyword.
        await(() -> backend.requests(ApiUrl.TASK_HOME_LIST).size() == 3);
        await(() -> rows(activity, R.id.recycler_search_result) == 1);
        String second = backend.requests(ApiUrl.TASK_HOME_LIST).get(2).getBody().readUtf8();
        assertTrue(second, second.contains("\"q\":\"关注\"") && second.contains("\"page\":1"));

        // back shows the remembered keywords; tapping one searches again
        click(activity, R.id.img_up);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_search_history).getVisibility());
        android.view.ViewGroup chips = activity.findViewById(R.id.recommend_viewgroup);
        // Both keywords are remembered, and the first one sits at index 1.
        assertEquals(2, chips.getChildCount());
        assertEquals("注册", ((TextView) chips.getChildAt(1)).getText().toString());
        chips.getChildAt(1).performClick();
        // Tapping the chip sends a fourth list request.
        await(() -> backend.requests(ApiUrl.TASK_HOME_LIST).size() == 4);
    }
}
