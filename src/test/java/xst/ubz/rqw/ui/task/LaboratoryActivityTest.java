/*
 * Follows the lab hub from the menu reply to the bag screens. The hub asks for page type 50 and
 * shows a tile only for codes the reply lists, so with only zb the bag tile appears and the game
 * tile stays hidden. The bag entry shows the service contact from the config reply, and its three
 * buttons open the apply, list and publish screens. Menu codes can also be opened through the
 * navigator directly.
 */
package xst.ubz.rqw.ui.task;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.IntentNavigator;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.info.MenuInfo;

/** The lab hub shows the tiles the server menu lists; its bag tile leads to the bag entry and on. */
@RunWith(RobolectricTestRunner.class)
public class LaboratoryActivityTest extends BackendTest {

    @Test
    public void menuShowsTheBagTileWhichOpensTheBagEntry() throws Exception {
        loginAs(7, "tok");
        backend.answer(ApiUrl.MENU_LIST, JsonParser.parseString("[{code:'zb',name:'众包'}]"));
        LaboratoryActivity activity = Robolectric.buildActivity(LaboratoryActivity.class).setup().get();
        View bag = activity.findViewById(R.id.ll_reward);
        await(() -> bag.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_game).getVisibility());
        // getAsString accepts the value whether it was sent as a number or as a string.
        assertEquals("50", JsonParser.parseString(backend.requests(ApiUrl.MENU_LIST).get(0).getBody().readUtf8())
                .getAsJsonObject().get("pageType").getAsString());
        bag.performClick();
        assertEquals(BagEnterActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bagEntryShowsServiceWeChatAndOpensApplyListAndPublish() throws Exception {
        loginAs(7, "tok");
        backend.answer(ApiUrl.GET_CONFIG, "kf001");
        BagEnterActivity activity = Robolectric.buildActivity(BagEnterActivity.class).setup().get();
        TextView tip = activity.findViewById(R.id.tv_apply_tip);
        await(() -> tip.getText().toString().contains("kf001"));
        // The buttons and the screens they should open are matched by index.
        int[] buttons = {R.id.btn_apply, R.id.btn_look_task, R.id.btn_reward};
        Class<?>[] screens = {ApplyBagActivity.class, BagListActivity.class, NewAddTaskActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            // Pending main-looper work is run between clicks so each click starts from a settled
            // screen.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void serverMenuCodesOpenTheLabAndTheBagHall() {
        loginAs(7, "tok");
        // A bare Activity serves as the host, so the started intents come only from openMenu.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IntentNavigator.openMenu(host, new Gson().fromJson("{code:'lab'}", MenuInfo.class));
        assertEquals(LaboratoryActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        IntentNavigator.openMenu(host, new Gson().fromJson("{code:'zb'}", MenuInfo.class));
        // Through the navigator, zb goes straight to the bag list, while the hub's zb tile opens
        // the bag entry page first.
        assertEquals(BagListActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
