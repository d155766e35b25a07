/*
 * Two result pages are tested without backend answers. The feedback success page shows the "title"
 * and "reason" extras and closes from its confirm button. The recharge success page shows its
 * fixed title and closes from its back button.
 */
package xst.ubz.rqw.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;

/** The pages the withdrawal and payment screens end on. */
@RunWith(RobolectricTestRunner.class)
public class ResultPagesTest extends BackendTest {

    @Test
    public void withdrawalResultShowsWhatTheCallerSent() {
        // The "title" extra fills the title view, and "reason" fills the success text.
        Intent intent = new Intent().putExtra("title", "提现").putExtra("reason", "恭喜您，提现申请成功！");
        FeedBackSuccessActivity activity = Robolectric.buildActivity(FeedBackSuccessActivity.class, intent).setup().get();
        assertEquals("提现", activity.tvTitle.getText().toString());
        assertEquals("恭喜您，提现申请成功！", activity.tvSuccessText.getText().toString());
        activity.findViewById(R.id.tv_confirm).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rechargeResultClosesFromItsBackButton() {
        RechargeSuccessActivity activity = Robolectric.buildActivity(RechargeSuccessActivity.class).setup().get();
        // The recharge page sets this title itself; no extras are passed.
        assertEquals("充值成功", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        activity.ivLeftBtn.performClick();
        assertTrue(activity.isFinishing());
    }
}
