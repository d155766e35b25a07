/*
 * Tests the second tab of the other home screen, whose task list reloads when a type or sort
 * filter popup is used. openHall sets the status to 1, opens the tab and waits for its one task.
 * The request bodies sent by this tab are told apart from the home tab's by their orderBy field.
 * The tests then check that each filter choice sends a new list request that also keeps the other
 * filter's value.
 */
package xst.ubz.rqw.change.xstop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xst.ubz.rqw.change.xstop.XsMainActivityTest.page;
import static xst.ubz.rqw.change.xstop.XsMainActivityTest.task;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.config.api.ApiConstants;
import app.util.Constants;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;

/** The hall tab of XsMainActivity with its type and sort filter popups. */
@RunWith(RobolectricTestRunner.class)
public class XsHallFragmentTest extends BackendTest {

    private XsHallFragment openHall() throws Exception {
        // The status is set to 1 both here and in the server answer, so the activity stays on this
        // screen instead of moving to the other home.
        Constants.TYPE_ONE = 1;
        backend.answer(ApiUrl.TASK_VIEW_STATUS, 1)
                .answer(ApiConstants.XS_TASK_LIST, page(task("3", "问卷调研")));
        XsMainActivity activity = Robolectric.buildActivity(XsMainActivity.class).setup().get();
        activity.findViewById(R.id.ll_make_money).performClick();
        // The tab is the fragment at index 1 of the manager's list.
        XsHallFragment hall = (XsHallFragment) activity.getSupportFragmentManager().getFragments().get(1);
        await(() -> hall.mAdapter.getData().size() == 1);
        return hall;
    }

    /** The hall's list requests (the home tab's own list request carries no orderBy). */
    private List<String> hallBodies() {
        List<String> bodies = new ArrayList<>();
        for (RecordedRequest request : backend.requests(ApiConstants.XS_TASK_LIST)) {
            // The body is read from a clone, so the recorded buffer stays full for later calls
            // that read it again.
            String body = request.getBody().clone().readUtf8();
            if (body.contains("orderBy")) {
                bodies.add(body);
            }
        }
        return bodies;
    }

    private String lastListBody() {
        List<String> bodies = hallBodies();
        // Throws if the tab has sent no list request yet, so callers must first wait for one.
        return bodies.get(bodies.size() - 1);
    }

    /** Picks the row of the popup's list as a user does. */
    private static void pick(XsFilterTaskPopup popup, int row) {
        RecyclerView list = popup.getContentView().findViewById(R.id.recy_filter_task);
        // Views are measured and laid out at 1000 by 2000, so the popup's rows get view holders
        // that can be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    @Test
    public void hallLoadsWhenShownAndOpensTheTask() throws Exception {
        XsHallFragment hall = openHall();
        // The first load uses type 0 and sort 0.
        assertTrue(lastListBody(), lastListBody().contains("\"typeId\":0") && lastListBody().contains("\"orderBy\":0"));
        hall.recyTaskList.measure(0, 0);
        hall.recyTaskList.layout(0, 0, 1000, 2000);
        hall.recyTaskList.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(hall.getActivity()).getNextStartedActivity();
        assertEquals(XsTaskDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3", detail.getStringExtra(Constants.TASK_ID_KEY));
    }

    @Test
    public void typeAndSortFiltersReloadKeepingEachOther() throws Exception {
        XsHallFragment hall = openHall();
        // The count before any filter; each pick must add exactly one request.
        int before = hallBodies().size();

        hall.getView().findViewById(R.id.iv_filter_tab_1).performClick();
        assertTrue(hall.taskPopup.isShowing());
        pick(hall.taskPopup, 2);
        assertFalse(hall.taskPopup.isShowing());
        assertEquals("数据审核", ((TextView) hall.getView().findViewById(R.id.tv_filter_tab_1)).getText().toString());
        await(() -> hallBodies().size() == before + 1);
        // Row 2 of the type popup sends typeId 2 and keeps sort 0.
        assertTrue(lastListBody(), lastListBody().contains("\"typeId\":2") && lastListBody().contains("\"orderBy\":0"));

        // Runs pending main-thread work, such as the first popup closing, before the second filter
        // is opened.
        shadowOf(Looper.getMainLooper()).idle();
        hall.getView().findViewById(R.id.iv_filter_tab_2).performClick();
        pick(hall.newPopup, 1);
        assertEquals("薪酬最高", ((TextView) hall.getView().findViewById(R.id.tv_filter_tab_2)).getText().toString());
        await(() -> hallBodies().size() == before + 2);
        // Row 1 of the sort popup sends orderBy 2, so the row number is not the sort value. The
        // chosen typeId 2 is kept.
        assertTrue(lastListBody(), lastListBody().contains("\"typeId\":2") && lastListBody().contains("\"orderBy\":2"));
    }
}
