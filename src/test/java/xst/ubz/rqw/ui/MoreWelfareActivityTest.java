/*
 * Checks that the welfare menu screen asks the backend for its menus with page type 100 and shows
 * one row per returned menu. It then clicks each row in turn and checks which screen starts. Two
 * menus are routed by their code alone, and the third names the class to start in its pkgName
 * field. The first row's intent must also carry the menu name as its title.
 */
package xst.ubz.rqw.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.ui.find.WeeklyStarActivity;
import xst.ubz.rqw.ui.me.ThawUserActivity;
import xst.ubz.rqw.ui.task.SignDayActivity;

@RunWith(RobolectricTestRunner.class)
public class MoreWelfareActivityTest extends BackendTest {

    @Test
    public void welfareMenusOpenTheirScreens() throws Exception {
        loginAs(7, "tk");
        // The expected class array below follows this order, so reordering these menus means
        // reordering that array too.
        backend.answer(ApiUrl.MENU_CUT_MENUS, List.of(
                Map.of("code", "weekStar", "name", "每周之星"),
                Map.of("code", "dailyCard", "name", "打卡挑战"),
                Map.of("code", "inside", "name", "自助解冻", "pkgName", ThawUserActivity.class.getName())));
        MoreWelfareActivity activity = Robolectric.buildActivity(MoreWelfareActivity.class,
                new Intent().putExtra("title", "更多福利")).setup().get();
        // Three rows in the adapter means the stubbed menu reply has been handled.
        await(() -> activity.mAdapter.getData().size() == 3);
        // The request body is read as JSON text; the page type goes out as the string "100", not a
        // number.
        assertTrue(backend.requests(ApiUrl.MENU_CUT_MENUS).get(0).getBody().readUtf8().contains("\"pageType\":\"100\""));
        // Measure and layout are run by hand so the RecyclerView has view holders to return.
        // Without a layout pass, findViewHolderForAdapterPosition would return null.
        activity.rcyWelfare.measure(0, 0);
        activity.rcyWelfare.layout(0, 0, 900, 2000);

        String[] expected = {WeeklyStarActivity.class.getName(), SignDayActivity.class.getName(), ThawUserActivity.class.getName()};
        for (int i = 0; i < expected.length; i++) {
            // Runs pending main-looper work before each click.
            shadowOf(Looper.getMainLooper()).idle();
            activity.rcyWelfare.findViewHolderForAdapterPosition(i).itemView.performClick();
            // getNextStartedActivity removes the intent it returns, so each pass reads only the
            // intent its own click started.
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(expected[i], next.getComponent().getClassName());
            // Only the first menu's title extra is checked; it must equal that menu's name.
            if (i == 0) {
                assertEquals("每周之星", next.getStringExtra("title"));
            }
        }
    }
}
