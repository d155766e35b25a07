/*
 * Exercises the red-packet hall: opening it from the bonus menu without a login, listing packets,
 * showing a packet's dialog on a tap or at once when the intent names one, and routing to the
 * record, the own record, the login screen or the task. openHall stubs a one-packet page, starts
 * the hall, waits for the row and lays the list out.
 */
package xst.ubz.rqw.ui.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.util.AppHelper;
import app.util.Constants;
import app.util.IntentNavigator;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.info.MenuInfo;
import xst.ubz.rqw.widget.dialog.RedPacketDialog;

@RunWith(RobolectricTestRunner.class)
public class RedPacketHallActivityTest extends BackendTest {

    private RedPacketHallActivity openHall() throws Exception {
        Map<String, Object> packet = new HashMap<>();
        packet.put("id", "B1");
        packet.put("taskId", "T1");
        packet.put("alias", "发包人");
        packet.put("taskTitle", "下载注册");
        // totalAmount 1000 is expected to display as ¥10, an amount in cents; maxPrice is not
        // checked here.
        packet.put("totalAmount", 1000);
        packet.put("maxPrice", 250);
        Map<String, Object> page = new HashMap<>();
        page.put("records", Collections.singletonList(packet));
        page.put("total", 1);
        backend.answer(ApiUrl.RED_HALL_LIST, page);
        RedPacketHallActivity hall = Robolectric.buildActivity(RedPacketHallActivity.class).setup().get();
        RecyclerView list = hall.findViewById(2131231739);
        await(() -> list.getAdapter().getItemCount() == 1);
        // Laying out the list makes RecyclerView create its row views; before that getChildAt(0)
        // would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return hall;
    }

    @Test
    public void bonusMenuOpensTheHallWithoutLogin() {
        // Clearing the saved loginInfo puts the app in the logged-out state these tests need.
        AppHelper.saveObjectPref(RuntimeEnvironment.getApplication(), null, "loginInfo");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // A MenuInfo parsed from JSON with code bonus is enough for openMenu to start the hall.
        IntentNavigator.openMenu(caller, new Gson().fromJson("{\"code\":\"bonus\"}", MenuInfo.class));
        assertEquals(RedPacketHallActivity.class.getName(),
                shadowOf(caller).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void hallListsPacketsAndATapShowsTheirRecord() throws Exception {
        RedPacketHallActivity hall = openHall();
        RecyclerView list = hall.findViewById(2131231739);
        assertEquals("下载注册", ((TextView) list.getChildAt(0).findViewById(2131232309)).getText().toString());
        assertEquals("¥10", ((TextView) list.getChildAt(0).findViewById(R.id.tv_total)).getText().toString());
        String body = backend.requests(ApiUrl.RED_HALL_LIST).get(0).getBody().readUtf8();
        // The first list request asks for Constants.FIRST_PAGE.
        assertTrue(body, body.contains("\"page\":" + Constants.FIRST_PAGE));

        // A row tap should open a RedPacketDialog for that packet; its record link must start the
        // record screen with B1 and close the dialog.
        list.getChildAt(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RedPacketDialog);
        assertEquals("发包人", ((TextView) dialog.findViewById(R.id.tv_user_name)).getText().toString());
        dialog.findViewById(R.id.tv_record).performClick();
        Intent record = shadowOf(hall).getNextStartedActivity();
        assertEquals(RedPacketRecordActivity.class.getName(), record.getComponent().getClassName());
        assertEquals("B1", record.getStringExtra(Constants.BONUS_ID_KEY));
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void ownRecordNeedsALogin() throws Exception {
        AppHelper.saveObjectPref(RuntimeEnvironment.getApplication(), null, "loginInfo");
        RedPacketHallActivity hall = openHall();
        // While logged out the own-record control leads to the login screen; after loginAs the
        // same control opens the own record.
        hall.findViewById(2131231554).performClick();
        assertEquals(xst.ubz.rqw.ui.LoginActivity.class.getName(),
                shadowOf(hall).getNextStartedActivity().getComponent().getClassName());
        // Drains the main looper so the login start has settled before the second click.
        shadowOf(Looper.getMainLooper()).idle();

        loginAs(4, "tok-4");
        hall.findViewById(2131231554).performClick();
        assertEquals(OwnRewardRecordActivity.class.getName(),
                shadowOf(hall).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void packetNamedInTheIntentOpensAtOnceAndLeadsToItsTask() throws Exception {
        // An empty map answers the hall list, so only the packet named in the intent is in play.
        backend.answer(ApiUrl.RED_HALL_LIST, new HashMap<>());
        Intent intent = new Intent().putExtra("bagId", "B8").putExtra("alias", "好友").putExtra(Constants.TASK_ID_KEY, "T8");
        RedPacketHallActivity hall = Robolectric.buildActivity(RedPacketHallActivity.class, intent).setup().get();
        // No await is needed: the dialog for bag B8 should already be showing when setup returns.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RedPacketDialog && dialog.isShowing());
        assertEquals("好友", ((TextView) dialog.findViewById(R.id.tv_user_name)).getText().toString());
        // The go-to-task link passes T8 on to the task detail screen.
        dialog.findViewById(R.id.tv_gotask).performClick();
        Intent task = shadowOf(hall).getNextStartedActivity();
        assertEquals(xst.ubz.rqw.change.NewTaskDetailActivity.class.getName(), task.getComponent().getClassName());
        assertEquals("T8", task.getStringExtra(Constants.TASK_ID_KEY));
    }
}
