/*
 * Opens the business-cooperation page with an empty backend reply and checks its title. It then
 * waits until the info request has been sent, and checks the close button finishes the activity.
 */
package xst.ubz.rqw.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;

@RunWith(RobolectricTestRunner.class)
public class BusinessActivityTest extends BackendTest {

    @Test
    public void businessPageAsksForItsCodeAndCloses() throws Exception {
        // A null body is enough, because only the fact that the request is made is checked.
        backend.answer(ApiUrl.BUSINESS_INFO, null);
        BusinessActivity activity = Robolectric.buildActivity(BusinessActivity.class).setup().get();
        assertEquals("商务合作", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        // The request goes out asynchronously after setup, hence the wait.
        await(() -> !backend.requests(ApiUrl.BUSINESS_INFO).isEmpty());
        activity.findViewById(R.id.ivClose).performClick();
        assertTrue(activity.isFinishing());
    }
}
