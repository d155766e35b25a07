/*
 * Drives the daily-task screen against a stubbed backend: it logs in, serves two menu entries and
 * waits for both rows to load. It then checks that the menu request asked for page type "2", taps
 * the first row and expects the sign-in screen to open with that entry's name as its title.
 */
package xst.ubz.rqw.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.ui.me.SignActivity;

@RunWith(RobolectricTestRunner.class)
public class DailyTaskActivityTest extends BackendTest {

    @Test
    public void listsTheDailyMenusAndOpensSignIn() throws Exception {
        loginAs(7, "tk");
        backend.answer(ApiUrl.MENU_LIST, List.of(Map.of("code", "sign", "name", "每日签到"), Map.of("code", "lucky", "name", "幸运转盘")));
        DailyTaskActivity activity = Robolectric.buildActivity(DailyTaskActivity.class).setup().get();
        await(() -> activity.mAdapter.getData().size() == 2);
        assertTrue(backend.requests(ApiUrl.MENU_LIST).get(0).getBody().readUtf8().contains("\"pageType\":\"2\""));
        // A RecyclerView under Robolectric creates no view holders until it is measured and laid
        // out, so without these two calls the lookup below would return null.
        activity.recyclerView.measure(0, 0);
        activity.recyclerView.layout(0, 0, 500, 2000);
        activity.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("每日签到", next.getStringExtra("title"));
    }
}
