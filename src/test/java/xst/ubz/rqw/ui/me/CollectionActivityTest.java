/*
 * Checks CollectionActivity's favourites list in one flow: first page, load-more, opening a task
 * and uncollecting it. The screen asks APPLY_MYFAVS for page 1 and then page 2, as the answers add
 * two rows and then one. A row tap opens NewTaskDetailActivity with the task id. The delete
 * button, after confirmation, sends flag 0 and removes the row.
 */
package xst.ubz.rqw.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xst.ubz.rqw.ScreenActions.confirm;
import static xst.ubz.rqw.ScreenActions.row;
import static xst.ubz.rqw.ScreenActions.rows;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.util.Constants;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.change.NewTaskDetailActivity;
import xst.ubz.rqw.ui.TaskRankListsTest;

@RunWith(RobolectricTestRunner.class)
public class CollectionActivityTest extends BackendTest {

    @Test
    public void collectedTasksPageOpenAndAreUncollected() throws Exception {
        loginAs(7, "tok");
        // This answer yields two rows, the first titled "任务1".
        backend.answer(ApiUrl.APPLY_MYFAVS, TaskRankListsTest.page(3, 2));
        CollectionActivity activity = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        await(() -> rows(activity, R.id.recy_collection_list) == 2);
        assertEquals("任务1", ((TextView) row(activity, R.id.recy_collection_list, 0).findViewById(R.id.collection_item_title)).getText().toString());
        assertTrue(backend.requests(ApiUrl.APPLY_MYFAVS).get(0).getBody().readUtf8().contains("\"page\":1"));

        backend.answer(ApiUrl.APPLY_MYFAVS, TaskRankListsTest.page(3, 1));
        ((SmartRefreshLayout) activity.findViewById(R.id.srl)).autoLoadMore();
        // The looper is advanced by two seconds of simulated time before waiting for the third row
        // to appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        await(() -> rows(activity, R.id.recy_collection_list) == 3);
        assertTrue(backend.requests(ApiUrl.APPLY_MYFAVS).get(1).getBody().readUtf8().contains("\"page\":2"));

        row(activity, R.id.recy_collection_list, 1).findViewById(R.id.content).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewTaskDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The second row's task id is "t2", and the same row is uncollected next.
        assertEquals("t2", detail.getStringExtra(Constants.TASK_ID_KEY));

        backend.answer(ApiUrl.APPLY_COLLECT, null);
        row(activity, R.id.recy_collection_list, 1).findViewById(R.id.address_deleted).performClick();
        // Deleting asks for confirmation first, so the row count only drops after confirm.
        confirm();
        await(() -> rows(activity, R.id.recy_collection_list) == 2);
        String body = backend.requests(ApiUrl.APPLY_COLLECT).get(0).getBody().readUtf8();
        // The uncollect request names task t2 with flag 0.
        assertTrue(body, body.contains("\"taskId\":\"t2\"") && body.contains("\"flag\":0"));
    }
}
