/*
 * Hosts the feed fragment in a bare FragmentActivity and loads one task from the stubbed feed
 * list. It checks three actions on that task's row. The follow button sends a follow request for
 * the task's owner. The user block opens that owner's store, and the task block opens the task
 * detail, each with its id as an extra.
 */
package xst.ubz.rqw.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xst.ubz.rqw.Rows.row;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import app.util.Constants;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.change.NewTaskDetailActivity;
import xst.ubz.rqw.ui.me.MyStoreActivity;

/** The feed has no host screen in the tree; it is hosted here the way a home pager shows a page. */
@RunWith(RobolectricTestRunner.class)
public class DynamicMainFragmentTest extends BackendTest {

    @Test
    public void theFollowedFeedShowsTasksFollowsTheirOwnerAndOpensThem() throws Exception {
        loginAs(7, "tok");
        backend.answer(ApiUrl.TASK_DY_LIST, Map.of("shopLists", List.of(), "itemsList", List.of(Map.of(
                        "userId", 31, "alias", "小王", "userNo", "1031", "taskId", "t1", "taskTitle", "下载注册",
                        "followed", 0, "showUserInfo", true))))
                .answer(ApiUrl.USER_OPINTREST, null);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DynamicMainFragment feed = new DynamicMainFragment();
        // commitNow attaches the fragment at once, so its view exists before the visibility call
        // that follows.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        // The fragment is told it is visible, as a pager would tell it, and the looper then runs
        // the work this posts.
        feed.setUserVisibleHint(true);
        shadowOf(Looper.getMainLooper()).idle();
        View pager = feed.getView().findViewById(R.id.vp_common);
        // The pager gets an exact 1080 by 1920 measure so it can lay out a page. The list is
        // looked up only once it appears in the view tree.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        await(() -> feed.getView().findViewById(R.id.rcy) != null);
        RecyclerView list = feed.getView().findViewById(R.id.rcy);
        // the followed shops' header, then the feed
        await(() -> list.getAdapter().getItemCount() == 2);
        // The count of two is the header plus the single stubbed item, so the item is at position
        // 1. Its title view is looked up by a numeric id.
        View item = row(list, 1);
        assertEquals("下载注册", ((TextView) item.findViewById(2131232309)).getText().toString());

        item.findViewById(R.id.btn_follow).performClick();
        await(() -> !backend.requests(ApiUrl.USER_OPINTREST).isEmpty());
        String body = backend.requests(ApiUrl.USER_OPINTREST).get(0).getBody().readUtf8();
        // The stub has followed 0 and userId 31, and the request must carry that owner id with
        // flag 1.
        assertTrue(body, body.contains("\"toUserId\":31") && body.contains("\"flag\":1"));

        // Row 1 is looked up again instead of reusing item, since the list may have rebound it
        // after the follow.
        row(list, 1).findViewById(R.id.ll_user_info).performClick();
        Intent store = shadowOf(host).getNextStartedActivity();
        assertEquals(MyStoreActivity.class.getName(), store.getComponent().getClassName());
        // The owner id arrives as the string "31", though the stub gave it as a number.
        assertEquals("31", store.getStringExtra(Constants.USER_ID_EXTRA_KEY));

        row(list, 1).findViewById(R.id.ll_task_des).performClick();
        Intent task = shadowOf(host).getNextStartedActivity();
        assertEquals(NewTaskDetailActivity.class.getName(), task.getComponent().getClassName());
        assertEquals("t1", task.getStringExtra(Constants.TASK_ID_KEY));
    }
}
