/*
 * Tests the follow list screen, which has two tabs, against a stubbed backend. The first test
 * loads the "followed" tab, which sends flag 0, and shows one row. Tapping that row's status
 * unfollows (flag 0) and tapping again follows (flag 1), each confirmed by a toast and a label
 * change. The second test switches to the followers tab, found by its fragment tag, whose load
 * sends flag 1. There a follower not followed back shows "+关注", and following back makes the list
 * load again from the server.
 */
package xst.ubz.rqw.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;
import xst.ubz.rqw.widget.tablayout.CommonTabLayout;

import static xst.ubz.rqw.Rows.row;

@RunWith(RobolectricTestRunner.class)
public class FollowActivityTest extends BackendTest {

    @Test
    public void showsTheFollowedUsersAndUnfollowsThenFollowsAgain() throws Exception {
        loginAs(7, "tok");
        // intFlag "1" renders the row as "已关注"; the second test's intFlag "0" renders "+关注".
        backend.answer(ApiUrl.USER_INTRESTED, Map.of("total", 1,
                "records", List.of(Map.of("id", "31", "alias", "小王", "intFlag", "1"))));
        backend.answer(ApiUrl.USER_OPINTREST, null);
        FollowActivity activity = Robolectric.buildActivity(FollowActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recy_follow_list);
        await(() -> list.getAdapter().getItemCount() == 1);
        // The first tab's list request is the one sent with flag 0.
        assertTrue(backend.requests(ApiUrl.USER_INTRESTED).get(0).getBody().readUtf8().contains("\"flag\":0"));

        View rowView = row(list, 0);
        TextView status = rowView.findViewById(R.id.follow_status);
        assertEquals("小王", ((TextView) rowView.findViewById(R.id.follow_user_name)).getText().toString());
        assertEquals("已关注", status.getText().toString());

        status.performClick();
        await(() -> ShadowToast.showedToast("取消关注成功"));
        String body = backend.requests(ApiUrl.USER_OPINTREST).get(0).getBody().readUtf8();
        // toUserId is the record's id sent as the string "31", not a number.
        assertTrue(body, body.contains("\"flag\":0") && body.contains("\"toUserId\":\"31\""));
        // The row is fetched again from the list rather than reusing rowView, so the assertion
        // reads whatever the list now shows at position 0.
        assertEquals("+关注", ((TextView) row(list, 0).findViewById(R.id.follow_status)).getText().toString());

        // Drains the first toggle's main-thread work before the second click.
        shadowOf(Looper.getMainLooper()).idle();
        row(list, 0).findViewById(R.id.follow_status).performClick();
        await(() -> ShadowToast.showedToast("关注成功"));
        assertTrue(backend.requests(ApiUrl.USER_OPINTREST).get(1).getBody().readUtf8().contains("\"flag\":1"));
    }

    @Test
    public void theFollowersTabListsFollowersAndFollowsBack() throws Exception {
        loginAs(7, "tok");
        backend.answer(ApiUrl.USER_INTRESTED, Map.of("total", 1,
                "records", List.of(Map.of("id", "41", "alias", "小李", "intFlag", "0"))));
        backend.answer(ApiUrl.USER_OPINTREST, null);
        FollowActivity activity = Robolectric.buildActivity(FollowActivity.class).setup().get();
        // Waits for the first tab's load before switching, so the request counts checked below
        // start from a known one.
        await(() -> backend.requests(ApiUrl.USER_INTRESTED).size() == 1);
        ((CommonTabLayout) activity.findViewById(R.id.tab_layout)).getTitleView(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FollowMyFragment followers = (FollowMyFragment) activity.getSupportFragmentManager().findFragmentByTag("followMeFragment");
        RecyclerView list = followers.getView().findViewById(R.id.recy_follow_list);
        await(() -> list.getAdapter().getItemCount() == 1);
        // anyMatch is used because the flag 1 request is not at a fixed index among the list
        // requests.
        assertTrue(backend.requests(ApiUrl.USER_INTRESTED).stream().anyMatch(r -> r.getBody().readUtf8().contains("\"flag\":1")));
        TextView status = row(list, 0).findViewById(R.id.follow_status);
        assertEquals("+关注", status.getText().toString());

        // the first tab loaded, reloaded as it was hidden, then this tab loaded
        await(() -> backend.requests(ApiUrl.USER_INTRESTED).size() == 3);
        // After the three loads have settled, this click's follow request is the first one sent to
        // USER_OPINTREST.
        status.performClick();
        await(() -> ShadowToast.showedToast("关注成功"));
        assertTrue(backend.requests(ApiUrl.USER_OPINTREST).get(0).getBody().readUtf8().contains("\"flag\":1"));
        // the list is read again from the server
        await(() -> backend.requests(ApiUrl.USER_INTRESTED).size() == 4);
    }
}
