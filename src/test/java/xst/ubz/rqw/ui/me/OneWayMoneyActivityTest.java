/*
 * One test lists a single in-transit reward and checks that tapping it opens NewTaskDetailActivity
 * with that record's id.
 */
package xst.ubz.rqw.ui.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import app.util.Constants;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.change.NewTaskDetailActivity;

@RunWith(RobolectricTestRunner.class)
public class OneWayMoneyActivityTest extends BackendTest {

    @Test
    public void listsRewardsInTransitAndOpensTheirTask() throws Exception {
        loginAs(7, "tk");
        backend.answer(ApiUrl.TASK_PRO_LISTUSER, List.of(Map.of("id", "t9", "title", "下载体验", "amout", 300, "taskNo", "N9")));
        OneWayMoneyActivity activity = Robolectric.buildActivity(OneWayMoneyActivity.class).setup().get();
        // The adapter's data holds only the records; the header row is not counted.
        await(() -> activity.mAdapter.getData().size() == 1);
        // Measure and layout create the view holders that findViewHolderForAdapterPosition needs.
        activity.rcy.measure(0, 0);
        activity.rcy.layout(0, 0, 500, 2000);
        // the first row is the list's header
        activity.rcy.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewTaskDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The record's id "t9" is passed on as the TASK_ID_KEY extra.
        assertEquals("t9", detail.getStringExtra(Constants.TASK_ID_KEY));
    }
}
