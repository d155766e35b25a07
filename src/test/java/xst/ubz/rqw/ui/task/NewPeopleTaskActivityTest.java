/*
 * Drives the newbie-welfare task screen under Robolectric against a scripted backend. Setup logs
 * in as user 7 and scripts four endpoints: the welfare details, today's reward, the message roll
 * and the reward claim. open() builds the activity and waits until the three tasks and the reward
 * text have arrived. It then lays the list out by hand so its rows have view holders to click.
 * tap() shifts by one to skip the header row, and the tests cover the dialog entry point, claiming
 * a due reward, and the screens opened by rows that cannot be claimed.
 */
package xst.ubz.rqw.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.CommonWebActivity;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.widget.dialog.NewPeopleDialog;

@RunWith(RobolectricTestRunner.class)
public class NewPeopleTaskActivityTest extends BackendTest {

    @Before
    public void answers() {
        loginAs(7, "tk");
        // Task n2 carries reward 0 and tasks n1 and n3 carry -1. The tests expect n2 to be claimed
        // when tapped and the -1 rows to open a screen instead.
        backend.answer(ApiUrl.USER_WELFARE_QUERY_DETAILS, Map.of("qq", "123456", "npUrl", "https://np.example.com/guide",
                        "videoUrl", "https://np.example.com/v.mp4", "userDetails", List.of(
                                Map.of("name", "新手指引", "detailId", "n1", "reward", -1),
                                Map.of("name", "教程视频", "detailId", "n2", "reward", 0),
                                Map.of("name", "新手任务", "detailId", "n3", "reward", -1))))
                .answer(ApiUrl.USER_WELFARE_TODAY_SEND, 300)
                .answer(ApiUrl.SYS_MSG_ROLL, List.of())
                .answer(ApiUrl.USER_WELFARE_REWARD, "");
    }

    private NewPeopleTaskActivity open() throws Exception {
        NewPeopleTaskActivity activity = Robolectric.buildActivity(NewPeopleTaskActivity.class).setup().get();
        // Both conditions are polled because the task list and today's reward come from separate
        // requests that can finish in either order.
        await(() -> activity.mAdapter.getData().size() == 3 && activity.tvRewardMoney.getText().length() > 0);
        // Without a measure and layout the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition would return null.
        activity.rcy_task.measure(0, 0);
        activity.rcy_task.layout(0, 0, 500, 3000);
        return activity;
    }

    /** Taps a task row; the list's first row is its header. */
    private static void tap(NewPeopleTaskActivity activity, int task) {
        // Idling the main looper first runs pending posts, so the holder is looked up after the
        // rows are bound.
        shadowOf(Looper.getMainLooper()).idle();
        activity.rcy_task.findViewHolderForAdapterPosition(task + 1).itemView.performClick();
    }

    @Test
    public void dialogOpensTheTasksWhichShowTheirRewards() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NewPeopleDialog dialog = new NewPeopleDialog(host);
        dialog.show();
        dialog.findViewById(R.id.go_invite).performClick();
        assertEquals(NewPeopleTaskActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        NewPeopleTaskActivity activity = open();
        assertEquals("有任何疑问请添加官方QQ群找管理员咨询：123456", activity.tv_contact_text.getText().toString());
        // Today's reward is scripted as 300, and only the digit 3 is checked, which leaves the
        // exact display format open.
        assertTrue(activity.tvRewardMoney.getText().toString().contains("3"));
        assertTrue(backend.requests(ApiUrl.USER_WELFARE_TODAY_SEND).get(0).getBody().readUtf8().contains("\"welType\":1"));
    }

    @Test
    public void claimsADueRewardAndReloads() throws Exception {
        NewPeopleTaskActivity activity = open();
        tap(activity, 1);
        // Claiming n2 is followed by a second details query, and that query is how the reload is
        // observed.
        await(() -> backend.requests(ApiUrl.USER_WELFARE_QUERY_DETAILS).size() == 2);
        assertTrue(backend.requests(ApiUrl.USER_WELFARE_REWARD).get(0).getBody().readUtf8().contains("\"id\":\"n2\""));
    }

    @Test
    public void unfinishedTasksOpenTheGuideVideoOrNewbieTasks() throws Exception {
        NewPeopleTaskActivity activity = open();
        tap(activity, 0);
        Intent guide = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals("https://np.example.com/guide", guide.getStringExtra("web_intent_url"));
        // Task 2 is n3, whose reward of -1 opens the newbie task screen; neither tap sends a
        // reward request.
        tap(activity, 2);
        assertEquals(NewHandTaskActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(backend.requests(ApiUrl.USER_WELFARE_REWARD).isEmpty());
    }
}
