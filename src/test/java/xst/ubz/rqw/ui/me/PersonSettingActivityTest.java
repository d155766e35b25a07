package xst.ubz.rqw.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.util.AppHelper;
import app.util.AppUpdater;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;

@RunWith(RobolectricTestRunner.class)
public class PersonSettingActivityTest extends BackendTest {

    @Test
    public void logoutClearsTheLoginAndItsTokenHeader() throws Exception {
        loginAs(3, "tok-3");
        backend.answer(ApiUrl.USER_LOGOUT, null).answer(ApiUrl.ACCOUNT_DETAIL, null).answer(ApiUrl.SYS_APPVERSION, null);
        PersonSettingActivity activity = Robolectric.buildActivity(PersonSettingActivity.class).setup().get();
        activity.findViewById(R.id.logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.action_confirm).performClick();
        await(activity::isFinishing);
        assertEquals("tok-3", backend.requests(ApiUrl.USER_LOGOUT).get(0).getHeader("token"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertNull(AppHelper.getLoginInfo());

        new AppUpdater().checkUpdate(activity, null, false);
        await(() -> !backend.requests(ApiUrl.SYS_APPVERSION).isEmpty());
        assertNull(backend.requests(ApiUrl.SYS_APPVERSION).get(0).getHeader("token"));
    }

    @Test
    public void nicknameEditOpensWithTheCurrentName() {
        loginAs(3, "tok-3");
        PersonSettingActivity activity = Robolectric.buildActivity(PersonSettingActivity.class).setup().get();
        activity.findViewById(R.id.edit_nick_name).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditNickNameActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(edit.hasExtra(app.util.Constants.NICK_NAME_KEY));
    }
}
