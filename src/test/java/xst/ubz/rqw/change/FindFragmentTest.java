package xst.ubz.rqw.change;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xst.ubz.rqw.change.MainActivityTest.menu;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.ui.LoginActivity;
import xst.ubz.rqw.ui.task.LuckPanActivity;
import xst.ubz.rqw.ui.message.MessageTypeActivity;

/** The discover tab of MainActivity: a grid of server menus led by the message entry. */
@RunWith(RobolectricTestRunner.class)
public class FindFragmentTest extends BackendTest {

    private MainActivity activity;

    /**
     * The answers must be registered before start, because the tab asks for menus as soon as it is
     * created. Index 2 relies on the discover fragment being the third one attached.
     */
    private FindFragment openFind() throws Exception {
        backend.answer(ApiUrl.MENU_DISCOVERY, Collections.singletonList(menu("lucky", "幸运转盘")))
                .answer(ApiUrl.SESSION_CHECKUNREAD, true);
        activity = MainActivityTest.start();
        activity.findViewById(R.id.ll_find).performClick();
        FindFragment find = (FindFragment) activity.getSupportFragmentManager().getFragments().get(2);
        // Two items are expected: the single server menu plus the message entry the fragment puts
        // first.
        await(() -> find.menuAdapter.getData().size() == 2);
        // Until the grid is measured and laid out it has no view holders, and
        // findViewHolderForAdapterPosition would return null.
        find.recy_view.measure(0, 0);
        find.recy_view.layout(0, 0, 1000, 1000);
        return find;
    }

    private String open(FindFragment find, int position) {
        // Idling lets queued main-thread work from an earlier click finish before the next click.
        shadowOf(Looper.getMainLooper()).idle();
        find.recy_view.findViewHolderForAdapterPosition(position).itemView.performClick();
        // getNextStartedActivity takes that intent off the queue, so the next call sees only the
        // start that follows.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void menusShowAfterTheMessageEntryWhichMarksUnread() throws Exception {
        loginAs(9, "tk");
        FindFragment find = openFind();
        assertEquals("我的消息", find.menuAdapter.getData().get(0).getName());
        assertEquals("幸运转盘", find.menuAdapter.getData().get(1).getName());
        // The discovery request must send pageType "3" in its JSON body.
        assertTrue(backend.requests(ApiUrl.MENU_DISCOVERY).get(0).getBody().readUtf8().contains("\"pageType\":\"3\""));
        // The red mark is set only after the unread answer (true) comes back, so it is polled for.
        await(() -> find.menuAdapter.getData().get(0).getIsRed() == 1);

        assertEquals(MessageTypeActivity.class.getName(), open(find, 0));
        assertEquals(LuckPanActivity.class.getName(), open(find, 1));
    }

    @Test
    public void guestIsSentToLoginAndNotAskedForUnread() throws Exception {
        // No loginAs call, so the user is a guest.
        FindFragment find = openFind();
        assertEquals(LoginActivity.class.getName(), open(find, 0));
        assertTrue(backend.requests(ApiUrl.SESSION_CHECKUNREAD).isEmpty());
    }
}
