/*
 * One test opens the gender picker with gender 0, switches to the girl option and saves. It then
 * checks that the update request carries gender 1 and that the OK result returns 1, so 0 maps to
 * the boy image and 1 to the girl image.
 */
package xst.ubz.rqw.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.Constants;
import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;

@RunWith(RobolectricTestRunner.class)
public class EditSexActivityTest extends BackendTest {

    @Test
    public void chosenGenderIsSentAndReturned() throws Exception {
        loginAs(42, "tok-42");
        backend.answer(ApiUrl.USER_UPDATEINFO, null);
        EditSexActivity activity = Robolectric.buildActivity(EditSexActivity.class,
                new Intent().putExtra(Constants.SEX_KEY, 0)).setup().get();
        // The incoming extra 0 preselects the boy image.
        assertTrue(activity.findViewById(R.id.img_boy).isSelected());
        activity.findViewById(R.id.girl).performClick();
        // Lets the click's main-thread work finish before the selection state is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.img_girl).isSelected());
        activity.findViewById(R.id.tv_right).performClick();
        await(activity::isFinishing);
        assertTrue(backend.requests(ApiUrl.USER_UPDATEINFO).get(0).getBody().readUtf8().contains("\"gender\":1"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The default of -1 makes a missing extra fail here instead of passing as 0 or 1.
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra(Constants.SEX_KEY, -1));
    }
}
