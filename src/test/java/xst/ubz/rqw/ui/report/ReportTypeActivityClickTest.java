/*
 * Checks that leaving the report-type screen through the iv_about control, without choosing a
 * type, finishes it with RESULT_CANCELED.
 */
package xst.ubz.rqw.ui.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;

@RunWith(RobolectricTestRunner.class)
public class ReportTypeActivityClickTest extends BackendTest {

    @Test
    public void leavingWithoutAPickReturnsNoType() {
        ReportTypeActivity types = Robolectric.buildActivity(ReportTypeActivity.class).setup().get();
        // RESULT_CANCELED is the result an activity has until it sets another, so no result may be
        // set on this path.
        types.findViewById(R.id.iv_about).performClick();
        assertTrue(types.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(types).getResultCode());
    }
}
