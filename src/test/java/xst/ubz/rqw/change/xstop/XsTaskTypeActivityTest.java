/*
 * Covers the home tab header's category tile and search entry, and the list screens they open.
 * home stubs the main screen's requests with one task and builds it. header lays out the home
 * fragment's list and returns the view at position 0, which holds the tiles and the search box.
 * Each test then builds the started screen from the captured intent.
 */
package xst.ubz.rqw.change.xstop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xst.ubz.rqw.change.xstop.XsMainActivityTest.page;
import static xst.ubz.rqw.change.xstop.XsMainActivityTest.task;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.config.api.ApiConstants;
import app.util.Constants;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;

/** The home tab's category tiles and search entry, and the two list screens they open. */
@RunWith(RobolectricTestRunner.class)
public class XsTaskTypeActivityTest extends BackendTest {

    private XsMainActivity home() {
        Constants.TYPE_ONE = 1;
        backend.answer(ApiUrl.TASK_VIEW_STATUS, 1)
                .answer(ApiConstants.XS_TASK_LIST, page(task("4", "商品标注")));
        return Robolectric.buildActivity(XsMainActivity.class).setup().get();
    }

    private static View header(XsMainActivity activity) {
        // This relies on the home fragment being first in the fragment manager's list.
        XsHomeFragment home = (XsHomeFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // The list is laid out by hand so that a view holder exists for position 0.
        home.recyTaskList.measure(0, 0);
        home.recyTaskList.layout(0, 0, 1000, 2000);
        return home.recyTaskList.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void categoryTileOpensItsTypeList() throws Exception {
        XsMainActivity activity = home();
        header(activity).findViewById(R.id.tv_3).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(XsTaskTypeActivity.class.getName(), intent.getComponent().getClassName());
        // The tile tv_3 passes type 3, and the list screen titles itself from that type.
        assertEquals(3, intent.getIntExtra(Constants.INTENT_TYPE_KEY, 0));

        XsTaskTypeActivity list = Robolectric.buildActivity(XsTaskTypeActivity.class, intent).setup().get();
        assertEquals("信息调研", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        // The check below clones each body before reading, because readUtf8 drains the recorded
        // buffer and every request is scanned.
        await(() -> list.mAdapter.getData().size() == 1);
        // the home tab's own list request may come in after this one
        assertTrue(backend.requests(ApiConstants.XS_TASK_LIST).stream()
                .map(request -> request.getBody().clone().readUtf8())
                .anyMatch(body -> body.contains("\"typeId\":3") && body.contains("\"page\":1")));
    }

    @Test
    public void searchSendsTheKeywordAndSaysWhenNothingMatches() throws Exception {
        XsMainActivity activity = home();
        header(activity).findViewById(R.id.rl_search).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(XsSearchTaskActivity.class.getName(), intent.getComponent().getClassName());

        XsSearchTaskActivity search = Robolectric.buildActivity(XsSearchTaskActivity.class, intent).setup().get();
        search.findViewById(R.id.tv_search).performClick();
        // An empty keyword is turned away with a toast.
        assertEquals("请输入悬赏关键词等", ShadowToast.getTextOfLatestToast());

        // Requests so far are counted so the search's own request can be picked out by index.
        int before = backend.requests(ApiConstants.XS_TASK_LIST).size();
        backend.answer(ApiConstants.XS_TASK_LIST, page());
        ((EditText) search.findViewById(R.id.et_search)).setText("标注");
        shadowOf(Looper.getMainLooper()).idle();
        search.findViewById(R.id.tv_search).performClick();
        // The stubbed empty page makes the adapter set its empty view, which is awaited as the
        // sign that the answer was handled.
        await(() -> search.mAdapter.getEmptyView() != null);
        assertTrue(backend.requests(ApiConstants.XS_TASK_LIST).get(before).getBody().readUtf8().contains("\"q\":\"标注\""));
        // The empty view shows the search-specific message.
        assertEquals("没有搜索到相关悬赏",
                ((TextView) search.mAdapter.getEmptyView().findViewById(R.id.tv_empty)).getText().toString());
    }
}
