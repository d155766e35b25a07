/*
 * Checks that FriendActivity loads the URL the backend returns into its web view. The invite
 * address is used by default, and the activity address is used when the intent carries the
 * "activity" type. Each check first waits for a non-null load, because the address only reaches
 * the WebView after the reply arrives.
 */
package xst.ubz.rqw.ui.friend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.Constants;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;

@RunWith(RobolectricTestRunner.class)
public class FriendActivityTest extends BackendTest {

    /**
     * Returns null until the screen has given the shadowed WebView any URL, which the awaits below
     * rely on.
     */
    private static String loaded(FriendActivity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    @Test
    public void loadsTheInvitePageOrTheActivityPage() throws Exception {
        loginAs(7, "tok");
        backend.answer(ApiUrl.USER_INVITE_URL, "https://h5.example/invite?c=7")
                .answer(ApiUrl.USER_ACTIVITY_URL, "https://h5.example/act?id=2");
        FriendActivity invite = Robolectric.buildActivity(FriendActivity.class).setup().get();
        await(() -> loaded(invite) != null);
        assertEquals("https://h5.example/invite?c=7", loaded(invite));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendActivity.class)
                .putExtra(Constants.INTENT_TYPE_KEY, "activity");
        FriendActivity activity = Robolectric.buildActivity(FriendActivity.class, intent).setup().get();
        await(() -> loaded(activity) != null);
        // The activity address gains "&backNative=1", while the invite address above is loaded
        // exactly as returned.
        assertEquals("https://h5.example/act?id=2&backNative=1", loaded(activity));
    }
}
