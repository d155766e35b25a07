/*
 * Checks the deposit screen against a canned user-center reply. The typeCode 1001 account supplies
 * the deposit, which is read as cents, and that deposit decides the bond mark and where the
 * recharge entry leads. Each test goes through open, which logs in, answers the request and waits
 * for the balance before asserting.
 */
package xst.ubz.rqw.ui.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import xst.ubz.rqw.BackendTest;
import xst.ubz.rqw.R;
import xst.ubz.rqw.api.ApiUrl;

@RunWith(RobolectricTestRunner.class)
public class SecurityDepositActivityTest extends BackendTest {

    private SecurityDepositActivity open(long deposit) throws Exception {
        loginAs(7, "tk");
        // The 1000 entry sits in front of the deposit entry. Because the tests expect "200", they
        // show that the screen picks the 1001 entry and not the first entry in the list.
        backend.answer(ApiUrl.USER_MY_CENTER, Map.of("accoutDetailList", List.of(
                Map.of("typeCode", "1000", "balance", 999), Map.of("typeCode", "1001", "balance", deposit))));
        SecurityDepositActivity activity = Robolectric.buildActivity(SecurityDepositActivity.class).setup().get();
        // Both conditions matter. The request must have gone out and its reply must have reached
        // tvBalance, or the assertions would read an empty field.
        await(() -> !backend.requests(ApiUrl.USER_MY_CENTER).isEmpty() && activity.tvBalance.getText().length() > 0);
        return activity;
    }

    @Test
    public void showsThePaidDepositAndOpensItsRecharge() throws Exception {
        SecurityDepositActivity activity = open(20000);
        // A deposit of 20000 in the reply is shown as "200", one hundredth of the value.
        assertEquals("200", activity.tvBalance.getText().toString());
        assertEquals(View.VISIBLE, activity.ivBond.getVisibility());
        activity.findViewById(R.id.cl_recharge).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AccountRechargeActivity.class.getName(), next.getComponent().getClassName());
        // The recharge screen receives type 1 for this deposit account.
        assertEquals(1, next.getIntExtra("type", 0));
    }

    @Test
    public void noDepositHidesTheBondMark() throws Exception {
        SecurityDepositActivity activity = open(0);
        assertEquals("0", activity.tvBalance.getText().toString());
        // A zero deposit still prints "0" but hides the bond mark.
        assertEquals(View.GONE, activity.ivBond.getVisibility());
    }
}
